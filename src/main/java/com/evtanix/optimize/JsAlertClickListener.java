/*
 * Confirms the pending JavaScript alert result when the alert dialog's button is clicked. This
 * resumes the page script that is waiting on that alert.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertClickListener implements DialogInterface.OnClickListener
{
    final WebViewChromeClient chromeClient;
    final JsResult result;
    
    JsAlertClickListener(WebViewChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        result.confirm();
    }

}
