package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.optimize.WebPageCallback;

/**
 * A WebView of the trading pages that tells a listener when a page has finished loading
 * ({@link #setOnWebViewLoadPageFinishedListner}), e.g. to call the page's script then.
 */
public class BaseWebView extends WebView {

    private WebPageCallback pageFinishedListener;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageFinishedListener != null) {
                    pageFinishedListener.onPageFinished(BaseWebView.this);
                }
            }
        });
    }

    public void setOnWebViewLoadPageFinishedListner(WebPageCallback listener) {
        this.pageFinishedListener = listener;
    }
}
