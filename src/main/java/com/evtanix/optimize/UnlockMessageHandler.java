/*
 * Handler that routes messages to StockOptionLockAndUnlock by their what code. Code 1 passes a
 * MessageResponse, 2 a FundResponse and 4 a CtrlDataReply, each taken from obj. Code 3 resets
 * state and requests a refresh, and any other code is ignored. It uses the implicit Handler()
 * constructor, so it runs on the looper of the thread that creates it.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.ggqq.StockOptionLockAndUnlock;

public class UnlockMessageHandler extends Handler {

	final StockOptionLockAndUnlock unlock;
	
	private UnlockMessageHandler(StockOptionLockAndUnlock unlock) {
		this.unlock = unlock;
	}

	public UnlockMessageHandler(StockOptionLockAndUnlock unlock, PasswordInputWatcher tag) {
		this(unlock);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			MessageResponse response = (MessageResponse) msg.obj;
			StockOptionLockAndUnlock.handleMessageResponse(unlock, response);
			break;
		case 2:
			StockOptionLockAndUnlock.handleFundResponse(unlock, (FundResponse) msg.obj);
			break;
		case 3:
			StockOptionLockAndUnlock.resetState(unlock);
			StockOptionLockAndUnlock.requestRefresh(unlock);
			break;
		case 4:
			StockOptionLockAndUnlock.handlePriceResponse(unlock, (CtrlDataReply) msg.obj);
			break;
		}
	}
	
}
