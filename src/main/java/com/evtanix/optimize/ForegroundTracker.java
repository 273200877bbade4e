package com.evtanix.optimize;

import android.app.Activity;

/**
 * Whether one of the app's activities is in front (between its onResume and onPause).
 */
public class ForegroundTracker {

    private static Activity resumed;

    private ForegroundTracker() {
    }

    public static void onActivityResume(Activity activity) {
        resumed = activity;
    }

    public static void onActivityPause(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    public static boolean isInForeground() {
        return resumed != null;
    }
}
