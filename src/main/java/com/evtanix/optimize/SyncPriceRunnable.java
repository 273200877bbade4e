/*
 * Copies the stock's current price into both price labels as text and into the stock through
 * updatePrice, so the labels and the stored price show one value; for example, 12.5 shows "12.5".
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class SyncPriceRunnable implements Runnable {
    final TransactionHKStock stock;

    public SyncPriceRunnable(TransactionHKStock stock) {
        this.stock = stock;
    }

    @Override
    public void run() {
        TransactionHKStock.getFirstPriceLabel(stock).setText(String.valueOf(TransactionHKStock.getCurrentPrice(stock)));
        TransactionHKStock.getSecondPriceLabel(stock).setText(String.valueOf(TransactionHKStock.getCurrentPrice(stock)));
        TransactionHKStock.updatePrice(stock, TransactionHKStock.getCurrentPrice(stock));
    }
}
