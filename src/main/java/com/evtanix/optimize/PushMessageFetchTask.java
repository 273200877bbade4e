/*
 * Background job that posts the history query built by a PushMessageSender to the push message URL
 * and updates the badge from the first message in the reply.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageList;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

class PushMessageFetchTask implements Runnable {
	final PushMessageSender loader;

	PushMessageFetchTask(PushMessageSender loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		try {
			// Runs off the main thread; PushBadgeManager posts the resulting badge change back to
			// the main thread.
			String content = HttpRequestHelper.post(HexinApplication.getInstance()
					.getString(R.string.push_message_url),
					loader.request.buildHistoryParams(),
					2);
			PushMessageResponse response = PushMessageList
					.parseMessages(content);
			if (response != null && response.getMessages().size()>0) {
				PushBadgeManager.getInstance()
						.updateFromMessage(response.getMessages().get(0));
			}
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
