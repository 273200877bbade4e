package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class TransactionDismissListener4 implements DialogInterface.OnDismissListener {
    final TransactionHG owner;
    public TransactionDismissListener4(TransactionHG owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The owner's confirm-dismiss handling runs before the follow-up request is sent.
        TransactionHG.onConfirmDismiss(owner);
        RequestDispatcher.requestDataB(2682, 2);
    }
}
