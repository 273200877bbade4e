package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Cancel handler that closes the dialog if present and sends no request.
 */
class ConfirmCancelListener3 implements DialogInterface.OnClickListener {
    final ConfirmDialogTask3 owner;

    ConfirmCancelListener3(final ConfirmDialogTask3 owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
