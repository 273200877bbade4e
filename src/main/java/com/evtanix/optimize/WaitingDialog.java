package com.evtanix.optimize;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinning "please wait" dialog with a notice text, cancelable with back. */
public class WaitingDialog extends ProgressDialog {

    public WaitingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public void setNoticeText(String text) {
        setMessage(text);
    }
}
