package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJXX;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Handles Xx messages by what code. Code 1 passes a FundResponse to the owner's list handler, and
 * code 2 shows a login-first toast. Any other code is ignored, as is code 1 with another object
 * type.
 */
public class XxMessageHandler extends Handler {
	final JjphywJJXX owner;

	public XxMessageHandler(JjphywJJXX owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 1:
			if (msg.obj instanceof FundResponse) {
				JjphywJJXX.handleListReply(owner, (FundResponse) msg.obj);
			}
			break;
		case 2:
			ToastMaker.makeText(owner.getContext(), owner
					.getContext().getResources()
							.getString(R.string.login_first), 4000,
					1).show();
			break;
		}
	}
}
