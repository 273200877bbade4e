/*
 * Runnable that hands a new item list to the holdings list's adapter and notifies it so the list
 * redraws. If the page has no adapter yet, the items are dropped.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHK;

import java.util.ArrayList;

public class ChicangStockAdapterRefreshTask implements Runnable {
    private final WeiTuoChicangStockListHK page;
    private final ArrayList items;

    public ChicangStockAdapterRefreshTask(WeiTuoChicangStockListHK page, ArrayList items) {
        this.page = page;
        this.items = items;
    }

    @Override
    public void run() {
        // Android list views expect adapter changes on the main thread, so this task should run
        // there.
        if (WeiTuoChicangStockListHK.getAdapter(page) != null) {
            WeiTuoChicangStockListHK.getAdapter(page).setItems(items);
            WeiTuoChicangStockListHK.getAdapter(page).notifyDataSetChanged();
        }
    }
}
