/*
 * Dismisses the OTCRgFgd dialog on click and leaves the owner untouched, with the same effect as
 * OtcRgFgdCloseDialogListener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgFgd;

public class OtcRgFgdDismissListener implements View.OnClickListener {

    final OTCRgFgd owner;
    final Dialog dialog;

    public OtcRgFgdDismissListener(OTCRgFgd owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
