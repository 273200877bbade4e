/*
 * Handler for RzrqPrepayAdd that acts only on message code 1 and ignores other codes. For code 1
 * it drops focus and the keyboard, gives the entered code to the stock selector and clears the
 * inputs. It then requests stock info for the current stock item.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepayAdd;

public class PrepayAddHandler extends Handler {

	final RzrqPrepayAdd addView;

	public PrepayAddHandler(RzrqPrepayAdd addView) {
		super();
		this.addView = addView;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.addView.clearFocus();
			RzrqPrepayAdd.hideKeyboard(this.addView);
			// The input code is read and passed to the selector before clearInputs runs.
			RzrqPrepayAdd.getStockSelector(this.addView).setStock(RzrqPrepayAdd.getInputCode(this.addView));
			RzrqPrepayAdd.clearInputs(this.addView);
			RzrqPrepayAdd.getStockInfoClient(this.addView).setStockInfo(RzrqPrepayAdd.getStockItem(this.addView));
			// setStockInfo must come before request, so that the request is made for the stock
			// item that was just set.
			RzrqPrepayAdd.getStockInfoClient(this.addView).request();
			break;
		default:
			break;
		}
	}
}
