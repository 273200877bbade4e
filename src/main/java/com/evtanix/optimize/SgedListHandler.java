/*
 * Routes replies for the sged list page by message code. Table data goes to handleTableDataReply
 * with the page helper, and text data goes to handleTextDataReply.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeituoSgedList;

public class SgedListHandler extends Handler {

	final WeituoSgedList owner;
	
	public SgedListHandler(WeituoSgedList owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 1 must carry a FundResponse and 2 a MessageResponse; anything else is ignored.
		switch (msg.what) {
		case 1:
			if (msg.obj instanceof FundResponse) {
				// The page helper is fetched from the owner at delivery time and is not kept in
				// this handler.
				owner.handleTableDataReply((FundResponse)msg.obj, WeituoSgedList.getPageHelper(owner));
			}
			break;
		case 2:
			if (msg.obj instanceof MessageResponse) {
				owner.handleTextDataReply((MessageResponse)msg.obj);
			}
			break;
		default:
			break;
		}
	}
}
