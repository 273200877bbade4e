/*
 * Tracks whether the agreement page loaded without error and turns on the confirm button when
 * loading finishes, if the agreement allows confirming. A load error sets a flag on the agreement
 * and shows a long toast asking the user to check the network. The two callbacks share state only
 * through the agreement's load-error and page-loaded flags.
 */
package com.evtanix.optimize;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpenAgreement;

public class AgreementWebViewClient extends WebViewClient {
    final HkStockPermissionOpenAgreement agreement;

    private AgreementWebViewClient(HkStockPermissionOpenAgreement agreement) {
        this.agreement = agreement;
    }

    public AgreementWebViewClient(HkStockPermissionOpenAgreement agreement, HkStockAgreementConfirmListener listener2) {
        this(agreement);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A page that failed still reaches onPageFinished, but the flag set in onReceivedError
        // keeps it from being marked loaded and from enabling the button.
        if (!HkStockPermissionOpenAgreement.isLoadError(agreement)) {
            HkStockPermissionOpenAgreement.setPageLoaded(agreement, true);
            if (HkStockPermissionOpenAgreement.canConfirm(agreement)) {
                HkStockPermissionOpenAgreement.getConfirmButton(agreement).setEnabled(true);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        HkStockPermissionOpenAgreement.setLoadError(agreement, true);
        Toast.makeText(agreement.getContext(), "页面加载失败，请检查网络", Toast.LENGTH_LONG).show();
    }
}
