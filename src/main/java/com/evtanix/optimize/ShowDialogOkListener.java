package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * OK button of the order query's message dialog (StockOptionQueryDialogRunnable): closes the dialog.
 */
public class ShowDialogOkListener implements View.OnClickListener {
    final StockOptionQueryDialogRunnable task;
    final Dialog dialog;

    public ShowDialogOkListener(StockOptionQueryDialogRunnable task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
