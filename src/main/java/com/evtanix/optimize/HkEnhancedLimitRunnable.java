/*
 * Puts the transaction screen into enhanced-limit ordering: run stores order type 0 and shows the
 * 增强限价盘 text in the order-type view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

/**
 * 港股增强限价盘Runnable
 */
public class HkEnhancedLimitRunnable implements Runnable {
    final TransactionHKStockNew transaction;

    public HkEnhancedLimitRunnable(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }

    @Override
    public void run() {
        // Type 0 goes with this label; HkAuctionLimitRunnable sets type 1.
        TransactionHKStockNew.setOrderType(transaction, 0);
        TransactionHKStockNew.getOrderTypeView(transaction).setText("增强限价盘");
    }
}
