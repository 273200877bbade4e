/*
 * Receives account data callbacks for the first page: errors are ignored, and any data change
 * posts a FirstPageRefreshPostRunnable to the page so the reset and new request run on the UI
 * thread.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeFirstPage;

public class FirstPageDataCallback implements HkUsAccountCallback {

	final HkUsTradeFirstPage page;

	public FirstPageDataCallback(HkUsTradeFirstPage instance) {
		page = instance;
	}

	@Override
	public void onError(String first, String second, String third, String fourth) {

	}

	@Override
	public void onDataChanged(String first, String second, String third, String fourth) {
		page.post(
				new FirstPageRefreshPostRunnable(this));
	}

}
