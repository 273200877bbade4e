package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeFirstPage;

public class HkUsTradeFirstPageRefreshRunnable implements Runnable {

	final HkUsTradeFirstPage page;
	final String[][] rows;

	public HkUsTradeFirstPageRefreshRunnable(HkUsTradeFirstPage instance2,
			String[][] table_rows) {
		page = instance2;
		rows = table_rows;
	}

	@Override
	public void run() {

		// Stops the refresh animation before filling the table. A missing button does not stop the
		// table update.
		if (HkUsTradeFirstPage.getRefreshButton(page) != null) {
			HkUsTradeFirstPage.getRefreshButton(page).clearAnimation();
		}

		HkUsTradeFirstPage.updateTable(page, rows);
	}

}
