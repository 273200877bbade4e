/*
 * Requests the Guangzhou query data again once its message dialog closes.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQueryguangzhou;

class GuangzhouQueryMessageDismissListener implements DialogInterface.OnDismissListener {
    final GuangzhouQueryMessageDialogTask task;

    GuangzhouQueryMessageDismissListener(GuangzhouQueryMessageDialogTask guangzhouQueryMessageDialogTask) {
        this.task = guangzhouQueryMessageDialogTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every way of closing, whether OK, back or an outside touch, and sends request id
        // 2611 with the query's selected index.
        RequestDispatcher.requestDataB(2611, WeituoHistoryWeituoQueryguangzhou.getSelectedIndex(this.task.query));
    }
}
