/*
 * Stand-in for the Thinkive framework's MyWebView (no registry serves the framework).
 */
package com.android.thinkive.framework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web view of an H5 module. Pages send messages with
 * {@code window.ThinkiveBridge.callMessage(json)} and receive them in
 * {@code window.callMessage(json)}.
 */
public class MyWebView extends WebView {
    public static final String BRIDGE = "ThinkiveBridge";

    private boolean persistence;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public MyWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(context), BRIDGE);
    }

    /**
     * Loads a page. When the system property {@value #HOST_SETTING} is set (runs and tests), an
     * http(s) page's host is replaced by it, the port kept.
     */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(redirect(url));
    }

    public static final String HOST_SETTING = "h5.host";

    public static String redirect(String url) {
        String host = System.getProperty(HOST_SETTING);
        if (host == null || host.length() == 0 || url == null
                || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        android.net.Uri uri = android.net.Uri.parse(url);
        String authority = uri.getPort() > 0 ? host + ":" + uri.getPort() : host;
        return uri.buildUpon().encodedAuthority(authority).build().toString();
    }

    /** A persistent web view is kept by the manager for reuse instead of being destroyed. */
    public void setIsPersistence(boolean persistence) {
        this.persistence = persistence;
    }

    public boolean isPersistence() {
        return persistence;
    }

    /** Delivers a message to the page: its content plus "funcNo", on the main thread. */
    public void sendMessageToH5(AppMessage message) {
        final JSONObject json;
        try {
            json = new JSONObject(message.getContent().toString());
            json.put("funcNo", String.valueOf(message.getMsgId()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:window.callMessage && window.callMessage(" + json + ")");
            }
        });
    }

    static final class Bridge {
        private final Context context;

        Bridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String callMessage(String json) {
            return MessageManager.getInstance(context).handleH5Message(json, context);
        }
    }
}
