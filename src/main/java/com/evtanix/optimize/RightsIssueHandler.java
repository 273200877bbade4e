/*
 * Routes replies for a rights-issue query page by message code. Table data goes to
 * handleTableDataReply together with the page's paging helper, and text data goes to
 * handleTextDataReply.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeituoQueryRightsIssue;

public class RightsIssueHandler extends Handler {
	
	final WeituoQueryRightsIssue owner;
	
	public RightsIssueHandler(WeituoQueryRightsIssue owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		// what 1 must carry a FundResponse and 2 a MessageResponse; other objects or codes are ignored.
		switch (msg.what) {
		case 1:
			if (msg.obj instanceof FundResponse) {
				// The paging helper is looked up from the owner each time a message is handled;
				// this handler does not store it.
				owner.handleTableDataReply((FundResponse)msg.obj, WeituoQueryRightsIssue.getPageHelper(owner));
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
