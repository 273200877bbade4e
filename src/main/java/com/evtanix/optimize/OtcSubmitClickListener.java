/*
 * Handles OTCRg's submit button. It hides the soft keyboard, saves the entered amount in
 * owner.amount and, for a non-empty amount, chooses one of three paths from settings. With
 * otc_for_kcbp at 10000 it shows the confirm dialog, with wt_otc_is_ht at 10000 it first fetches
 * the agreement through OtcSignRequest, and otherwise it sends request 22294 right away.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.Toast;

import com.evtanix.android.weituo.component.otc.OTCRg;

public class OtcSubmitClickListener implements View.OnClickListener {

    final OTCRg owner;

    public OtcSubmitClickListener(OTCRg owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        OTCRg.getInputMethodManager(owner).hideSoftInputFromWindow(OTCRg.getInputView(owner).getWindowToken(), 0);
        // With no productInfo the click only hides the keyboard.
        if (owner.productInfo != null) {

            // This is stored on the owner because OtcAgreementOkListener later reads owner.amount
            // for the same request.
            owner.amount = owner.amountInput.getText().toString();

            if (owner.isEmptyAmount(owner.amount)) {
                Toast.makeText(owner.getContext(), "请输入金额！", Toast.LENGTH_LONG).show();
            } else {
                // otc_for_kcbp is checked first, so it takes priority when both settings equal
                // 10000.
                if (RequestDispatcher.getSettings().getInt("otc_for_kcbp", 0) == 10000) {
                    owner.showConfirmDialog();
                } else if (RequestDispatcher.getSettings().getInt("wt_otc_is_ht", 0) == 10000) {
                    owner.signRequest = new OtcSignRequest(owner);
                    owner.signRequest.request();
                } else {
                    int[] keys = { 36676, 36677, 36685, 36686, 36681, 36725 };
                    String[] values = { owner.productInfo.getValue(0, 2606), owner.productInfo.getValue(0, 2607), owner.productInfo.getValue(0, 2631), owner.productInfo.getValue(0, 2623), OTCRg.getAccount(owner), owner.amount };

                    String request = TextParamBuilder.createRequestWithContent(keys, values).build();
                    owner.request0(22294, request);
                }
            }
        }
    }
}
