/*
 * Runs each time the history result dialog closes, by button or otherwise. It calls requestDataB
 * with 2611 and the index the page has selected at that moment.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;

class HistoryDialogDismissListener implements DialogInterface.OnDismissListener {
    final ShowHistoryResultDialogTask task;

    HistoryDialogDismissListener(ShowHistoryResultDialogTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(2611,
                WeituoHistoryQuery.getSelectedIndex(task.page));
    }
}
