/*
 * List model for the bookable-securities component. It passes the component to the base model,
 * then sets table id 4445 and the column ids reported by the component.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * 可预约证券列表模型
 *
 */
public class BookableSecuritiesListModel extends BaseListModel {
	final RzrqZrtYyjeBookableSecurities securities;
	
	public BookableSecuritiesListModel(
			RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities) {
		super(rzrqZrtYyjeBookableSecurities);
		securities = rzrqZrtYyjeBookableSecurities;
		this.tableId = 4445;
		this.ids = RzrqZrtYyjeBookableSecurities.getColumnIds(securities);
	}

}
