/*
 * Routes messages to a WeituoLsComponentBase. Code 1 delivers table data with the component's
 * paging state, code 2 shows the login_first toast, and other codes do nothing.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeituoLsComponentBase;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LsComponentBaseHandler extends Handler {
	final WeituoLsComponentBase component;

	public LsComponentBaseHandler(WeituoLsComponentBase paramWeituoLsComponentBase) {
		this.component = paramWeituoLsComponentBase;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			break;
		case 1:
			// Only a FundResponse obj is passed on. Anything else is dropped silently.
			if ((paramMessage.obj instanceof FundResponse)) {
				// The paging state is read when the message is handled, not when it was sent.
				this.component.handleTableDataReply((FundResponse) paramMessage.obj,
						WeituoLsComponentBase.pagingStateOf(this.component));
			}
			break;
		case 2:
			ToastMaker.makeText(this.component.getContext(), this.component.getContext().getResources().getString(
					R.string.login_first), 4000, 1).show();
		}
	}
}
