/*
 * Runnable that fetches a JSON response from the page's secret key URL and stores its secretKey
 * value on the page. Once the stored key is non-empty, it asks the page to load its URL. With no
 * URL set, it does nothing.
 */
package com.evtanix.optimize;

import android.text.TextUtils;

import com.evtanix.android.component.qs.huajin.NetWorkHallNewForHuajin;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

public class LoadSecretKeyRunnable implements Runnable {
	
	final NetWorkHallNewForHuajin page;
	
	public LoadSecretKeyRunnable(final NetWorkHallNewForHuajin page) {
		this.page = page;
	}
	
	@Override
	public void run() {
		if (NetWorkHallNewForHuajin.getSecretKeyUrl(page) != null) {
			try {
				String respose = HttpRequestHelper.requestString(NetWorkHallNewForHuajin.getSecretKeyUrl(page), null, 1);
				Map<String, String> jsonObject = null;
				try {
					jsonObject = JsonParser.parseToMap(respose);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// An unparsable or empty response leaves the stored key as it was, so the load
				// below depends on any key set earlier.
				if (jsonObject != null && jsonObject.size() > 0) {
					NetWorkHallNewForHuajin.setSecretKey(page, jsonObject.get("secretKey"));
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A network failure stops here, so no load is attempted.
				return;
			}
			if (!TextUtils.isEmpty(NetWorkHallNewForHuajin.getSecretKey(page))) {
				page.loadUrl();
			}
		}
	}
	
}
