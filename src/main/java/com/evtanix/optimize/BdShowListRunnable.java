/*
 * Runnable that does the reverse of BdShowEmptyRunnable: it hides the empty view and shows the
 * list.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionBDStockList;

public class BdShowListRunnable implements Runnable {
    final StockOptionBDStockList list;

    public BdShowListRunnable(StockOptionBDStockList list) {
        this.list = list;
    }

    @Override
    public void run() {
        // Both views are switched together, so only one of the two is on screen.
        StockOptionBDStockList.getEmptyView(this.list).setVisibility(8);
        StockOptionBDStockList.getListView(this.list).setVisibility(0);
    }
}
