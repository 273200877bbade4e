package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel only dismisses the dialog, and no request is sent.
 */
class ZrtOpenCancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ZrtOpenConfirmDialogTask parent;
    ZrtOpenCancelClickListener(ZrtOpenConfirmDialogTask task, Dialog dialog) {
        this.parent = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
