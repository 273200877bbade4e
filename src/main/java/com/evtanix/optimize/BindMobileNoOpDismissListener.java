package com.evtanix.optimize;

import android.content.DialogInterface;

class BindMobileNoOpDismissListener implements DialogInterface.OnDismissListener {
    final BindMobileDialogTask task;

    BindMobileNoOpDismissListener(BindMobileDialogTask task) {
        this.task = task;
    }

    /**
     * Nothing happens on dismiss; the dialog stored on the page is left in place.
     */
    public void onDismiss(DialogInterface dialog) {
        // do nothing
    }
}
