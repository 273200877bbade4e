/*
 * Holder that ties an ItemData, its View and a list index to a transaction; the public constructor
 * delegates to the private one and stores only the transaction.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

/**
 * 港股ViewHolder
 */
public class HkStockItemHolder {
    public ItemData data;
    public View view;
    /**
     * data, view and index stay null, null and 0 until a caller assigns them.
     */
    public int index;
    final TransactionHKStock transaction;
    
    private HkStockItemHolder(TransactionHKStock transaction) {
        this.transaction = transaction;
    }
    
    public HkStockItemHolder(TransactionHKStock transaction, HkStockCodeWatcher holder) {
        this(transaction);
    }
}
