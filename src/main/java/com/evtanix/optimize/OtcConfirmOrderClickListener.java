/*
 * Sends OTCRg's order request 22270 and closes the dialog. The five fields are two productInfo
 * values, the amount input read at click time, the account and the text given at construction.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRg;

public class OtcConfirmOrderClickListener implements View.OnClickListener {

    final OTCRg owner;
    final String text;
    final Dialog dialog;

    public OtcConfirmOrderClickListener(OTCRg owner, String text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        int[] keys = { 36676, 36685, 36725, 36681, 36688 };
        String[] values = { owner.productInfo.getValue(0, 2606), owner.productInfo.getValue(0, 2631), owner.amountInput.getText().toString(), OTCRg.getAccount(owner), text };

        String request = TextParamBuilder.createRequestWithContent(keys, values).build();
        owner.request0(22270, request);

        // Unlike OtcDialogSubmitListener, this leaves the amount input as typed.
        dialog.dismiss();
    }
}
