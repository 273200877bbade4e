package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class DismissClickListener12 implements View.OnClickListener {
    final ConfirmDialogTask6 task;
    final Dialog dialog;

    DismissClickListener12(ConfirmDialogTask6 task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    /**
     * Only dismisses. Nothing is cancelled, but the dismiss listener still sends its command.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
