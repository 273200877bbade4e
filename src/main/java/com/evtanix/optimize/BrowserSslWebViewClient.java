/*
 * Subclass of BrowserWebViewClient whose one override makes the WebView stop, not proceed, on an
 * SSL error; every other callback comes from the parent.
 */
package com.evtanix.optimize;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.evtanix.android.component.Browser;

public class BrowserSslWebViewClient extends BrowserWebViewClient {

    final Browser browser;

    public BrowserSslWebViewClient(Browser b) {
        super(b);
        browser = b;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {// 证书错误时取消加载
        handler.cancel();
    }
}
