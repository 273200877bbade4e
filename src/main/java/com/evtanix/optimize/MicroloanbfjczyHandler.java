package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanbfjczy;
import com.evtanix.plat.android.HongtaSecurity.R;

public class MicroloanbfjczyHandler extends Handler {
	final WeituoMicroloanbfjczy page;

	public MicroloanbfjczyHandler(WeituoMicroloanbfjczy page) {
		super();
		this.page = page;
	}

	/**
	 * Code 1 handles a FundResponse reply and drops any other obj. Code 2 shows the login-first
	 * toast. Other codes are ignored.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
		    break;
		case 1:
		    if (message.obj instanceof FundResponse)
		        WeituoMicroloanbfjczy.handleReply(page, (FundResponse) message.obj);
		break;
		
		case 2:
		    ToastMaker.makeText(page.getContext(), page.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
		break;
		}
	}

}
