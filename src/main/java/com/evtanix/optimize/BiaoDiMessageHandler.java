/*
 * Turns messages posted to the BiaoDi page's handler into page actions. A message with what 1
 * carries a FundResponse that is passed to the page. What 2 shows the login_first string resource
 * as a toast. Any other what value is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanBiaoDi;
import com.evtanix.plat.android.HongtaSecurity.R;

public class BiaoDiMessageHandler extends Handler {
	final MicroLoanBiaoDi owner;

	public BiaoDiMessageHandler(MicroLoanBiaoDi owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Only FundResponse payloads are handled; anything else is dropped.
			if ((msg.obj instanceof FundResponse)) {
				// The cast is done only after the instanceof check, so a wrong payload type cannot
				// throw here.
				MicroLoanBiaoDi
						.handleFundResponse(owner, (FundResponse) msg.obj);
			}
			break;
		case 2:
			// The text comes from the page's resources on each call, so it follows the current
			// locale.
			ToastMaker
					.makeText(
							owner.getContext(),
							owner.getContext().getResources()
									.getString(R.string.login_first), 4000, 1)
					.show();
			break;
		}
	}
}
