/*
 * Click handler for a dialog's cancel button: it only dismisses the dialog it was built with, so
 * no loan or task state changes.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final LofJjshConfirmDialogTask task;
    final Dialog dialog;
    CancelDialogClickListener(LofJjshConfirmDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
