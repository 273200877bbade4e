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
     * Copies getChangedPrice into getAvailableView's view, calls requestAmount only when isNeedRequestAmount is true, then passes true to setPriceReceived, in that order.
     */
    @Override
    public void run() {
        TransactionHKStock.getAvailableView(client.transaction).setText(TransactionHKStock.getChangedPrice(client.transaction));
        if (TransactionHKStock.isNeedRequestAmount(client.transaction)) {
            TransactionHKStock.requestAmount(client.transaction);
        }
        TransactionHKStock.setPriceReceived(client.transaction, true);
    }
}
