package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class CancelClickListener6 implements View.OnClickListener {
    final TwoButtonDialogTask task;
    final Dialog dialog;

    CancelClickListener6(TwoButtonDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog without sending anything.
     */
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
