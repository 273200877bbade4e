/*
 * Runnable that hands a prepared row list to the StockOptionBDStockList adapter and asks the
 * adapter to redraw.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionBDStockList;

import java.util.ArrayList;

public class BdNotifyRunnable implements Runnable {
    final StockOptionBDStockList list;
    final ArrayList items;

    public BdNotifyRunnable(StockOptionBDStockList list, ArrayList items) {
        this.list = list;
        this.items = items;
    }

    @Override
    public void run() {
        // If the adapter has not been created yet, the rows are dropped rather than stored
        // anywhere.
        if (StockOptionBDStockList.getAdapter(this.list) != null) {
            StockOptionBDStockList.getAdapter(this.list).setData(this.items);
            // setData only replaces the reference, so this notify call is what makes the list
            // redraw.
            StockOptionBDStockList.getAdapter(this.list).notifyDataSetChanged();
        }
    }
}
