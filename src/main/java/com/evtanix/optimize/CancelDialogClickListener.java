package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final ShowDialogTask3 task;
    final Dialog dialog;
    CancelDialogClickListener(ShowDialogTask3 task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the dialog; no request is sent.
        dialog.dismiss();
    }
}
