/*
 * Defers the stock list's handleResult call: the view and both keys are fixed at construction and
 * passed through unchanged when run, doing the same work as ChicangStockRefreshRunnable.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangStockList;

public class ChicangStockUpdateRunnable implements Runnable {
	
	final String srcKey;
	final String newKey;

	final HkUsTradeChicangStockList chicangView;
	
	public ChicangStockUpdateRunnable(HkUsTradeChicangStockList view, String src_key_string,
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
