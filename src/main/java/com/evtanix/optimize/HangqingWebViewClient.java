/*
 * WebViewClient for FJJJWebHangqing. It shows a waiting dialog when a visible page starts loading
 * and dismisses the progress bar when loading finishes. It also serves as that dialog's cancel
 * listener, and its onCancel does nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.weituo.component.fjjj.FJJJWebHangqing;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HangqingWebViewClient extends WebViewClient implements DialogInterface.OnCancelListener {
    final FJJJWebHangqing hangqing;

    public HangqingWebViewClient(FJJJWebHangqing hangqing) {
        this.hangqing = hangqing;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Keeps the WebView's default decision for every URL.
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // A page that starts loading in a hidden WebView neither shows the dialog nor resets the
        // loaded flag.
        if (webView.isShown()) {
            try {
                CurrentPage currentPage = AppContext.getInstance().getCurrentPage();
                String title = this.hangqing.getContext().getResources().getString(R.string.waiting_dialog_title);
                String notice = this.hangqing.getContext().getResources().getString(R.string.waiting_dialog_notice);
                if (currentPage != null) {
                    currentPage.showWaitingDialog(this, title, notice);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            FJJJWebHangqing.setLoaded(this.hangqing, false);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Runs for every finished page, whether or not the waiting dialog was shown.
        this.hangqing.dismissProgressBar();
    }
}
