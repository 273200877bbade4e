package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler. It dismisses the confirmation without submitting anything.
 */
class SpecialConfirmCancelListener implements View.OnClickListener {
    final SpecialConfirmDialogTask task;
    final Dialog dialog;

    SpecialConfirmCancelListener(SpecialConfirmDialogTask task, Dialog dialog) {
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
