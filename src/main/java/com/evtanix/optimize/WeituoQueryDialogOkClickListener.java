/*
 * Closes the error dialog when its OK button is clicked; the dialog's dismiss listener then sends
 * the follow-up request.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class WeituoQueryDialogOkClickListener implements View.OnClickListener {
    final WeituoQueryErrorDialogTask task;
    final Dialog dialog;

    WeituoQueryDialogOkClickListener(WeituoQueryErrorDialogTask weituoQueryErrorDialogTask, Dialog dialog) {
        this.task = weituoQueryErrorDialogTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
