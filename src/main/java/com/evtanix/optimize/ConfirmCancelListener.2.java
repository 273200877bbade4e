package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final RePurChaseConfirmTask task;
    final Dialog dialog;

    ConfirmCancelListener(RePurChaseConfirmTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
