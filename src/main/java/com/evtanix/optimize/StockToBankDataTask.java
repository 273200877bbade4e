package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

/**
 * Hands the stored Response to showResult when run. The task does nothing with it by itself.
 */
public class StockToBankDataTask implements Runnable {
    final WeiTuoStockToBankLayout layout;
    final Response payload;

    public StockToBankDataTask(WeiTuoStockToBankLayout newLayout, Response newPayload) {
        layout = newLayout;
        payload = newPayload;
    }

    @Override
    public void run() {
        WeiTuoStockToBankLayout.showResult(layout, payload);
    }
}
