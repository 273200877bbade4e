/*
 * Dispatches messages for WeituoMicroloanBcxq: what 1 passes a FundResponse to handleTableData, 2
 * shows the login_first toast, and 3 calls showAlter with a MessageResponse's URL.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanBcxq;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WeituoBcxqHandler extends Handler {

	final WeituoMicroloanBcxq bcxq;

	public WeituoBcxqHandler(WeituoMicroloanBcxq microloanBcxq) {
		bcxq = microloanBcxq;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// For codes 1 and 3, a payload of the wrong type or a null payload is ignored, as are
			// unknown codes.
			if (msg.obj != null && msg.obj instanceof FundResponse) {
				WeituoMicroloanBcxq.handleTableData(bcxq, (FundResponse) msg.obj);
			}
			break;

		case 2:
			ToastMaker.makeText(bcxq.getContext(), bcxq.getContext().getResources().getString(R.string.login_first),
					4000, 1).show();
			break;
		case 3:
			if (msg.obj != null && msg.obj instanceof MessageResponse) {
				MessageResponse entry = (MessageResponse) msg.obj;
				bcxq.showAlter(entry.getUrl());
			}
			break;

		default:
			break;
		}
	}

}
