/*
 * Cancel button for OTCRgFgd's dialog, which sends request 3648 with 3654 as a type-5 parameter
 * and then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgFgd;

public class OtcRgFgdCancelListener implements View.OnClickListener {

    final OTCRgFgd owner;
    final Dialog dialog;

    public OtcRgFgdCancelListener(OTCRgFgd owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request goes out first, so it is sent even though the dialog closes on the same
        // click.
        OtcRequests.sendRequestWithParam(3648, new RuntimeParam(5, Integer.valueOf(3654)));
        dialog.dismiss();
    }
}
