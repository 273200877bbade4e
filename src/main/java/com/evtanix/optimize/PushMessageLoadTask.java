/*
 * Fetches the full text of one push message by id on a background thread and hands the parsed item
 * to the content component. It first asks the content handler to show the waiting dialog. It then
 * posts the phone number, fixed station and message type fields, and the id.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageContent;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class PushMessageLoadTask implements Runnable {
	final PushMessageContent content;
	private String msgId;

	public PushMessageLoadTask(PushMessageContent pushMessageContent, String msgid) {
		this.content = pushMessageContent;
		this.msgId = msgid;
	}

	@Override
	public void run() {
		// Code 1 is handled by PushMessageContentHandler on that handler's own thread, so the
		// dialog is shown there and not here.
		PushMessageContent.getHandler(content).obtainMessage(1).sendToTarget();
		String phoneNum = PushMessageContent.getPhoneNumber(content);

		ArrayList<BasicNameValuePair> params;
		params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phone", phoneNum));
		params.add(new BasicNameValuePair("stationtype", "SJ"));
		params.add(new BasicNameValuePair("msgtype", "I"));
		params.add(new BasicNameValuePair("msgid", msgId));

		try {
			String json = HttpRequestHelper.post(
					PushMessageContent.getContentUrl(content), params,
					2);
			PushMessageItem item = PushMessageContent.parseMessage(content, json);
			// Nothing in this task sends code 2, so on a null result or a caught error the dialog
			// stays up until something else hides it.
			if (item != null) {
				PushMessageContent.onMessageLoaded(content,item);
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return;

	}
}
