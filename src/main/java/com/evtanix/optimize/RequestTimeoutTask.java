/*
 * Fired by the list's Timer, it posts a TimeoutNotifyTask to the list's handler instead of acting
 * on the timer thread.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageList;

import java.util.TimerTask;

public class RequestTimeoutTask extends TimerTask {
	
	final PushMessageList list;

	public RequestTimeoutTask(PushMessageList list){
		this.list = list;
	}
	
	@Override
	public void run() {
		PushMessageList.getHandler(list).post(new TimeoutNotifyTask(this));
	}
}
