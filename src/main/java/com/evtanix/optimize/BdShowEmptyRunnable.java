/*
 * Runnable that puts the screen into its empty state by showing the empty view and hiding the
 * list.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionBDStockList;

public class BdShowEmptyRunnable implements Runnable {
    final StockOptionBDStockList list;

    public BdShowEmptyRunnable(StockOptionBDStockList list) {
        this.list = list;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE and 8 is View.GONE, so the hidden list takes no layout space.
        StockOptionBDStockList.getEmptyView(this.list).setVisibility(0);
        StockOptionBDStockList.getListView(this.list).setVisibility(8);
    }
}
