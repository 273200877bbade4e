package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class HkWithDrawalsDismissClickListener implements View.OnClickListener {
    final HkWithDrawalsConfirmDialogTask task;
    final Dialog dialog;

    HkWithDrawalsDismissClickListener(HkWithDrawalsConfirmDialogTask task, Dialog dialog) {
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
