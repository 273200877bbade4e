/*
 * Timer job that hides the waiting dialog and then shows the timeout toast, by posting codes 2 and
 * 3 to the content handler in that order.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageContent;

import java.util.TimerTask;

public class PushMessageTimeoutTask extends TimerTask {

	final PushMessageContent content;

	public PushMessageTimeoutTask(PushMessageContent content) {
		super();
		this.content = content;
	}

	@Override
	public void run() {

		PushMessageContent.getHandler(content).obtainMessage(2).sendToTarget();
		PushMessageContent.getHandler(content).obtainMessage(3).sendToTarget();
	}

}
