/*
 * Holds the state of a file-choosing exchange with android.webkit: a Uri, an accept-type string,
 * and two ValueCallback slots, one taking a single Uri and one taking an array of Uris. It only
 * stores and returns what is set and never invokes a callback itself.
 */
package com.evtanix.optimize;

import android.net.Uri;
import android.webkit.ValueCallback;

public class FileChooserCallbackHolder {

    private Uri uri;

    private String acceptType;

    private ValueCallback<Uri> uriCallback;

    private ValueCallback<Uri[]> uriArrayCallback;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    public ValueCallback<Uri> getUriCallback() {
        return uriCallback;
    }

    public void setUriCallback(ValueCallback<Uri> uriCallback) {
        this.uriCallback = uriCallback;
    }

    public ValueCallback<Uri[]> getUriArrayCallback() {
        return uriArrayCallback;
    }

    public void setUriArrayCallback(ValueCallback<Uri[]> uriArrayCallback) {
        this.uriArrayCallback = uriArrayCallback;
    }
}
