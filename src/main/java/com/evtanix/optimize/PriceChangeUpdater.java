package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

/**
 * 价格更新工作
 */
class PriceChangeUpdater implements Runnable {
    final HkPriceChangeClient client;
    
    PriceChangeUpdater(HkPriceChangeClient client) {
        this.client = client;
    }
    
    /**
     * Copies t into u's view, calls w only when v is true, then passes true to c, in that order.
     */
    @Override
    public void run() {
        TransactionHKStock.u(client.transaction).setText(TransactionHKStock.t(client.transaction));
        if (TransactionHKStock.v(client.transaction)) {
            TransactionHKStock.w(client.transaction);
        }
        TransactionHKStock.c(client.transaction, true);
    }
}
