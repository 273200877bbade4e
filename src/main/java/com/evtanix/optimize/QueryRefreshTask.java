/*
 * Runnable that loads a query list model and header values into the query form's header, sets that
 * header on the list view, and redraws the list when an adapter exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqQuery;

public class QueryRefreshTask implements Runnable {
	final RzrqHyzqQuery query;
	final HyzqQueryListModel model;
	final String[] values;

	public QueryRefreshTask(RzrqHyzqQuery query, HyzqQueryListModel model,
			String[] values) {
		super();
		this.query = query;
		this.model = model;
		this.values = values;
	}

	@Override
	public void run() {
		query.header.setModel(model);
		query.header.setValues(values, RzrqHyzqQuery.getHeaderIds(query));
		query.listview.setListHeader(query.header);
		if (query.simpleListAdapter != null) {
			query.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
