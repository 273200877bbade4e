/*
 * View-button counterpart of OtcDialogConfirmListener. It builds the same five-field 22270 request
 * from the constructor text and a fixed "1", then clears OTCRg's amount input and closes the
 * stored dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRg;

public class OtcDialogSubmitListener implements View.OnClickListener {

    final OTCRg owner;
    final String text;
    final Dialog dialog;

    public OtcDialogSubmitListener(OTCRg owner, String text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int[] keys = { 36676, 36685, 36725, 36681, 36688 };
        String[] values = { owner.productInfo.getValue(0, 2606), owner.productInfo.getValue(0, 2631), text, OTCRg.getAccount(owner), "1" };

        String request = TextParamBuilder.createRequestWithContent(keys, values).build();
        owner.request0(22270, request);

        // The request carries the text given at construction, not the field contents, so clearing
        // here does not change what was sent.
        owner.amountInput.setText("");

        dialog.dismiss();
    }
}
