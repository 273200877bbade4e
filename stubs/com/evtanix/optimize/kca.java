/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

import android.content.Context;

/** The SDK's preferences. */
public final class kca {
    private kca() {
    }

    public static void a(Context context, String file, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static long a(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, 0L);
    }
}
