/*
 * Receives forum results; PromptResultTask calls forumDataBack with type 2 and the prompt
 * response.
 */
package com.evtanix.optimize;

import org.json.JSONObject;

public interface ForumDataCallback {
	public void forumDataBack(int type, JSONObject data);
	public void forumForceGround(FilterItem forum);
}
