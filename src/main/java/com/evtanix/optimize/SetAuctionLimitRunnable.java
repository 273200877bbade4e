/*
 * Sets the stock's order type to 1 and writes the auction limit order label into the order type
 * view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class SetAuctionLimitRunnable implements Runnable {
    final TransactionHKStock stock;

    public SetAuctionLimitRunnable(TransactionHKStock stock) {
        this.stock = stock;
    }

    @Override
    public void run() {
        TransactionHKStock.setOrderType(stock, 1);
        TransactionHKStock.getOrderTypeView(stock).setText("竞价限价盘");
    }
}
