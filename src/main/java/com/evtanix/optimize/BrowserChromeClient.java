/*
 * WebView chrome client for a Browser that shows JavaScript alert and confirm as native dialogs,
 * hides the progress bar early in a load, and routes file-chooser requests to
 * Browser.showFileChooser. Pending chooser callbacks are kept in browser.photoHelper, which is
 * created here on demand and discarded by FileChooserCancelListener.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtanix.android.component.Browser;
import com.evtanix.plat.android.HongtaSecurity.R;

public class BrowserChromeClient extends WebViewExChromeClient {

    final Browser browser;

    public BrowserChromeClient(Browser b) {
        super(b);
        browser = b;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog can't be dismissed with back, so the user resolves the JsResult through the
        // OK button's JsAlertOkListener, which the page script is waiting on.
        AlertDialog dialog = new AlertDialog.Builder(browser.getContext()).setTitle(R.string.revise_notice)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result))
                .setCancelable(false).create();
        dialog.show();
        // Returning true tells WebView that this client shows the dialog itself.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // OK confirms and Cancel cancels the JsResult, so the script's confirm() gets true or
        // false.
        AlertDialog dialog = new AlertDialog.Builder(browser.getContext()).setTitle(R.string.revise_notice)
                .setMessage(message)
                .setPositiveButton(browser.getResources().getString(R.string.button_ok), new JsConfirmOkListener(this, result))
                .setNegativeButton(browser.getResources().getString(R.string.button_cancel), new JsConfirmCancelListener(this, result))
                .setCancelable(false).create();
        dialog.show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // autoLoad is cleared in BrowserWebViewClient.onPageStarted when the bar is shown;
        // progress 11 then hides the bar, while 10 keeps it.
        if (!browser.autoLoad && newProgress > 10) {// 进度超过10%就隐藏进度条
            browser.dismissProgressBar();
        }
    }

    public void openFileChooser(final ValueCallback<Uri> uploadMsgCallback, String acceptType) {
        if (browser.photoHelper == null) {
            browser.photoHelper = new FileChooserCallbackHolder();
        }
        // The legacy single-Uri path keeps the first request, and the new callback is left
        // untouched while one is stored.
        if (browser.photoHelper.getUriCallback() != null) {// 已有请求在处理时，忽略本次请求
            return;
        }
        browser.photoHelper.setUriCallback(uploadMsgCallback);
        browser.showFileChooser(uploadMsgCallback, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (browser.photoHelper == null) {
            browser.photoHelper = new FileChooserCallbackHolder();
        }
        // The Uri[] path instead answers any older callback with null before replacing it, so each
        // callback WebView handed over gets a value.
        if (browser.photoHelper.getUriArrayCallback() != null) {
            browser.photoHelper.getUriArrayCallback().onReceiveValue(null);
        }
        browser.photoHelper.setUriArrayCallback(filePathCallback);
        browser.showFileChooser(null, filePathCallback);
        // true means the chooser request is taken, so the stored callback has to be answered
        // later.
        return true;
    }

}
