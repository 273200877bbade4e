/*
 * Routes messages to a WeituoLsQueryComponentBase. Code 1 delivers table data, code 2 shows the
 * login_first toast, and other codes do nothing.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeituoLsQueryComponentBase;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LsQueryComponentHandler extends Handler {
	final WeituoLsQueryComponentBase component;

	public LsQueryComponentHandler(WeituoLsQueryComponentBase paramWeituoLsQueryComponentBase) {
		this.component = paramWeituoLsQueryComponentBase;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			break;
		case 1:
			// Only a FundResponse obj reaches handleTableDataReply, together with the current paging
			// state.
			if ((paramMessage.obj instanceof FundResponse)) {
				this.component.handleTableDataReply((FundResponse) paramMessage.obj,
						WeituoLsQueryComponentBase.getPagingState(this.component));
			}
			break;
		case 2:
			// Code 2 only shows a toast and changes no component state.
			ToastMaker.makeText(this.component.getContext(), this.component.getContext().getResources().getString(
					R.string.login_first), 4000, 1).show();
		}
	}
}
