/*
 * Cancel button of the loan confirmation dialog: clicking only dismisses that dialog and leaves
 * the pending orders and their count untouched.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class LoanCancelClickListener implements View.OnClickListener {
    final LoanConfirmDialogTask task;
    final Dialog dialog;
    LoanCancelClickListener(LoanConfirmDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v2) {
        dialog.dismiss();
    }
}
