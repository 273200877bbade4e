package com.evtanix.optimize;

import android.content.DialogInterface;

class InfoDialogOkListener implements DialogInterface.OnClickListener {
    final InfoDialogTask2 owner;

    InfoDialogOkListener(final InfoDialogTask2 owner) {
        this.owner = owner;
    }

    /**
     * Closes the dialog if present. No request follows.
     */
    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
