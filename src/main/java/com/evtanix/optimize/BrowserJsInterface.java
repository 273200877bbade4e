package com.evtanix.optimize;

import android.webkit.JavascriptInterface;

import com.evtanix.android.component.Browser;

/**
 * The in-app browser's object "android" for its pages: window.android.callNative(action, args)
 * runs a browser action (close_window, docookie, changeUser) on the UI thread.
 */
public class BrowserJsInterface {

    private final Browser browser;

    public BrowserJsInterface(Browser browser) {
        this.browser = browser;
    }

    @JavascriptInterface
    public void callNative(final String action, final String args) {
        if (action == null) {
            return;
        }
        browser.post(new Runnable() {
            @Override
            public void run() {
                browser.handleJsAction(action, args == null ? new String[0] : args.split(","), browser.getContext());
            }
        });
    }
}
