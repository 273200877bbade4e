/*
 * Dialog button listener that confirms the page's JavaScript alert result, which lets the script
 * waiting on that alert continue. The owner is only stored.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener implements android.content.DialogInterface.OnClickListener {
    final MallBrowserChromeClient owner;
    final JsResult result;

    JsAlertConfirmListener(MallBrowserChromeClient master, JsResult r) {
        owner = master;
        result = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
