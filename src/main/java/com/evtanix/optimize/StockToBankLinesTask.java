/*
 * Splits the stored text on newlines and passes the pieces to showLines. For example, "a\nb\n"
 * gives a and b, because split drops trailing empty strings.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoStockToBankLayout;

public class StockToBankLinesTask implements Runnable {
    final WeiTuoStockToBankLayout layout;
    final String text;

    public StockToBankLinesTask(WeiTuoStockToBankLayout newLayout, String newText) {
        layout = newLayout;
        text = newText;
    }

    @Override
    public void run() {
        WeiTuoStockToBankLayout.showLines(layout, text.split("\n"));
    }
}
