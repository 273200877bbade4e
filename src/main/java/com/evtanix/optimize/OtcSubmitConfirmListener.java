/*
 * Sends OTCRg's order request 22270 with four fields read at click time (two product values, the
 * amount input and the account), then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRg;

public class OtcSubmitConfirmListener implements View.OnClickListener {

    final OTCRg owner;
    final Dialog dialog;

    public OtcSubmitConfirmListener(OTCRg owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike the five-key variants, this adds no 36688 field and leaves the amount input as
        // typed.
        int[] keys = { 36676, 36685, 36725, 36681 };
        String[] values = { owner.productInfo.getValue(0, 2606), owner.productInfo.getValue(0, 2631), owner.amountInput.getText().toString(), OTCRg.getAccount(owner) };

        String request = TextParamBuilder.createRequestWithContent(keys, values).build();
        owner.request0(22270, request);

        dialog.dismiss();
    }
}
