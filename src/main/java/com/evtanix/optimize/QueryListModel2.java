package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqQuery;

public class QueryListModel2 extends BaseListModel {

	final RzrqHyzqQuery query;

	public QueryListModel2(RzrqHyzqQuery query) {
		super(query);
		this.query = query;
		// Column names and ids are read from the query screen when the model is built.
		names = RzrqHyzqQuery.getColumnNames(query);
		ids = RzrqHyzqQuery.getColumnIds(query);
	}

}
