/*
 * Handles JavaScript alerts and load progress for a WebViewActivity's web view. Alerts appear as a
 * native dialog titled with the notice string, and its OK button confirms the script's result.
 * Once loading passes 10 percent, the activity's wait dialog is dismissed.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.WebViewActivity;

public class WebViewChromeClient extends WebChromeClient
{
    final WebViewActivity activity;
    
    public WebViewChromeClient(WebViewActivity parent) {
        super();
        activity = parent;
    }
    
    /**
     * Returning true tells the WebView the alert is handled here. The page's script waits until
     * JsAlertClickListener confirms the result, or it is cancelled when no dialog can be shown.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result)
    {
        // The dialog is not cancelable, so once it is shown the OK button is the only way to close
        // it and answer the result.
        Dialog alert = new AlertDialog.Builder(activity)
            .setTitle(R.string.revise_notice)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok,
                    new JsAlertClickListener(this, result))
            .setCancelable(false).create();

        if (activity != null && !activity.isFinishing() && alert != null) {
            alert.show();
        } else {
            result.cancel();
        }
        return true;
    }
    
    @Override
    public void onProgressChanged(WebView view, int progress)
    {
        super.onProgressChanged(view, progress);
        // Progress of 10 or below keeps the wait dialog, and 11 or more closes it while the flag
        // reads not dismissed. WebViewClientImpl.onPageStarted sets the flag back to false for
        // each page.
        if (WebViewActivity.isWaitDialogDismissed(activity) == false && progress > 10 ) {
            WebViewActivity.dismissWaitDialog(activity);
        }
    }

}
