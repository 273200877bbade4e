/*
 * Confirms an OTCRgFgd entry by sending request 22296 with two productInfo values and the
 * constructor text, then closing the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgFgd;

public class OtcRgFgdConfirmListener implements View.OnClickListener {

    final OTCRgFgd owner;
    final String text;
    final Dialog dialog;

    public OtcRgFgdConfirmListener(OTCRgFgd owner, String text, Dialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int[] keys = { 36685, 36676, 36725 };
        // getProductInfo is called once per field, so it must return a non-null product each time,
        // and the keys and values must stay in the same order.
        String[] values = {
                OTCRgFgd.getProductInfo(owner).getValue(0, 2631),
                OTCRgFgd.getProductInfo(owner).getValue(0, 2606),
                text
        };

        String request = TextParamBuilder.createRequestWithContent(keys, values).build();
        owner.request0(22296, request);

        dialog.dismiss();
    }
}
