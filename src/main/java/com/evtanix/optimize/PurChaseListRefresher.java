/*
 * Runnable that puts the given model and values on the purchase page's header, passing the page's
 * column ids along with the values. It then sets that header on the list view and tells the list
 * adapter the data changed.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.bjhg.PePurChaseLiuShui;

public class PurChaseListRefresher implements Runnable {
    final PePurChaseLiuShui page;
    final PurChaseListAdapter model;
    final String[] values;

    public PurChaseListRefresher(PePurChaseLiuShui page, PurChaseListAdapter model, String[] values) {
        this.page = page;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {
        page.header.setModel(this.model);
        page.header.setValues(values, PePurChaseLiuShui.getColumnIds(page));
        page.listview.setListHeader(page.header);
        // The adapter may not exist yet; without it only the header is updated.
        if (page.simpleListAdapter != null) {
            page.simpleListAdapter.notifyDataSetChanged();
        }
    }

}
