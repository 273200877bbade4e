/*
 * Negative-button handler for the confirmation dialog that ConfirmWithMessageDialogTask builds. It
 * only dismisses the dialog, does nothing when the interface is null, and sends no request.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class ConfirmWithMessageCancelListener implements DialogInterface.OnClickListener {
    final ConfirmWithMessageDialogTask owner;

    ConfirmWithMessageCancelListener(final ConfirmWithMessageDialogTask owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
