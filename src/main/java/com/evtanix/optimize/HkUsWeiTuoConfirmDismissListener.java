package com.evtanix.optimize;

import android.content.DialogInterface;

class HkUsWeiTuoConfirmDismissListener implements DialogInterface.OnDismissListener {
    final HkUsWeiTuoConfirmDialogRunnable parent;

    HkUsWeiTuoConfirmDismissListener(HkUsWeiTuoConfirmDialogRunnable parent) {
        this.parent = parent;
    }

    /**
     * Does nothing, so closing the dialog triggers no further action.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
