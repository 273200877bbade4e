/*
 * Handler bound to the looper of the thread that constructs it. It shows results or clears the
 * owner's name, code and balance views, depending on the message code.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.ggqq.StockOptionYanShengToYinHangLayout;

public class YanShengResultHandler extends Handler {

	final StockOptionYanShengToYinHangLayout owner;
	
	/**
	 * Kept private, so callers go through the public constructor below, which delegates here and
	 * keeps only the owner.
	 */
	private YanShengResultHandler(StockOptionYanShengToYinHangLayout owner) {
		this.owner = owner;
	}
	
	public YanShengResultHandler(StockOptionYanShengToYinHangLayout owner, YanShengDismissDialogClickListener dismissDialogClickListener) {
		this(owner);
	}

	@Override
	public void handleMessage(Message msg) {
		// Code 1 shows a MessageResponse result. Code 2 clears name, code and balance. Any other code is
		// ignored.
		switch (msg.what) {
		case 1:
			// For code 1, msg.obj must be a MessageResponse, or this cast throws
			// ClassCastException.
			MessageResponse entry = (MessageResponse) msg.obj;
			StockOptionYanShengToYinHangLayout.showResult(this.owner, entry);
			break;
		case 2:
			StockOptionYanShengToYinHangLayout.getNameView(this.owner).setText("");
			StockOptionYanShengToYinHangLayout.getCodeView(this.owner).setText("");
			StockOptionYanShengToYinHangLayout.getBalanceView(this.owner).setText("");
			break;
		default:
			break;
		}
	}

}
