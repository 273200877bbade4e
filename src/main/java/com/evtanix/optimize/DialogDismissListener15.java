package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without running any transaction action. A null dialog makes the click do
 * nothing.
 */
class DialogDismissListener15 implements View.OnClickListener {
    final ConfirmDialogTask5 task;

    final Dialog dialog;

    DialogDismissListener15(ConfirmDialogTask5 confirmDialogTask, Dialog dialog) {
        this.task = confirmDialogTask;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
