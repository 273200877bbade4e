/*
 * Routes messages to a TransactionLSWeiTuoPage: what 7 with a FundResponse fills its table, and
 * what 8 with a MessageResponse opens a dialog from its URL. A wrong object type or any other code
 * is dropped, because each cast is guarded by instanceof.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.bjhg.TransactionLSWeiTuoPage;

public class LsTransactionHandler extends Handler {

	
	final TransactionLSWeiTuoPage page;
	
	public LsTransactionHandler(TransactionLSWeiTuoPage page) {
		this.page = page;
	}
	

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 7:
			if (msg.obj instanceof FundResponse) {
				TransactionLSWeiTuoPage.showTable(page, (FundResponse) msg.obj);
			}
			break;
			
		case 8:
			if (msg.obj instanceof MessageResponse) {
				MessageResponse mr = (MessageResponse) msg.obj;
				DialogUtils.showDialog(page.getContext(), mr.getUrl());
			}
			break;
		default:
			break;
		}
	}
	

}
