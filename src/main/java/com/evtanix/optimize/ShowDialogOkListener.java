package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * OK button of the order query's message dialog (ShowDialogRunnable4): closes the dialog.
 */
public class ShowDialogOkListener implements View.OnClickListener {
    final ShowDialogRunnable4 task;
    final Dialog dialog;

    public ShowDialogOkListener(ShowDialogRunnable4 task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
