/*
 * On OK, asks the LOFWithDrawals page to send its withdrawal request, then dismisses the dialog.
 * The dismissal in turn fires LofWithDrawalsDismissStatsListener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.lof.LOFWithDrawals;

class LofWithDrawalsConfirmListener implements View.OnClickListener {
    final LofWithDrawalsConfirmDialogTask task;
    final Dialog dialog;

    LofWithDrawalsConfirmListener(LofWithDrawalsConfirmDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        LOFWithDrawals.sendWithdrawRequest(task.drawals);
        dialog.dismiss();
    }
}
