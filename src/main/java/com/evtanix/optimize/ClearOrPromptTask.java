/*
 * Sends one forum operation request for a message list and reports the outcome through toasts.
 * Before the request it arms a timeout task on the list's shared timer, and afterwards it cancels
 * and clears that task, so the timeout only fires if the request is still running when the delay
 * ends. A result code r of 1 empties the list's messages and notifies the list. A code of -1, or
 * any caught exception, shows a generic failure toast. Any other code shows the server's msg text
 * when it is non-empty.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class ClearOrPromptTask implements Runnable{
	
	final PushMessageList list;
	final int op;
	
	public ClearOrPromptTask(PushMessageList list, int op) {
		this.list = list;
		this.op = op;
	}
	
	@Override
	public void run() {
		if(PushMessageList.getTimer(list) != null){
			PushMessageList.setTimeoutTask(list, new RequestTimeoutTask(list));
			// 20*1000 milliseconds is a 20 second delay; when it fires, the timeout task posts its
			// notification to the list's handler.
			PushMessageList.getTimer(list).schedule(PushMessageList.getTimeoutTask(list), 20*1000);
		}
		JSONObject json;
		String requestURL = list.getResources().getString(R.string.push_message_clearorprompt_url);
		try{
			String response = HttpRequestHelper.request(requestURL, PushMessageList.getRequestParams(list).buildForumOpParams(op), 1);
			json = new JSONObject(response);
			// optInt returns 0 when r is missing, so a reply without r falls through to the msg
			// branch.
			if(json.optInt("r") == 1){
				ToastMaker.makeText(list.getContext(), "操作成功！", 2000, 2).show();
				PushMessageList.getMessageList(list).clear();
				PushMessageList.onMessagesCleared(list);
			}else if(json.optInt("r") == -1){
				ToastMaker.makeText(list.getContext(), "操作失败，请稍后重试！", 2000, 4).show();
			}else{
				// optString returns an empty string for a missing key, so an absent or empty msg
				// shows no toast.
				if(!"".equals(json.optString("msg"))){
					ToastMaker.makeText(list.getContext(), json.optString("msg"), 2000, 4).show();
				}
			}
		}catch (ClientProtocolException e) {
			e.printStackTrace();
			ToastMaker.makeText(list.getContext(), "操作失败，请稍后重试！", 2000, 4).show();
		} catch (IOException e) {
			e.printStackTrace();
			ToastMaker.makeText(list.getContext(), "操作失败，请稍后重试！", 2000, 4).show();
		} catch (JSONException e) {
			e.printStackTrace();
			ToastMaker.makeText(list.getContext(), "操作失败，请稍后重试！", 2000, 4).show();
		}
		// Both checks are needed because the timeout task may already have fired and set itself
		// back to null.
		if(PushMessageList.getTimer(list) != null && PushMessageList.getTimeoutTask(list) != null){
			PushMessageList.getTimeoutTask(list).cancel();
			PushMessageList.setTimeoutTask(list, null);
		}
	}
}
