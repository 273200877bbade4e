package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class HgOrderConfirmDismissListener implements DialogInterface.OnDismissListener {
    final TransactionHG owner;
    public HgOrderConfirmDismissListener(TransactionHG owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The owner's confirm-dismiss handling runs before the follow-up request is sent.
        TransactionHG.onConfirmDismiss(owner);
        RequestDispatcher.requestDataB(2682, 2);
    }
}
