/*
 * Click listener that ShowMessageDialogTask puts on its dialog's OK button. A click closes that
 * dialog and skips the call when no dialog was given.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class DismissMessageDialogListener implements View.OnClickListener {
    final ShowMessageDialogTask task;
    final Dialog dialog;

    DismissMessageDialogListener(ShowMessageDialogTask task, Dialog dialog) {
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
