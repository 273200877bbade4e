/*
 * OK-button handler for SingleButtonDialogTask's dialog; it dismisses the dialog it was built with
 * and does nothing when that reference is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class SingleButtonClickListener implements View.OnClickListener {
    final SingleButtonDialogTask task;
    final Dialog dialog;

    SingleButtonClickListener(SingleButtonDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if(this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
