/*
 * Confirms an order from a DialogInterface button. It sends request 22270 with the constructor
 * text in the slot other listeners fill with the amount, plus a fixed last field of "1", then
 * clears OTCRg's amount input and dismisses.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCRg;

public class OtcDialogConfirmListener implements DialogInterface.OnClickListener {

    final OTCRg owner;
    final String text;

    public OtcDialogConfirmListener(OTCRg owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int[] keys = { 36676, 36685, 36725, 36681, 36688 };
        String[] values = { owner.productInfo.getValue(0, 2606), owner.productInfo.getValue(0, 2631), text, OTCRg.getAccount(owner), "1" };

        String request = TextParamBuilder.createRequestWithContent(keys, values).build();
        owner.request0(22270, request);

        // The value sent is already inside the request string, so clearing the field only prepares
        // the next entry.
        owner.amountInput.setText("");

        dialog.dismiss();
    }
}
