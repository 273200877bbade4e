/*
 * Runnable that puts a header model and its values on the owner's list header, attaches that
 * header to the list view and refreshes the adapter. It changes views, so it has to run on the
 * thread that owns them.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

public class HeaderRefreshRunnable implements Runnable {

    final RzrqZxFinancingBuy owner;

    final FinancingBuyHeaderModel model;

    final String[] values;

    public HeaderRefreshRunnable(RzrqZxFinancingBuy owner, FinancingBuyHeaderModel model, String[] values) {
        this.owner = owner;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {
        owner.header.setModel(model);
        owner.header.setValues(values, RzrqZxFinancingBuy.getHeaderColumns(owner));
        owner.listview.setListHeader(owner.header);
        // The adapter may not exist yet; in that case only the header is updated.
        if (owner.simpleListAdapter != null) {
            owner.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
