/*
 * Puts the given transaction screen into auction-limit ordering: run sets order type 1, then
 * writes the matching 竞价限价盘 text into the order-type view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

/**
 * 港股竞价限价盘Runnable
 */
public class HkAuctionLimitRunnable implements Runnable {
    final TransactionHKStockNew transaction;

    public HkAuctionLimitRunnable(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }

    @Override
    public void run() {
        // Type 1 goes with this label; HkEnhancedLimitRunnable uses type 0.
        TransactionHKStockNew.setOrderType(transaction, 1);
        TransactionHKStockNew.getOrderTypeView(transaction).setText("竞价限价盘");
    }
}
