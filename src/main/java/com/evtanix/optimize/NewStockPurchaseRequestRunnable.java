/*
 * Runnable that submits a prepared request packet to RequestDispatcher when run. The purchase page
 * reference is only stored.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.NewStockPurchase;

public class NewStockPurchaseRequestRunnable implements Runnable {
    final NewStockPurchase purchase;
    final RequestPacket request;

    public NewStockPurchaseRequestRunnable(NewStockPurchase master,
            RequestPacket rp) {
        purchase = master;
        request = rp;
    }

    @Override
    public void run() {
        RequestDispatcher.submitTask(request);
    }
}
