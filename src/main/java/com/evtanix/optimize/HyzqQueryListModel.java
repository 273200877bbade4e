package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqQuery;

public class HyzqQueryListModel extends BaseListModel {

	final RzrqHyzqQuery query;

	public HyzqQueryListModel(RzrqHyzqQuery query) {
		super(query);
		this.query = query;
		// Column names and ids are read from the query screen when the model is built.
		names = RzrqHyzqQuery.getColumnNames(query);
		ids = RzrqHyzqQuery.getColumnIds(query);
	}

}
