package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class BindMobilePromptOkClickListener implements View.OnClickListener {
    final TwoButtonDialogTask task;
    final Dialog dialog;

    BindMobilePromptOkClickListener(TwoButtonDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    /**
     * The packet is submitted with its flag cleared before dismissal. The null check guards only
     * dismiss, so the packet is sent even without a dialog.
     */
    public void onClick(View v) {
        RequestPacket packet = new RequestPacket(0, 2015);
        packet.setNeedLogin(false);
        RequestDispatcher.submitTask(packet);
        if(this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
