/*
 * Dismisses the stored dialog on click without touching OTCRg or sending anything, and a null
 * dialog would throw.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRg;

public class OtcDismissDialogListener implements View.OnClickListener {

    final OTCRg owner;
    final Dialog dialog;

    public OtcDismissDialogListener(OTCRg owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
