/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

/** The SDK's log. */
public final class kap {
    private kap() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
