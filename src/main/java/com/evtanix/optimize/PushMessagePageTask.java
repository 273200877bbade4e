/*
 * Posts read or delete notices for a push message on a background thread. When the URL equals the
 * content's read URL, it posts the read parameters. If parseJsonString then accepts the reply, it
 * queues the delete request. Any other URL is posted with the delete parameters.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.push.PushMessageContent;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class PushMessagePageTask implements Runnable {

	final PushMessageContent content;
	private String url = null;
	private PushRequestParams request = null;

	public PushMessagePageTask(final PushMessageContent pushMessageContent,
			String url, PushRequestParams request) {
		this.content = pushMessageContent;
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		String resultContent;
		try {
			// Without request parameters the task sends nothing.
			if (request != null) {
				Logger.logDebug("PushMessageContentPageQueue",
						"requestURl=" + url);

				// url must not be null whenever request is set, because equals is called on it.
				if (url.equals(PushMessageContent.getReadUrl(content))) {
					resultContent = HttpRequestHelper.post(url,
							request.buildReadParams(),
							2);
					Logger.logDebug("PushMessageContentPageQueue", "已读通知发送返回数据result = "
							+ resultContent);
					if (content.parseJsonString(resultContent)) {
						PushMessageContent.sendRequest(content, PushMessageContent.getDeleteUrl(content), request);
					}

				} else {
					resultContent = HttpRequestHelper.post(url,
							request.buildDeleteParams(),
							2);
					Logger.logDebug("PushMessageContentPageQueue", "已读通知发送返回数据result = "
							+ resultContent);
				}

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
