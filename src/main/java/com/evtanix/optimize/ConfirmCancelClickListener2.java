package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelClickListener2 implements View.OnClickListener {
    final ConfirmDialogRunnable4 parent;
    final Dialog dialog;

    ConfirmCancelClickListener2(ConfirmDialogRunnable4 parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the dialog and sends nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
