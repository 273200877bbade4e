package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

/**
 * Whenever the dialog is dismissed, for any reason, command 2604 is sent with argument 0.
 */
public class RzrqResultDismissListener implements DialogInterface.OnDismissListener {

    final RzrqTransaction transaction;

    public RzrqResultDismissListener(RzrqTransaction ctx) {
        this.transaction = ctx;
    }

    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(2604, 0);
    }

}
