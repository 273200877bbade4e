/*
 * Mirrors the agreement web view's loading progress on the confirm button of its
 * HkStockPermissionOpenAgreement. It also accepts every JavaScript alert without showing a dialog.
 */
package com.evtanix.optimize;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpenAgreement;

public class AgreementChromeClient extends WebChromeClient {
    final HkStockPermissionOpenAgreement agreement;

    private AgreementChromeClient(HkStockPermissionOpenAgreement agreement) {
        this.agreement = agreement;
    }

    public AgreementChromeClient(HkStockPermissionOpenAgreement agreement, HkStockAgreementConfirmListener listener2) {
        this(agreement);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The label is the loading text followed by the percentage, so 42 shows "加载中42%".
        HkStockPermissionOpenAgreement.getConfirmButton(agreement).setText("加载中" + newProgress + "%");
        // At 100 the progress label set just above is overwritten at once with the confirm text,
        // so a finished load never leaves a percentage on the button.
        if (newProgress > 99) {
            HkStockPermissionOpenAgreement.getConfirmButton(agreement).setText("确定");
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        // Confirming the JsResult releases the page's blocked alert call, and returning true tells
        // the WebView that no dialog of its own is needed.
        result.confirm();
        return true;
    }
}
