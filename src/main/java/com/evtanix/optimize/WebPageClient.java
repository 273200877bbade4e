/*
 * A WebView client for the KfsjjJJDTWeb page that blocks every navigation and ties page loading to
 * a waiting dialog. When a visible page starts loading, it asks the current page from AppContext
 * to show a waiting dialog, passing itself as the cancel listener. It then marks the owner as not
 * loaded. When loading finishes, it asks the owner to dismiss its progress bar. Its cancel
 * callback does nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.component.kfsjjdt.KfsjjJJDTWeb;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WebPageClient extends WebViewClient
        implements DialogInterface.OnCancelListener {

    final KfsjjJJDTWeb owner;

    private WebPageClient(KfsjjJJDTWeb owner) {
        this.owner = owner;
    }

    public WebPageClient(KfsjjJJDTWeb owner, WebRequestTask task) {
        this(owner);
    }

    /**
     * Returning true means the WebView never follows a link or redirect by itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 拦截所有跳转
        return true;
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onPageFinished(WebView view, String url) {
        // The owner's progress bar is dismissed for every finished load, including loads in a
        // hidden view.
        super.onPageFinished(view, url);
        owner.dismissProgressBar();
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // In a hidden view, neither the dialog is shown nor the loaded flag cleared.
        if (view.isShown()) {
            try {
                AppContext t = AppContext.getInstance();
                CurrentPage currentPage = t.getCurrentPage();
                String waiting_dialog_title = owner.getContext().getResources().getString(R.string.waiting_dialog_title);
                String waiting_dialog_notice = owner.getContext().getResources().getString(R.string.waiting_dialog_notice);
                if (currentPage != null) {
                    currentPage.showWaitingDialog(this, waiting_dialog_title, waiting_dialog_notice);
                }
            } catch (NullPointerException e) {
                // A null met while reading resources or the current page is printed. The loaded
                // flag is still cleared below.
                e.printStackTrace();
            }
            KfsjjJJDTWeb.setPageLoaded(owner, false);
        }
    }

    /**************************
     * Dialog Oncancel Listener *
     **************************/
    public void onCancel(DialogInterface dialog) {
        // Nothing to do
    }
}
