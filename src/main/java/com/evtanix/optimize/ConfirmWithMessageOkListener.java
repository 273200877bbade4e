/*
 * Positive-button handler for ConfirmWithMessageDialogTask's dialog: it submits one fixed request
 * packet to the dispatcher and then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class ConfirmWithMessageOkListener implements DialogInterface.OnClickListener {
    final ConfirmWithMessageDialogTask owner;

    ConfirmWithMessageOkListener(final ConfirmWithMessageDialogTask owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        // With a null interface nothing happens, so the request is sent only when a real dialog
        // delivered the click.
        if (dialogInterface != null) {
            RequestDispatcher.submitTask(new RequestPacket(0, 3008));
            dialogInterface.dismiss();
        }
    }
}
