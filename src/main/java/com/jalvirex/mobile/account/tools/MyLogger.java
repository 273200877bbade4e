package com.jalvirex.mobile.account.tools;

import android.util.Log;

/**
 * The module's log: error-level lines under tag "OpenAccount" (or the given tag), written only
 * while debug logging is on.
 */
public class MyLogger {
    private static final String TAG = "OpenAccount";
    private static volatile boolean debug = false;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
