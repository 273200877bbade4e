package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class SpecialConfirmOkListener implements View.OnClickListener {
    final SpecialConfirmDialogTask task;
    final Dialog dialog;

    SpecialConfirmOkListener(SpecialConfirmDialogTask task, Dialog dialog) {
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
