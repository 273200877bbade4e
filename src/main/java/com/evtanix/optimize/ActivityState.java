package com.evtanix.optimize;

import android.app.Activity;

/**
 * Lifecycle state of the main activity (2 restart, 3 start, 4 stop, 5 pause, 6 resume) and its
 * switch to the landscape screen.
 */
public class ActivityState {

    final Activity activity;
    public int state;
    /** Set while the landscape screen is being started. */
    public boolean toLandscape;

    public ActivityState(Activity activity) {
        this.activity = activity;
    }

    /** True while the screen turns to or from landscape (rotations then are not switches). */
    public boolean isSwitching() {
        UserInfo user = RequestDispatcher.getUserInfo();
        return user != null && user.isLandscapeSwitching();
    }
}
