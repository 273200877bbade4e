/*
 * Runnable that puts the given model and values on the all-repurchase page's header, passing the
 * page's column ids along with the values. It then sets that header on the list view and tells the
 * list adapter the data changed.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.bjhg.RePurChaseAllPage;

public class RePurChaseListRefresher implements Runnable {
    final RePurChaseAllPage page;
    final RePurChaseListAdapter model;
    final String[] values;

    public RePurChaseListRefresher(RePurChaseAllPage page, RePurChaseListAdapter model, String[] values) {
        this.page = page;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {
        page.header.setModel(this.model);
        page.header.setValues(values, RePurChaseAllPage.getColumnIds(page));
        page.listview.setListHeader(page.header);
        // The adapter may not exist yet; without it only the header is updated.
        if (page.simpleListAdapter != null) {
            page.simpleListAdapter.notifyDataSetChanged();
        }
    }

}
