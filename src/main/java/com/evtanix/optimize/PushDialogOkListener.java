package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * Ok button of a push message dialog (FrameController.showPushDialog): closes it and asks the
 * main activity to open the message.
 */
public class PushDialogOkListener implements View.OnClickListener {

    private final Dialog dialog;
    private final Handler handler;
    private final int messageId;

    public PushDialogOkListener(Dialog dialog, Handler handler, int messageId) {
        this.dialog = dialog;
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        handler.obtainMessage(FrameController.MSG_OPEN_PUSH, Integer.valueOf(messageId)).sendToTarget();
    }
}
