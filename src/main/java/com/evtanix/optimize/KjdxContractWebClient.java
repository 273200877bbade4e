/*
 * Web view client for the KJDX contract screen that blocks every navigation and shows a waiting
 * dialog while pages load. A start in a visible view shows the current page's dialog, with this
 * client handling cancel, and clears the first-load flag. Every finish dismisses the progress bar.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.component.jhlc.JhlcKJDXConract;
import com.evtanix.plat.android.HongtaSecurity.R;

public class KjdxContractWebClient extends WebViewClient implements DialogInterface.OnCancelListener {
    final JhlcKJDXConract contract;

    private KjdxContractWebClient(JhlcKJDXConract contract) {
        this.contract = contract;
    }

    public KjdxContractWebClient(JhlcKJDXConract contract, KjdxContractTask task) {
        this(contract);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns true without loading anything, so links inside the page stay where they are.
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        super.onPageFinished(view, url);
        // Called for each finished page, whether or not its start opened a dialog.
        contract.dismissProgressBar();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view.isShown()) {
            // If the app context or resources throw a NullPointerException, it is printed, and the
            // flag below is still reset.
            try {
                CurrentPage currentPage = AppContext.getInstance().getCurrentPage();
                String title = contract.getContext().getResources().getString(R.string.waiting_dialog_title);
                String text = contract.getContext().getResources().getString(R.string.waiting_dialog_notice);
                if (currentPage != null) {
                    currentPage.showWaitingDialog(this, title, text);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            JhlcKJDXConract.setFirstLoad(contract, false);
        }
    }

    /**
     * Cancel on the waiting dialog triggers no further action.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
