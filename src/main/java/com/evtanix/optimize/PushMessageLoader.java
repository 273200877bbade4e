/*
 * Loads one page of pushed messages for its owner list and then, only when a setting allows it, a
 * prompt state. It resets paging when the list asks for it, picks the latest or history URL and
 * parameter set, parses the reply, appends the messages to the list's shared collection, and
 * updates the page index, hasData and hasMore. A PushMessageLoadCompleteTask is posted to the
 * list's handler once the page is processed, and also from finishAfterError on any caught network
 * or JSON failure.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageLoader implements Runnable {
    final PushMessageList owner;

    public PushMessageLoader(PushMessageList list){
		owner = list;
	}

	
	@Override
	public void run() {
		PushMessageList.stopLoading(owner);
		PushMessageList.startLoading(owner);
		try {
			// A reset rewinds to page 1 and empties the collection before the request, so this
			// reply replaces the shown messages instead of extending them.
			if(PushMessageList.isNeedReset(owner)){
				PushMessageList.setPageIndex(owner, 1);
				PushMessageList.getMessageList(owner).clear();
				PushMessageList.setNeedReset(owner, false);
			}
			// pageNo must be set before the builders run; only buildHistoryParams sends it, as
			// page.page.
			PushMessageList.getRequestParams(owner).pageNo = String.valueOf(PushMessageList.getPageIndex(owner));
			ArrayList<BasicNameValuePair> params = null;
			// Latest mode pairs the main URL with buildHistoryParams, and the other mode pairs the
			// history URL with buildForumParams. Either builder returns null when phone is empty,
			// and the history builder also does so when startTime is empty.
			if(PushMessageList.isLatestMode(owner)){
				PushMessageList.setRequestUrl(owner, owner.getContext().getResources().getString(R.string.push_message_url));
				params = PushMessageList.getRequestParams(owner).buildHistoryParams();
			}else{
				PushMessageList.setRequestUrl(owner, owner.getContext().getResources().getString(R.string.push_message_url_history));
				params = PushMessageList.getRequestParams(owner).buildForumParams();
			}
			Logger.logDebug("PushMessageList", "requestURl=" + PushMessageList.getRequestUrl(owner) + PushMessageList.getPageIndex(owner));
			String response = HttpRequestHelper.request(PushMessageList.getRequestUrl(owner), params, 2);
			PushMessageResponse prm = PushMessageList.parseResponse(response);
			// lastCount holds only this page's size and is used below to detect a short page.
			PushMessageList.setLastCount(owner, prm.getMessages().size());
			
			if(PushMessageList.getMessageList(owner) == null){
				PushMessageList.setMessageList(owner, new ArrayList<PushMessageItem>());
			}
			
			/* pageCount代表总的页数，与当前页码比较判断是否需要翻到下一页*/
			if (prm.getPageInfo().pageCount > PushMessageList.getPageIndex(owner)) {
				// With pageCount 3, page indexes 1 and 2 call nextPage and index 3 does not.
				PushMessageList.nextPage(owner);
			}
			if(prm != null && prm.getMessages().size() > 0){
				PushMessageList.setHasData(owner, true);
				PushMessageList.getMessageList(owner).addAll(prm.getMessages());
			}
			// hasMore turns false when this page held fewer than 20 messages or the collection has
			// reached the server's total. For example, a full page of 20 with 40 collected and
			// totalCount 40 stops, while 20 collected of 60 continues. Nothing here sets it back
			// to true.
			if(PushMessageList.getLastCount(owner) < 20
					|| PushMessageList.getMessageList(owner).size() >= prm.getPageInfo().totalCount){
				PushMessageList.setHasMore(owner, false);
			}
			PushMessageList.stopLoading(owner);
			// Completion is posted before the optional prompt request, so the list can show its
			// messages without waiting for that request.
			PushMessageList.getHandler(owner).post(new PushMessageLoadCompleteTask(this));
			// The prompt request runs only when the stored setting push_show_clear_and_prompt
			// equals 10000, and it reuses the same params as the page request.
			if(RequestDispatcher.getSettings().getInt("push_show_clear_and_prompt", 0) == 10000){
				PushMessageList.startLoading(owner);
				String promptResponse = HttpRequestHelper.request(owner.getResources().getString(R.string.push_message_isprompt_url), params, 1);
				PushMessageList.stopLoading(owner);
				JSONObject json = new JSONObject(promptResponse);
				if(json != null){
					// optInt stores 0 when r is missing.
					PushMessageList.getCurrentForum(owner).selected = json.optInt("r");
				}
				PushMessageList.getHandler(owner).post(new PromptResultTask(this, json));
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			finishAfterError();
		} catch (IOException e) {
			e.printStackTrace();
			finishAfterError();
		} catch (JSONException e) {
			Logger.logDebug("PushMessageList", "json解析错误");
			e.printStackTrace();
			finishAfterError();
		}
	}

	/**
	 * Shared by the three catch blocks: it clears the loading state and posts completion so the
	 * list can end its refresh.
	 */
	private void finishAfterError() {
		PushMessageList.stopLoading(owner);
		PushMessageList.getHandler(owner).post(new PushMessageLoadCompleteTask(this));
	}
}
