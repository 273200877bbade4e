/*
 * Click handler that dismisses the dialog it was constructed with, and does nothing when that
 * dialog is null; EmergencyNoticeDialogTask wires it to its OK button.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class EmergencyNoticeClickListener implements View.OnClickListener {
    final EmergencyNoticeDialogTask task;
    final Dialog dialog;

    EmergencyNoticeClickListener(EmergencyNoticeDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if(this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
