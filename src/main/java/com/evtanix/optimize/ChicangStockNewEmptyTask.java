/*
 * Runnable that shows a message when the new holdings list is empty. It puts the text into the
 * page's empty view and registers that view with the list view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.WeiTuoChicangStockListHKNew;

public class ChicangStockNewEmptyTask implements Runnable {
    private final WeiTuoChicangStockListHKNew page;
    private final String text;

    public ChicangStockNewEmptyTask(WeiTuoChicangStockListHKNew page, String text) {
        this.page = page;
        this.text = text;
    }

    @Override
    public void run() {
        WeiTuoChicangStockListHKNew.getEmptyView(page).setText(text);
        // Once registered, the list view shows the empty view itself whenever its adapter has no
        // items.
        WeiTuoChicangStockListHKNew.getListView(page).setEmptyView(WeiTuoChicangStockListHKNew.getEmptyView(page));
    }
}
