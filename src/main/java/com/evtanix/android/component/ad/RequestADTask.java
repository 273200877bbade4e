/*
 * Sends a request with a single "type" parameter, takes the "result" string from the reply and
 * parses it into ADImagePath entries. A non-empty list goes to the handler as a SUCC message with
 * the list in obj; otherwise the handler gets an empty FAIL message.
 */
package com.evtanix.android.component.ad;

import android.os.Handler;
import android.os.Message;

import com.evtanix.optimize.jje;
import com.evtanix.optimize.kah;
import com.evtanix.optimize.kao;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * 请求广告图片路径
 * 
 */
public class RequestADTask implements Runnable {

	/**
	 * Message.what codes sent to the handler. SUCC carries the list in obj, and FAIL has no
	 * payload.
	 */
	public static final int SUCC = 105;
	public static final int FAIL = 106;

	Handler handler;
	String type;

	public RequestADTask(Handler rhandler, String type) {
		this.handler = rhandler;
		this.type = type;
	}

	@Override
	public void run() {

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		try {
			// A null or empty list, or any of the three caught exceptions, falls through to the
			// FAIL message at the end.
			String styleJson = (String) kao.b(kah.c(jje.h,nameValuePairs, 1)).get("result");
			ArrayList<ADImagePath> listImg = ADImagePath.parseADPathInfo(styleJson);
			if (listImg != null && listImg.size() > 0) {
				Message msg = handler.obtainMessage();
				msg.what = SUCC;
				msg.obj = listImg;
				if (handler != null)
					handler.sendMessage(msg);
				return;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (handler != null)
			handler.sendEmptyMessage(FAIL);

	}

}
