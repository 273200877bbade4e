/*
 * Stand-in for Apache Cordova's CordovaPlugin (the Cordova framework is not served here as a
 * jar). Only what the SDK's plugins call or override.
 */
package org.apache.cordova;

import android.content.Intent;

import org.json.JSONException;

/**
 * A native service the H5 page calls by name. The host sets {@link #cordova} before the first
 * call. The should* hooks answer null for "no opinion".
 */
public class CordovaPlugin {
    public CordovaInterface cordova;

    public void initialize(CordovaInterface cordova) {
        this.cordova = cordova;
    }

    /** Runs an action; returns false when the action is unknown. */
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onNewIntent(Intent intent) {
    }

    public Boolean shouldAllowBridgeAccess(String url) {
        return null;
    }

    public Boolean shouldOpenExternalUrl(String url) {
        return null;
    }

    public Boolean shouldAllowNavigation(String url) {
        return null;
    }

    public Boolean shouldAllowRequest(String url) {
        return null;
    }
}
