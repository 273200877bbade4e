/*
 * Chrome client for the mall browser. It enlarges the app cache quota when the cache fills and
 * shows page JavaScript alerts as native dialogs.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.evtanix.android.component.zheshang.MallBrowser;
import com.evtanix.plat.android.HongtaSecurity.R;

public class MallBrowserChromeClient extends WebViewExChromeClient {
    final MallBrowser mallBrowser;

    public MallBrowserChromeClient(MallBrowser owner) {
        super(owner);
        mallBrowser = owner;
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
                                         WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the size asked for, so 1 MB needed becomes a 2 MB quota.
        quotaUpdater.updateQuota(spaceNeeded * 2);
    }

    /*
     * 截取webView弹出的js对话框。
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        // The dialog cannot be cancelled, so OK is the only way out, and its listener confirms the
        // result.
        new AlertDialog.Builder(mallBrowser.getContext())
                .setTitle(R.string.revise_notice)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new JsAlertConfirmListener(this, result))
                .setCancelable(false).create().show();

        // Returning true tells WebView that the alert is handled here, so it shows no dialog of
        // its own.
        return true;
    }

}
