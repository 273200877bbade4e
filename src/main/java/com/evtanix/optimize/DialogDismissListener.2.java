package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final RePurChaseDialogTask task;
    final Dialog dialog;

    DialogDismissListener(RePurChaseDialogTask task, Dialog dialog) {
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
