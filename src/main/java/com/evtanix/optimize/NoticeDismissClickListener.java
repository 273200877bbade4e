/*
 * A click on the notice's OK button closes the dialog stored here. If the dialog is null, the
 * click does nothing; the clicked view is not used.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class NoticeDismissClickListener implements View.OnClickListener {
    final EmergencyNoticeRunnable task;
    final Dialog dialog;

    NoticeDismissClickListener(EmergencyNoticeRunnable emergencyNoticeRunnable, Dialog dialog) {
        this.task = emergencyNoticeRunnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
