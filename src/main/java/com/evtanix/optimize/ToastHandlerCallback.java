package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belravo.sdk.cardcapture.IdCardConfirmActivity;

/** Toasts of the ID card confirm screen, sent from the upload thread: shows msg.obj. */
public class ToastHandlerCallback implements Handler.Callback {
    final IdCardConfirmActivity activity;

    public ToastHandlerCallback(IdCardConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj != null) {
            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
