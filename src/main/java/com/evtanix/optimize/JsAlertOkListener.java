/*
 * OK-button listener for a JavaScript alert dialog; confirming the JsResult lets the page's
 * alert() call return.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener implements DialogInterface.OnClickListener {

    final BrowserChromeClient chromeClient;
    final JsResult result;

    JsAlertOkListener(BrowserChromeClient c, JsResult r) {
        chromeClient = c;
        result = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
