/*
 * Click listener for the ok button of the dialog built by CreditQueryDialogTask; it dismisses that
 * dialog and does nothing when the dialog is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class CreditQueryDismissListener implements View.OnClickListener {
    final CreditQueryDialogTask task;
    final Dialog dialog;

    CreditQueryDismissListener(CreditQueryDialogTask dialogTask, Dialog dialog) {
        task = dialogTask;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
