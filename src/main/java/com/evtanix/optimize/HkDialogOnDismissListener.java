/*
 * Dialog dismiss callback that hands control back to the transaction screen through its static
 * afterDialogDismiss; the DialogInterface argument is not passed on.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

/**
 * 港股对话框消失监听
 */
public class HkDialogOnDismissListener implements DialogInterface.OnDismissListener {
    final TransactionHKStockNew transaction;

    public HkDialogOnDismissListener(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        TransactionHKStockNew.afterDialogDismiss(transaction);
    }
}
