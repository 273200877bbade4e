package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class BindMobilePromptCancelClickListener implements View.OnClickListener {
    final TwoButtonDialogTask task;
    final Dialog dialog;

    BindMobilePromptCancelClickListener(TwoButtonDialogTask task, Dialog dialog) {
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
