/*
 * After the trade dialog closes, makes the order button clickable again if it exists. It then
 * requests data with id 2604 and argument 1.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class TradeDismissListener implements DialogInterface.OnDismissListener {
    final TransactionHKStock stock;

    public TradeDismissListener(TransactionHKStock stock) {
        this.stock = stock;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (TransactionHKStock.getOrderButton(stock) != null) {
            TransactionHKStock.getOrderButton(stock).setClickable(true);
        }
        RequestDispatcher.requestDataB(2604, 1);
    }
}
