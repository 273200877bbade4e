package com.evtanix.optimize;

import com.evtanix.android.weituo.component.BaseWebView;

/** Runs when a page has loaded in a BaseWebView; returns the script or text the page needs next. */
public interface WebPageCallback {
    String onPageFinished(BaseWebView webView);
}
