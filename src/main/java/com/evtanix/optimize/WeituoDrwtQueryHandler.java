/*
 * Message handler for the query component. what 1 passes a FundResponse reply to the owner
 * together with the owner's table model. what 2 shows the login_first text as a toast.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.WeituoDrwtQueryComponentBase;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WeituoDrwtQueryHandler extends Handler {
	final WeituoDrwtQueryComponentBase owner;
	
	public WeituoDrwtQueryHandler(WeituoDrwtQueryComponentBase owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Replies that are not a FundResponse are dropped.
			if (message.obj instanceof FundResponse) {
				// The owner's own table model is passed in, so the reply is written into the table
				// it displays.
				owner.handleTableDataReply(
						(FundResponse) message.obj, 
						owner.tableModel);
			}
			break;
		case 2:
			// The prompt text comes from string resources, and any what value other than 1 or 2 is
			// ignored.
			String prompt = owner.getContext().getResources()
					.getString(R.string.login_first);
			ToastMaker.makeText(this.owner.getContext(), 
					prompt, 
					4000,
					1).show();
			break;
		default:
			break;
		}
	}

}
