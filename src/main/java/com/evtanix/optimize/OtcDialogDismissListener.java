/*
 * Dialog button handler for OTCRg that only dismisses the dialog passed to the callback, rather
 * than one stored in a field.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCRg;

public class OtcDialogDismissListener implements DialogInterface.OnClickListener {

    final OTCRg owner;

    public OtcDialogDismissListener(OTCRg owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
