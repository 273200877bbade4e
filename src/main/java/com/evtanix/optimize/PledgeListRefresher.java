/*
 * Runnable that puts the given model and values on the page's header, passing the page's column
 * ids along with the values. It then sets that header on the list view and tells the list adapter
 * the data changed.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.bjhg.PledgePage;

public class PledgeListRefresher implements Runnable {
    final PledgePage page;
    final PledgeListAdapter model;
    final String[] values;

    public PledgeListRefresher(PledgePage page, PledgeListAdapter model, String[] values) {
        this.page = page;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {
        page.header.setModel(this.model);
        page.header.setValues(values, PledgePage.getColumnIds(page));
        page.listview.setListHeader(page.header);
        // The adapter may not exist yet; without it only the header is updated.
        if (page.simpleListAdapter != null) {
            page.simpleListAdapter.notifyDataSetChanged();
        }
    }

}
