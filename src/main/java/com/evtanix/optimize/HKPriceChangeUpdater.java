/*
 * Runs on the order page after a price reply. It shows the changed price in the price text,
 * requests the amount if the page needs it, and only then marks the price as received.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

class HKPriceChangeUpdater implements Runnable {
    private final HKPriceChangeRequestClient client;

    HKPriceChangeUpdater(HKPriceChangeRequestClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        TransactionHKStockNew.getPriceText(client.page).setText(TransactionHKStockNew.getChangedPrice(client.page));
        if (TransactionHKStockNew.isNeedRequestAmount(client.page)) {
            TransactionHKStockNew.requestAmount(client.page);
        }
        TransactionHKStockNew.setPriceReceived(client.page, true);
    }
}
