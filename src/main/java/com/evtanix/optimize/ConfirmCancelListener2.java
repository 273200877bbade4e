package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler. It dismisses the confirmation without submitting anything.
 */
class ConfirmCancelListener2 implements View.OnClickListener {
    final ConfirmDialogTask2 task;
    final Dialog dialog;

    ConfirmCancelListener2(ConfirmDialogTask2 task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
