/*
 * Closes an OTCRgFgd result dialog, and when built with agreed set to true it also reloads the
 * owner's data and resets its inputs.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgFgd;

public class OtcRgFgdCloseListener implements View.OnClickListener {

    final boolean agreed;
    final OTCRgFgd owner;
    final Dialog dialog;

    public OtcRgFgdCloseListener(OTCRgFgd owner, Dialog dialog, boolean agreed) {
        this.owner = owner;
        this.dialog = dialog;
        this.agreed = agreed;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (agreed) {
            // Data is requested before the inputs are reset, and with agreed set to false the
            // click only dismisses.
            OTCRgFgd.requestData(owner);
            OTCRgFgd.resetInputsOf(owner);
        }
    }
}
