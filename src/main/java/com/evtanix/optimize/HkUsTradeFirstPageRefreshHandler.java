package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeFirstPage;

public class HkUsTradeFirstPageRefreshHandler extends Handler {


	final HkUsTradeFirstPage page;
	
	public HkUsTradeFirstPageRefreshHandler(HkUsTradeFirstPage instance) {
		page = instance;
	}

	@Override
	public void handleMessage(Message message) {
		if (message == null) {
			return;
		}
		// Message 1 schedules a message 2 after getRefreshDelay, and message 2 runs
		// onRefreshTimer. A null message or any other code is ignored.
		switch (message.what) {
		case 1:
			HkUsTradeFirstPage.getRefreshHandler(page)
					.postDelayed(
							new FirstPageDelayedRunnable(this),
							HkUsTradeFirstPage.getRefreshDelay(page));
			break;
		case 2:
			HkUsTradeFirstPage.onRefreshTimer(page);
			break;
		}
	}

}
