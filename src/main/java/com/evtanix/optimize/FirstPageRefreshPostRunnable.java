/*
 * Reloads the first page after a data change: data, views and status are reset in that order, then
 * a new request starts from the cleared state.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeFirstPage;

class FirstPageRefreshPostRunnable implements Runnable {

	final FirstPageDataCallback callback5;
	
	FirstPageRefreshPostRunnable(FirstPageDataCallback instance) {
		callback5 = instance;
	}

	@Override
	public void run() {
		HkUsTradeFirstPage.resetData(callback5.page);
		HkUsTradeFirstPage.resetViews(callback5.page);
		HkUsTradeFirstPage.resetStatus(callback5.page);
		callback5.page.request();
	}
}
