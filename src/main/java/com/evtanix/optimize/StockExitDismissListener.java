/*
 * After the dialog closes, lets the stock finish its post-dialog work first, then requests data
 * with id 2682 and argument 2.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class StockExitDismissListener implements DialogInterface.OnDismissListener {
    final TransactionHKStock stock;

    public StockExitDismissListener(TransactionHKStock stock) {
        this.stock = stock;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        TransactionHKStock.afterDialogDismiss(stock);
        RequestDispatcher.requestDataB(2682, 2);
    }
}
