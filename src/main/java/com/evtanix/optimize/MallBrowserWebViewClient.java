/*
 * WebView client for the mall browser. It sends jump-action URLs to an outside activity and shows
 * a waiting dialog while a visible page loads. When a page finishes, it notifies the load listener
 * and hides the progress bar. Network errors replace the page with an error URL and notify the
 * fail listener. The class is also the cancel listener passed to the waiting dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.evtanix.android.component.zheshang.MallBrowser;
import com.evtanix.plat.android.HongtaSecurity.R;

public class MallBrowserWebViewClient extends WebViewExClient implements
        DialogInterface.OnCancelListener {
    final MallBrowser mallBrowser;

    public MallBrowserWebViewClient(MallBrowser owner) {
        super(owner);
        mallBrowser = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret = false;
        // Only URLs that MallBrowser treats as jump actions leave the WebView. The rewritten
        // target opens through ACTION_VIEW, and returning true stops the WebView from loading it;
        // other URLs return false and load normally.
        if (mallBrowser.isJumpAction(url)) {
            String target = mallBrowser.handleJumpAction(url);
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            mallBrowser.getContext().startActivity(it);
            ret = true;
        }
        return ret;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The listener receives null as its argument.
        if (MallBrowser.getLoadFinishedListener(mallBrowser) != null) {
            MallBrowser.getLoadFinishedListener(mallBrowser).onLoadFinished(null);
        }
        mallBrowser.dismissProgressBar();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A page loading in a hidden WebView gets no waiting dialog and keeps its loaded flag.
        if (view.isShown()) {
            try {
                // A null anywhere in the context, current page or resource lookup is caught and
                // logged, so the loaded flag below is still reset.
                AppContext c = AppContext.getInstance();
                CurrentPage cp = c.getCurrentPage();
                String base = mallBrowser.getContext().getResources().getString(
                        R.string.waiting_dialog_title);
                String taginfo = mallBrowser.getContext().getResources().getString(
                        R.string.waiting_dialog_notice);
                if (cp != null) {
                    cp.showWaitingDialog(this, base, taginfo);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Every start of a visible page marks the browser as not loaded.
            MallBrowser.setPageLoaded(mallBrowser, false);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Codes -15..-1 are the WebViewClient ERROR_* values: show the error page instead.
        if (errorCode >= -15 && errorCode <= -1) {
            String url = mallBrowser.getResources().getString(
                    R.string.webview_requesterror_url);
            // Loading the error page starts a new load cycle, so onPageStarted and onPageFinished
            // run again for it.
            mallBrowser.loadUrl(url);
            if (MallBrowser.getPageLoadFailListener(mallBrowser) != null) {
                MallBrowser.getPageLoadFailListener(mallBrowser).onPageLoadFail();
            }
        }
    }

    /**
     * Cancelling the waiting dialog takes no action, and loading continues.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

}
