/*
 * Reloads the history query once its error dialog closes.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQuery;

class WeituoQueryErrorDismissListener implements DialogInterface.OnDismissListener {
    final WeituoQueryErrorDialogTask task;

    WeituoQueryErrorDismissListener(WeituoQueryErrorDialogTask weituoQueryErrorDialogTask) {
        this.task = weituoQueryErrorDialogTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for any kind of dismissal and sends request id 2611 with the query's selected
        // index.
        RequestDispatcher.requestDataB(2611, WeituoHistoryWeituoQuery.getSelectedIndex(this.task.query));
    }
}
