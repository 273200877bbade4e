/*
 * Sends a refresh-timer tick to the first page's refresh handler when run, reaching the page
 * through the handler instance it was given.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeFirstPage;

class FirstPageDelayedRunnable implements Runnable {

	final HkUsTradeFirstPageRefreshHandler handler4;

	FirstPageDelayedRunnable(HkUsTradeFirstPageRefreshHandler instance) {
		handler4 = instance;
	}

	@Override
	public void run() {
		// Code 2 is the one HkUsTradeFirstPageRefreshHandler treats as the refresh-timer tick.
		Message msg = new Message();
		msg.what = 2;
		// A fresh Message is built each run because a message already sent cannot be sent again.
		HkUsTradeFirstPage.getRefreshHandler(handler4.page).sendMessage(msg);
	}

}
