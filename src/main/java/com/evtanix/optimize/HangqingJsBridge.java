/*
 * Object exposed to page JavaScript for FJJJWebHangqing. goBack hands a UI event to the view's
 * thread, and goToGGPrice marks a jump on the user info and forwards a URL to ClientHtmlJumper.
 */
package com.evtanix.optimize;

import android.webkit.JavascriptInterface;

import com.evtanix.android.weituo.component.fjjj.FJJJWebHangqing;

public class HangqingJsBridge {
    final FJJJWebHangqing hangqing;

    public HangqingJsBridge(FJJJWebHangqing hangqing) {
        this.hangqing = hangqing;
    }

    @JavascriptInterface
    public void goBack() {
        try {
            // JavascriptInterface methods are called off the UI thread, so the work is posted to
            // the view, and any exception from posting is swallowed.
            this.hangqing.post(new HangqingBackRunnable(this));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void goToGGPrice(String url) {
        UserInfo userInfo3 = RequestDispatcher.getUserInfo();
        if (userInfo3 != null) {
            // The jump flag is set only when user info exists, but the URL is handled either way.
            userInfo3.setJumpFlag(true);
        }
        ClientHtmlJumper.handleUrl(url, "");
    }
}
