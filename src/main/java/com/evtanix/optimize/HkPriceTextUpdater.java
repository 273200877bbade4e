/*
 * Runnable that copies the transaction's current price into both price labels and then passes the
 * same value to updatePrice.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

/**
 * 港股价格文本更新工作
 */
public class HkPriceTextUpdater implements Runnable {
    final TransactionHKStockNew transaction;

    public HkPriceTextUpdater(TransactionHKStockNew transaction) {
        this.transaction = transaction;
    }

    @Override
    public void run() {
        // Labels first, then updatePrice, the same order as the valid-price branch of
        // HkPriceInputWatcher.
        TransactionHKStockNew.getFirstPriceLabel(transaction).setText(String.valueOf(TransactionHKStockNew.getCurrentPrice(transaction)));
        TransactionHKStockNew.getSecondPriceLabel(transaction).setText(String.valueOf(TransactionHKStockNew.getCurrentPrice(transaction)));
        TransactionHKStockNew.updatePrice(transaction, TransactionHKStockNew.getCurrentPrice(transaction));
    }
}
