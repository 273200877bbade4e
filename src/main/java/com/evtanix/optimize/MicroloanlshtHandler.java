/*
 * Handles messages for the WeituoMicroloanlsht page. A what of 3 passes a FundResponse reply to
 * the page, 4 shows the login-first toast, and any other code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanlsht;
import com.evtanix.plat.android.HongtaSecurity.R;

public class MicroloanlshtHandler extends Handler {
	final WeituoMicroloanlsht page;

	public MicroloanlshtHandler(WeituoMicroloanlsht page) {
		// The no-argument super() binds the handler to the Looper of the thread that creates it.
		super();
		this.page = page;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
		    break;
		case 3:
		    // A code 3 message whose obj is not a FundResponse is dropped without any notice.
		    if (message.obj instanceof FundResponse)
		        WeituoMicroloanlsht.handleReply(page, (FundResponse) message.obj);
		break;
		
		case 4:
		    ToastMaker.makeText(page.getContext(), page.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
		break;
		
		}
	}

}
