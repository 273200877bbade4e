/*
 * Runnable that, when run, reads the name and URL of the stored message and hands both to the
 * layout's showPayload.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

public class StockToBankPayloadTask implements Runnable {
    final WeiTuoStockToBankLayout layout;
    final MessageResponse payload;

    public StockToBankPayloadTask(WeiTuoStockToBankLayout newLayout, MessageResponse item) {
        layout  = newLayout;
        payload = item;
    }

    @Override
    public void run() {
        WeiTuoStockToBankLayout.showPayload(layout, payload.getName(), payload.getUrl());
    }
}
