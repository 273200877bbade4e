/*
 * Stand-in for the Thinkive framework's PreferencesUtil (no registry serves the framework).
 */
package com.android.thinkive.framework.util;

import android.content.Context;

/** Reads the framework's shared preferences file. */
public class PreferencesUtil {
    static final String FILE = "thinkive_preferences";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
