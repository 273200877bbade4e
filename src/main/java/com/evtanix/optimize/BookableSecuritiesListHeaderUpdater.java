/*
 * Runnable that applies a new model and column values to the list header. Once the component has
 * an adapter, it sets both on the header along with the component's header data, installs the
 * header on the list view and tells the adapter to redraw. Without an adapter, nothing changes.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * 可预约证券列表刷新视图
 *
 */
public class BookableSecuritiesListHeaderUpdater implements Runnable {
	final RzrqZrtYyjeBookableSecurities securities;
	final BookableSecuritiesListModel model;
	final String[] values;
	
	public BookableSecuritiesListHeaderUpdater(
			RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities,
			BookableSecuritiesListModel newModel,
			final String[] arrays) {
		securities = rzrqZrtYyjeBookableSecurities;
		model = newModel;
		values = arrays;
	}

	@Override
	public void run() {
		if (securities.simpleListAdapter != null) {
			// Model and values are set before setListHeader, so the header is complete when the
			// list takes it.
			securities.header.setModel(model);
			securities.header.setValues(
					values,
					RzrqZrtYyjeBookableSecurities.getHeaderData(securities));
			securities.listview.setListHeader(securities.header);
			if (securities.simpleListAdapter != null) {
				securities.simpleListAdapter.notifyDataSetChanged();
			}
		}
	}
}
