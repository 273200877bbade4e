/*
 * OK-button listener for a JavaScript confirm dialog; confirming the JsResult makes the page's
 * confirm() return true.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener {

    final BrowserChromeClient chromeClient;
    final JsResult result;

    JsConfirmOkListener(BrowserChromeClient c, JsResult r) {
        chromeClient = c;
        result = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
