/*
 * On click, closes the dialog and submits a RequestPacket for 2642 that also carries 2642 as a
 * type-5 parameter.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRg;

public class OtcErrorDialogListener implements View.OnClickListener {

    final OTCRg owner;
    final Dialog dialog;

    public OtcErrorDialogListener(OTCRg owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {

            RequestPacket packet = new RequestPacket(0, 2642);
            packet.setParam(new RuntimeParam(5, Integer.valueOf(2642)));

            // The packet is built before the dismiss and submitted after it, and a null dialog
            // skips both steps.
            dialog.dismiss();
            RequestDispatcher.submitTask(packet);
        }
    }
}
