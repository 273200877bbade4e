/*
 * Fills the TransactionPage table when a message with what 7 carries a FundResponse. Any other
 * code or object type is ignored, since the cast is guarded.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.bjhg.TransactionPage;

public class TransactionPageHandler extends Handler {

	final TransactionPage page;
	
	
	public TransactionPageHandler(TransactionPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 7:
			if (msg.obj instanceof FundResponse) {
				TransactionPage.showTable(page, (FundResponse) msg.obj);
			}
			break;
		default:
			break;
		}
	}
	
}
