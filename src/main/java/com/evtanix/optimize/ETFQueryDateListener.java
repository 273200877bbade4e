/*
 * Reacts to a date-range pick on the ETF page by calling its request(); the chosen first and end
 * dates are not passed on.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.etf.ETFCXCJ;

public class ETFQueryDateListener implements OnQueryDateClickListener {
	final ETFCXCJ page;

	public ETFQueryDateListener(ETFCXCJ page) {
		this.page = page;
	}

	@Override
	public void onQueryDateClick(String firstDate, String endDate) {
		page.request();
	}
}
