/*
 * Runnable that, when run, puts the stored text into the layout's info view, so the update happens
 * on whichever thread runs the task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

public class StockToBankSetTextTask implements Runnable {
    final WeiTuoStockToBankLayout layout;
    final String text;

    public StockToBankSetTextTask(WeiTuoStockToBankLayout newLayout, String newText) {
        layout = newLayout;
        text = newText;
    }

    @Override
    public void run() {
        WeiTuoStockToBankLayout.getInfoView(layout).setText(text);
    }
}
