package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * OK button handler. Dismissing here also fires the dialog's dismiss listener.
 */
class ConfirmDismissListener implements View.OnClickListener {
    final ShowHistoryResultDialogTask task;
    final Dialog dialog;

    ConfirmDismissListener(ShowHistoryResultDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
