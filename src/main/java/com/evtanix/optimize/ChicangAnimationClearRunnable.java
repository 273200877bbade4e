/*
 * Stops any animation on the stock list's refresh button when run; if the view has no refresh
 * button yet, nothing happens.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeChicangStockList;

public class ChicangAnimationClearRunnable implements Runnable {
	
	final HkUsTradeChicangStockList chicangView;

	public ChicangAnimationClearRunnable(HkUsTradeChicangStockList view) {
		chicangView = view;
	}

	@Override
	public void run() {

		if (HkUsTradeChicangStockList.getRefreshButton(chicangView) != null) {
			HkUsTradeChicangStockList.getRefreshButton(chicangView).clearAnimation();
		}
	}

}
