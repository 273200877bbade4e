/*
 * OK-button handler for the dialog built by WeituoHostInfoDialogTask. It only dismisses that
 * dialog and does nothing when the interface is null.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class InfoDialogOkListener implements DialogInterface.OnClickListener {
    final WeituoHostInfoDialogTask owner;

    InfoDialogOkListener(final WeituoHostInfoDialogTask owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
