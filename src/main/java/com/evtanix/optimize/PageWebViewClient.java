/*
 * WebView client that loads every link inside the same WebView.
 */
package com.evtanix.optimize;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.component.zheshang.PageWebviewForZheshang;

public class PageWebViewClient extends WebViewClient {
    final PageWebviewForZheshang page;

    public PageWebViewClient(PageWebviewForZheshang master) {
        super();
        page = master;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The WebView loads each URL itself, and returning true reports the request as handled.
        view.loadUrl(url);
        return true;
    }

}
