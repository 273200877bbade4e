/*
 * When run, installs the given model and columns into the HbjjWtQuery header using the page's sort
 * index, attaches the header to the list, and refreshes the adapter if there is one.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;

public class UpdateQueryHeaderRunnable implements Runnable {
    final HbjjWtQuery query;
    final QueryTableModel model;
    final String[] columns;

    public UpdateQueryHeaderRunnable(HbjjWtQuery query, QueryTableModel model, String[] columns) {
        this.query = query;
        this.model = model;
        this.columns = columns;
    }

    @Override
    public void run() {
        query.header.setModel(model);
        query.header.setValues(columns, HbjjWtQuery.getSortIndex(query));
        query.listview.setListHeader(query.header);
        if (query.simpleListAdapter != null) {
            query.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
