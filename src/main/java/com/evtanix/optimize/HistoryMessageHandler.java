/*
 * Dispatches messages for the transfer-history screen by their what code. Code 1 carries a
 * FundResponse with table data, 2 shows a login-first toast, and 3 carries a MessageResponse for
 * text handling. Other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.dyh.DYHZjlscxransferHistory;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HistoryMessageHandler extends Handler {
	final DYHZjlscxransferHistory history;

	public HistoryMessageHandler(DYHZjlscxransferHistory history) {
		this.history = history;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A what of 1 whose obj is not a FundResponse is dropped without notice.
			if (msg.obj instanceof FundResponse) {
				FundResponse bundle = (FundResponse) msg.obj;
				DYHZjlscxransferHistory.handleTableData(history, bundle);
			}
			break;
		case 2:
			String strTmp = history.getContext().getResources().getString(R.string.login_first);
			ToastMaker.makeText(history.getContext(), strTmp, 4000, 1).show();
			break;
		case 3:
			// obj must be a MessageResponse here; another type throws ClassCastException.
			DYHZjlscxransferHistory.handleTextMessage(history, (MessageResponse) msg.obj);
			break;
		default:
			break;
		}
	}
}
