/*
 * Each time the withdrawal confirmation dialog closes, by any path, calls requestDataB with 3129
 * and the page's instance id.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.lof.LOFWithDrawals;

class LofWithDrawalsDismissStatsListener implements DialogInterface.OnDismissListener {
    final LofWithDrawalsConfirmDialogTask task;

    LofWithDrawalsDismissStatsListener(LofWithDrawalsConfirmDialogTask task) {
        this.task = task;
    }

    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(3129, LOFWithDrawals.getInstanceId(task.drawals));
    }
}
