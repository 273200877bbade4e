/*
 * Web view client for the sign screen that keeps every link inside the view and pairs a waiting
 * dialog with page loads. When a page starts, it shows the current page's waiting dialog, with
 * this client as cancel listener, and clears the first-load flag. This is skipped when silent
 * loading is set or the view is hidden. When a page finishes, it dismisses the progress bar unless
 * silent loading is set.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.component.jhlc.JhlcContractSign;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ContractSignWebClient extends WebViewClient implements DialogInterface.OnCancelListener {
    final JhlcContractSign sign;

    private ContractSignWebClient(JhlcContractSign sign) {
        this.sign = sign;
    }

    public ContractSignWebClient(JhlcContractSign sign, ContractSignTask task) {
        this(sign);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation inside this same web view.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        super.onPageFinished(view, url);
        // Silent loading suppresses both the dialog on start and the dismissal here, so the two
        // stay paired.
        if (!JhlcContractSign.isSilentLoading(sign)) {
            sign.dismissProgressBar();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!JhlcContractSign.isSilentLoading(sign) && view.isShown()) {
            // A NullPointerException from the page or resource lookup is only printed, and the
            // first-load flag below is still cleared.
            try {
                CurrentPage currentPage = AppContext.getInstance().getCurrentPage();
                String title = sign.getContext().getResources().getString(R.string.waiting_dialog_title);
                String text = sign.getContext().getResources().getString(R.string.waiting_dialog_notice);
                if (currentPage != null) {
                    currentPage.showWaitingDialog(this, title, text);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            JhlcContractSign.setFirstLoad(sign, false);
        }
    }

    /**
     * Cancelling the waiting dialog triggers no further action.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
