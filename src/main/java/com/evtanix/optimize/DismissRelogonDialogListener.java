/*
 * Click listener that RelogonDialogTask puts on the cancel button. Unlike RelogonOkListener it
 * sends nothing, and it skips a null dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class DismissRelogonDialogListener implements View.OnClickListener {
    final RelogonDialogTask task;
    final Dialog dialog;

    DismissRelogonDialogListener(RelogonDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
