/*
 * Updates the list adapter and then reports the refresh to the list; adapter changes must happen
 * on the UI thread, so this has to run there.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageList;

public class PushMessageListRefreshTask implements Runnable{

	final PushMessageList list;
	
	public PushMessageListRefreshTask(PushMessageList list) {
		this.list = list;
	}

	@Override
	public void run() {
		PushMessageList.getAdapter(list).notifyDataSetChanged();
		PushMessageList.onDataRefreshed(list);
	}

}
