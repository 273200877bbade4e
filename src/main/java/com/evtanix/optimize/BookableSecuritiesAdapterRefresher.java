/*
 * Runnable that tells the bookable-securities list adapter that its data changed, so the list
 * redraws. It does nothing when the component has no adapter yet.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * 刷新可预约证券列表
 *
 */
public class BookableSecuritiesAdapterRefresher implements Runnable {
	final RzrqZrtYyjeBookableSecurities securities;
	
	public BookableSecuritiesAdapterRefresher(
			RzrqZrtYyjeBookableSecurities rzrqZrtYyjeBookableSecurities) {
		this.securities = rzrqZrtYyjeBookableSecurities;
	}

	@Override
	public void run() {
		if (securities.simpleListAdapter != null) {
			securities.simpleListAdapter.notifyDataSetChanged();
		}
	}

}
