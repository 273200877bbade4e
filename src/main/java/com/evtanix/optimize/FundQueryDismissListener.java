/*
 * Closes the dialog built by FundQueryDialogTask when its ok button is clicked; a null dialog
 * makes the click do nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class FundQueryDismissListener implements View.OnClickListener {
    final FundQueryDialogTask task;
    final Dialog dialog;

    FundQueryDismissListener(FundQueryDialogTask dialogTask, Dialog dialog) {
        task = dialogTask;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
