package com.evtanix.optimize;

import android.content.DialogInterface;

class ConfirmDismissListener3 implements DialogInterface.OnDismissListener {
    final ConfirmDialogRunnable4 parent;

    ConfirmDismissListener3(ConfirmDialogRunnable4 parent) {
        this.parent = parent;
    }

    /**
     * Does nothing, so closing the dialog triggers no further action.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
