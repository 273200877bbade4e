/*
 * Runnable that replaces the item list in the new holdings page's adapter and calls
 * notifyDataSetChanged so the list redraws. When the page has no adapter, it does nothing.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHKNew;

import java.util.ArrayList;

public class ChicangStockNewRefreshTask implements Runnable {
    private final WeiTuoChicangStockListHKNew page;
    private final ArrayList items;

    public ChicangStockNewRefreshTask(WeiTuoChicangStockListHKNew page, ArrayList items) {
        this.page = page;
        this.items = items;
    }

    @Override
    public void run() {
        // Android list views expect adapter changes on the main thread, so this task should be
        // posted there.
        if (WeiTuoChicangStockListHKNew.getAdapter(page) != null) {
            WeiTuoChicangStockListHKNew.getAdapter(page).setItems(items);
            WeiTuoChicangStockListHKNew.getAdapter(page).notifyDataSetChanged();
        }
    }
}
