/*
 * Delivers a prompt response to the owning list's forum callback as type 2. PushMessageLoader
 * posts it to the list's handler, and nothing happens when no callback is set.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageList;

import org.json.JSONObject;

class PromptResultTask implements Runnable{
	
	final PushMessageLoader loader;
	final JSONObject result;
	
	PromptResultTask(PushMessageLoader loader, JSONObject result) {
		this.loader = loader;
		this.result = result;
	}

	@Override
	public void run() {
		if(PushMessageList.getForumCallback(loader.owner) != null){
			PushMessageList.getForumCallback(loader.owner).forumDataBack(2, result);
		}
	}
}
