package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmOkListener3 implements View.OnClickListener {
    final ConfirmDialogTask2 task;
    final Dialog dialog;

    ConfirmOkListener3(ConfirmDialogTask2 task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request goes out only when a dialog exists, and it is sent before the dialog is
        // dismissed.
        if (dialog != null) {
            RequestDispatcher.submitTask(new RequestPacket(0, 3008));
            dialog.dismiss();
        }
    }
}
