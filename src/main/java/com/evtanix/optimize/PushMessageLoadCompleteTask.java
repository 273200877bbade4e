package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageList;

/**
 * Runs on the list's handler after a load. It redraws the list and sends callback type 1 only when
 * messages exist.
 */
class PushMessageLoadCompleteTask implements Runnable {
    final PushMessageLoader loader;

    PushMessageLoadCompleteTask(PushMessageLoader loader){
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.owner.onRefreshComplete();
		PushMessageList.getAdapter(loader.owner).notifyDataSetChanged();
		PushMessageList.onListUpdated(loader.owner);
		if(PushMessageList.getMessageList(loader.owner) != null 
				&& !PushMessageList.getMessageList(loader.owner).isEmpty()){
			if(PushMessageList.getForumCallback(loader.owner) != null){
				PushMessageList.getForumCallback(loader.owner).forumDataBack(1, null);
			}		
		}
	}
}
