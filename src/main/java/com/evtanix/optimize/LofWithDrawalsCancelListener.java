/*
 * Closes the withdrawal confirmation dialog when cancel is tapped. That dismissal still triggers
 * LofWithDrawalsDismissStatsListener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class LofWithDrawalsCancelListener implements View.OnClickListener {
    final LofWithDrawalsConfirmDialogTask task;
    final Dialog dialog;

    LofWithDrawalsCancelListener(LofWithDrawalsConfirmDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
