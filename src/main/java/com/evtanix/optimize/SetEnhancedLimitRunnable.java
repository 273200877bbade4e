/*
 * Sets the stock's order type to 0 and writes the enhanced limit order label into the order type
 * view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

public class SetEnhancedLimitRunnable implements Runnable {
    final TransactionHKStock stock;

    public SetEnhancedLimitRunnable(TransactionHKStock stock) {
        this.stock = stock;
    }

    @Override
    public void run() {
        TransactionHKStock.setOrderType(stock, 0);
        TransactionHKStock.getOrderTypeView(stock).setText("增强限价盘");
    }
}
