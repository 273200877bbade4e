/*
 * Stand-in for Apache Cordova's CallbackContext (the Cordova framework is not served here as a
 * jar).
 */
package org.apache.cordova;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Answers one exec() call: calls {@code cordova.callbackFromNative(id, ok, message)} in the page.
 * The last answer is kept in {@link #getResult()}.
 */
public class CallbackContext {
    private final String callbackId;
    private final WebView webView;
    private volatile Object result;

    public CallbackContext(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    /** The last answer sent: a JSONObject or a String; null before any. */
    public Object getResult() {
        return result;
    }

    public void success(JSONObject message) {
        send(message, message.toString(), true);
    }

    public void success(String message) {
        send(message, message == null ? "null" : JSONObject.quote(message), true);
    }

    public void error(String message) {
        send(message, message == null ? "null" : JSONObject.quote(message), false);
    }

    private void send(Object value, final String js, final boolean ok) {
        result = value;
        if (webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:window.cordova && cordova.callbackFromNative("
                        + JSONObject.quote(callbackId) + ", " + ok + ", " + js + ")");
            }
        });
    }
}
