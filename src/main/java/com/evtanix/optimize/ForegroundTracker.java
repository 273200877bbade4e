package com.evtanix.optimize;

import android.app.Activity;

/**
 * Whether one of the app's activities is in front (between its onResume and onPause). The push
 * service is told, so a push message arriving then is shown in the app instead of as a
 * notification.
 */
public class ForegroundTracker {

    private static Activity resumed;

    private ForegroundTracker() {
    }

    public static void onActivityResume(Activity activity) {
        resumed = activity;
        PushService.getInstance().setContext(activity);
    }

    public static void onActivityPause(Activity activity) {
        if (resumed == activity) {
            resumed = null;
            PushService.getInstance().clearContext();
        }
    }

    public static boolean isInForeground() {
        return resumed != null;
    }
}
