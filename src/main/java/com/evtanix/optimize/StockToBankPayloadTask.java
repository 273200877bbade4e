package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

public class StockToBankPayloadTask implements Runnable {
    final WeiTuoStockToBankLayout layout;
    final NewsEntry payload;

    public StockToBankPayloadTask(WeiTuoStockToBankLayout newLayout, NewsEntry item) {
        layout  = newLayout;
        payload = item;
    }

    @Override
    public void run() {
        // Passes only the entry's name and URL, read when the task runs rather than when it was
        // created.
        WeiTuoStockToBankLayout.showPayload(layout, payload.getName(), payload.getUrl());
    }
}
