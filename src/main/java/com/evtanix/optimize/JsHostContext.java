package com.evtanix.optimize;

import android.content.Context;
import android.webkit.WebView;

/**
 * What a web page's JavaScript bridge (JsBridge) works with: the context, the web view, the host
 * whose pages may use the trading calls, and the page id the view belongs to.
 */
public class JsHostContext {

    public final Context context;
    public final WebView webView;
    public final String allowedHost;
    public final int pageId;

    public JsHostContext(Context context, WebView webView, String allowedHost, int pageId) {
        this.context = context;
        this.webView = webView;
        this.allowedHost = allowedHost;
        this.pageId = pageId;
    }
}
