package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel only dismisses the dialog, and no request is sent.
 */
class CancelClickListener9 implements View.OnClickListener {
    final Dialog dialog;
    final ConfirmDialogTask8 parent;
    CancelClickListener9(ConfirmDialogTask8 task, Dialog dialog) {
        this.parent = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
