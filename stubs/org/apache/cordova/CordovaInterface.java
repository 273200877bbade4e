/*
 * Stand-in for Apache Cordova's CordovaInterface (the Cordova framework is not served here as a
 * jar). Only what the SDK's plugins call.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

/** What a plugin sees of its host activity. */
public interface CordovaInterface {
    Activity getActivity();

    /** Starts an activity whose result goes to the plugin's onActivityResult. */
    void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode);
}
