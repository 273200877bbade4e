/*
 * Cancel listener for the file-chooser dialog. It answers both WebView callbacks with null,
 * meaning no file was chosen, then drops browser.photoHelper so the next request builds a fresh
 * holder.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

import com.evtanix.android.component.Browser;

/**
 * 取消选择事件回调，用于响应取消文件选择的操作
 */
public class FileChooserCancelListener implements DialogInterface.OnCancelListener {

    final Browser browser;
    final ValueCallback uriCallback;
    final ValueCallback uriArrayCallback;

    public FileChooserCancelListener(Browser b, ValueCallback uc, ValueCallback uac) {
        browser = b;
        uriCallback = uc;
        uriArrayCallback = uac;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (uriCallback != null) {
            uriCallback.onReceiveValue(null);
        }
        if (uriArrayCallback != null) {
            uriArrayCallback.onReceiveValue(null);
        }
        // browser.photoHelper must be non-null here, since it is dereferenced before being
        // cleared.
        browser.photoHelper.setUriCallback(null);
        browser.photoHelper.setUriArrayCallback(null);
        browser.photoHelper = null;
    }
}
