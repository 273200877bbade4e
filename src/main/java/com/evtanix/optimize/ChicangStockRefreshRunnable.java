/*
 * Captures the stock list view and two key strings, then passes them unchanged to the stock list's
 * handleResult when run, on whichever thread this runnable is posted to.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangStockList;

public class ChicangStockRefreshRunnable implements Runnable {
	

	final String srcKey;
	final String newKey;

	final HkUsTradeChicangStockList chicangView;
	
	public ChicangStockRefreshRunnable(HkUsTradeChicangStockList view, String src_key_string,
			String new_key_string) {
		chicangView = view;
		srcKey = src_key_string;
		newKey = new_key_string;
	}

	@Override
	public void run() {
		HkUsTradeChicangStockList.handleResult(chicangView, srcKey, newKey);
	}

}
