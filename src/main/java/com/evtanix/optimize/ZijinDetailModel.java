package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ZijinDetailQuery;

/**
 * List model for the capital query. It starts at row 0 and uses the query's column ids and header
 * values.
 */
public class ZijinDetailModel extends BaseListModel {
	final ZijinDetailQuery query;

	public ZijinDetailModel(ZijinDetailQuery query) {
		super(query);
		this.query = query;
		firstRow = 0;
		columnIds = ZijinDetailQuery.getColumnIds(query);
		headerValues = ZijinDetailQuery.getHeaderValues(query);
	}
}
