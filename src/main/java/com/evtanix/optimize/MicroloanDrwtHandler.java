/*
 * Dispatches messages for a MicroloanDrwt: what 1 passes a FundResponse payload to
 * MicroloanDrwt.handleTableData, and what 2 shows the login_first string through ToastMaker.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroloanDrwt;
import com.evtanix.plat.android.HongtaSecurity.R;

public class MicroloanDrwtHandler extends Handler {

	final MicroloanDrwt drwt;

	public MicroloanDrwtHandler(MicroloanDrwt microloanDrwt) {
		this.drwt = microloanDrwt;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A payload of any other type, including null, is dropped without a call.
			if (!(msg.obj instanceof FundResponse)) {
				return;
			}
			MicroloanDrwt.handleTableData(this.drwt, (FundResponse) msg.obj);
			break;

		case 2:
			ToastMaker.makeText(this.drwt.getContext(),
				this.drwt.getContext().getResources().getString(R.string.login_first),
				4000, 1).show();
			break;
		}
	}

}
