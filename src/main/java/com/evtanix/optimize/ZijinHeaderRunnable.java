/*
 * Sets up the header the same way as ZijinHeaderModelRunnable, but the labels come from the passed
 * headers array instead of the model's names. The model still supplies the flags.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ZijinDetailQuery;

public class ZijinHeaderRunnable implements Runnable {
	final ZijinDetailQuery query;
	final ZijinDetailModel model;
	final String[] headers;

	public ZijinHeaderRunnable(ZijinDetailQuery query, ZijinDetailModel model,
			String[] headers) {
		this.query = query;
		this.model = model;
		this.headers = headers;
	}

	@Override
	public void run() {
		query.header.setModel(model);
		query.header.setValues(headers, ZijinDetailQuery.getHeaderColumns(query), model.flags);
		query.listview.setListHeader(query.header);

		// A null adapter skips only the refresh; the header has already been installed above.
		if (query.simpleListAdapter != null) {
			query.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
