/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's JSON reader. */
public final class kao {
    private kao() {
    }

    public static JSONObject b(String text) throws JSONException {
        return new JSONObject(text);
    }
}
