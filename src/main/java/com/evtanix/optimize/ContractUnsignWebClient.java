/*
 * Web view client for the unsign screen that blocks link navigation and pairs a waiting dialog
 * with page loads. When a shown view starts a page, it opens the current page's waiting dialog,
 * with this client as the cancel listener, and clears the first-load flag. Every finished page
 * dismisses the progress bar, with no silent-loading check.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.component.jhlc.JhlcContractUnsign;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ContractUnsignWebClient extends WebViewClient implements DialogInterface.OnCancelListener {
    final JhlcContractUnsign unsign;

    private ContractUnsignWebClient(JhlcContractUnsign unsign) {
        this.unsign = unsign;
    }

    public ContractUnsignWebClient(JhlcContractUnsign unsign, ContractUnsignTask task) {
        this(unsign);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true without calling loadUrl means clicked links do not navigate at all.
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finish, including pages that started while the view was hidden and showed
        // no dialog.
        unsign.dismissProgressBar();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view.isShown()) {
            // A NullPointerException from the page or string lookup is printed, and the first-load
            // flag is still cleared afterward.
            try {
                CurrentPage currentPage = AppContext.getInstance().getCurrentPage();
                String title = unsign.getContext().getResources().getString(R.string.waiting_dialog_title);
                String text = unsign.getContext().getResources().getString(R.string.waiting_dialog_notice);
                if (currentPage != null) {
                    currentPage.showWaitingDialog(this, title, text);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            JhlcContractUnsign.setFirstLoad(unsign, false);
        }
    }

    /**
     * Cancelling the waiting dialog does nothing beyond the dismissal itself.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
