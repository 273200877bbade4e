package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class HkUsWeiTuoConfirmCancelClickListener implements View.OnClickListener {
    final HkUsWeiTuoConfirmDialogRunnable parent;
    final Dialog dialog;

    HkUsWeiTuoConfirmCancelClickListener(HkUsWeiTuoConfirmDialogRunnable parent, Dialog dialog) {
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
