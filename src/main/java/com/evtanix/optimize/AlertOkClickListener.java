/*
 * Confirm-button handler for the dialog that AlertDialogTask builds; a click only dismisses that
 * dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class AlertOkClickListener implements DialogInterface.OnClickListener {
    final AlertDialogTask parent;

    AlertOkClickListener(AlertDialogTask task) {
        this.parent = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
