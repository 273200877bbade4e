/*
 * Runnable that puts a new item list into the StockOptionCheDanList data model, refreshes its
 * adapter, and shows or hides the cancel-all view based on an item count.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionCheDanList;

import java.util.ArrayList;

public class CheDanRefreshRunnable implements Runnable {
    final StockOptionCheDanList list;
    final ArrayList items;
    final int count;

    public CheDanRefreshRunnable(StockOptionCheDanList cheDanList, ArrayList items, int count) {
        this.list = cheDanList;
        this.items = items;
        this.count = count;
    }

    @Override
    public void run() {
        // The model and the adapter are null-checked separately, so items are stored even when no
        // adapter exists yet.
        if (StockOptionCheDanList.getDataModel(this.list) != null) {
            StockOptionCheDanList.getDataModel(this.list).setItems(this.items);
            if (StockOptionCheDanList.getListAdapter(this.list) != null) {
                StockOptionCheDanList.getListAdapter(this.list).notifyAllDataChanged();
            }
        }
        // The cancel-all view is updated even when the model was null; for example, count 2 makes
        // it VISIBLE, while a count of 0 or below makes it GONE.
        if (this.count > 0) {
            StockOptionCheDanList.getCancelAllView(this.list).setVisibility(0);
        } else {
            StockOptionCheDanList.getCancelAllView(this.list).setVisibility(8);
        }
    }
}
