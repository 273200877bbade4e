package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoHistoryQueryguangzhou;

/**
 * Calls getStockTable with 2611 and this page's selected index after every dismissal of the alert.
 */
class HistoryQueryAlertDismissListener implements DialogInterface.OnDismissListener {
    final ShowAlertDialogTask task;

    HistoryQueryAlertDismissListener(ShowAlertDialogTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(2611,
                WeituoHistoryQueryguangzhou.getSelectedIndex(task.page));
    }
}
