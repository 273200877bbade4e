/*
 * Refreshes an LOFListQueryPage's list header. It applies the LofListHeaderModel and the values
 * paired with the page's header ids, then reattaches the header to the list view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFListQueryPage;

public class LofListUpdateHeaderTask implements Runnable {
    final LOFListQueryPage page;
    final LofListHeaderModel model;
    final String[] values;

    public LofListUpdateHeaderTask(LOFListQueryPage page, LofListHeaderModel model, String[] values) {
        this.page = page;
        this.model = model;
        this.values = values;
    }

    public void run() {
        page.header.setModel(this.model);
        page.header.setValues(this.values, LOFListQueryPage.getHeaderIds(this.page));
        page.listview.setListHeader(this.page.header);
        // The adapter may still be null; the redraw is skipped only in that case.
        if (page.simpleListAdapter != null) {
            page.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
