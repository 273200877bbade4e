/*
 * Stand-in for Apache Cordova's CordovaArgs (the Cordova framework is not served here as a jar).
 */
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The arguments of one exec() call from the page. */
public class CordovaArgs {
    private final JSONArray args;

    public CordovaArgs(JSONArray args) {
        this.args = args;
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        return args.getJSONObject(index);
    }
}
