/*
 * Cancel-button listener for a JavaScript confirm dialog; cancelling the JsResult makes the page's
 * confirm() return false.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener {

    final BrowserChromeClient chromeClient;
    final JsResult result;

    JsConfirmCancelListener(BrowserChromeClient c, JsResult r) {
        chromeClient = c;
        result = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
