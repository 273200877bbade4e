/*
 * Runs on the Looper of the thread that creates it and routes the messages from
 * BaseDataComponent.receive to the owner's handle methods: code 1 for table data, 2 for control
 * data, 3 for text data.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

class ComponentHandler extends Handler {
	final BaseDataComponent owner;

	ComponentHandler(BaseDataComponent owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		// Any other code, or an obj of the wrong type, is dropped.
		switch (msg.what) {
		case 1:
			if (msg.obj instanceof FundResponse) {
				FundResponse bundle = (FundResponse) msg.obj;
				owner.handleTableData(bundle);
			}
			break;

		case 2:
			if (msg.obj instanceof CtrlDataReply) {
				CtrlDataReply reply = (CtrlDataReply) msg.obj;
				owner.handleCtrlData(reply);
			}
			break;

		case 3:
			if (msg.obj instanceof MessageResponse) {
				MessageResponse entry = (MessageResponse) msg.obj;
				owner.handleTextData(entry);
			}
			break;
		}
	}
}
