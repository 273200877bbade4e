package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without running any transaction action. A null dialog makes the click do
 * nothing.
 */
class OrderCheckDismissListener implements View.OnClickListener {
    final OrderCheckConfirmDialogTask task;

    final Dialog dialog;

    OrderCheckDismissListener(OrderCheckConfirmDialogTask confirmDialogTask, Dialog dialog) {
        this.task = confirmDialogTask;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
