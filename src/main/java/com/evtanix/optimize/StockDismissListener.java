/*
 * When the dialog is dismissed, requests data for the page id read from the static
 * TransactionHKStock.getPageId, with argument 0; the held stock is not consulted for it.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class StockDismissListener implements DialogInterface.OnDismissListener {
    final TransactionHKStock stock;

    public StockDismissListener(TransactionHKStock stock) {
        this.stock = stock;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RequestDispatcher.requestDataB(TransactionHKStock.getPageId(), 0);
    }
}
