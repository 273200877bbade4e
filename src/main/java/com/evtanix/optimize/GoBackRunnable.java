/*
 * Runs on the WebView's message queue after JsBridge.goBackAction posts it, and sends a back event
 * only when the page host matches.
 */
package com.evtanix.optimize;

import android.util.Log;

class GoBackRunnable implements Runnable {
    final JsBridge bridge;

    GoBackRunnable(JsBridge param) {
        bridge = param;
    }

    @Override
    public void run() {
        if (WeituoJsHelper.isHostMatch(bridge.host.webView, bridge.host.allowedHost)) {
            Log.i(JsBridge.TAG, "goBackAction");
            WeituoJsHelper.postBackEvent();
        }
    }
}
