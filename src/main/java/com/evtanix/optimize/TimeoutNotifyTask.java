/*
 * Handles a request timeout on the list's handler: it ends the list's refresh, shows a timeout
 * toast, and clears the list's timeout task so ClearOrPromptTask does not try to cancel it later.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageList;

class TimeoutNotifyTask implements Runnable{
	
	final RequestTimeoutTask timeoutTask;
	
	TimeoutNotifyTask(RequestTimeoutTask timeoutTask) {
		this.timeoutTask = timeoutTask;
	}

	@Override
	public void run() {
		timeoutTask.list.onRefreshComplete();
		ToastMaker.makeText(timeoutTask.list.getContext(), "请求超时", 2000, 4).show();
		PushMessageList.setTimeoutTask(timeoutTask.list, null);
	}
}
