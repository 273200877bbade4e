/*
 * List model for the ZijinDetailQuery page. It uses table id 0, and its column ids and header
 * names are taken from the query at construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ZijinDetailQuery;

public class ZijinDetailModel extends BaseListModel {
	final ZijinDetailQuery query;

	public ZijinDetailModel(ZijinDetailQuery query) {
		super(query);
		this.query = query;
		tableId = 0;
		ids = ZijinDetailQuery.getColumnIds(query);
		names = ZijinDetailQuery.getHeaderValues(query);
	}
}
