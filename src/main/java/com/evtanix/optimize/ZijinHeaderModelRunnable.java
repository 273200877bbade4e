/*
 * Gives the query's header a model and fills it from the model's names and flags plus the query's
 * header columns. It then installs the header on the list view and refreshes the adapter if one
 * exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ZijinDetailQuery;

public class ZijinHeaderModelRunnable implements Runnable {
	final ZijinDetailQuery query;
	final BaseListModel model;

	public ZijinHeaderModelRunnable(ZijinDetailQuery query, BaseListModel model) {
		this.query = query;
		this.model = model;
	}

	@Override
	public void run() {
		query.header.setModel(model);
		query.header.setValues(model.names, ZijinDetailQuery.getHeaderColumns(query), model.flags);
		query.listview.setListHeader(query.header);

		if (query.simpleListAdapter != null) {
			query.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
