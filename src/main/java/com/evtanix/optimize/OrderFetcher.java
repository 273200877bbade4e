package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the broker's pay service for the order of a purchase (PayHelper): GET R.string.pay_order_url
 * with appid, paytype and the user; the answer is the order JSON, "" when the call failed.
 */
public final class OrderFetcher {
	private OrderFetcher() {
	}

	public static String fetchOrder(String appid, int payType) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("appid", appid));
		params.add(new BasicNameValuePair("paytype", String.valueOf(payType)));
		UserInfo4 user = RequestDispatcher.getLoginInfo();
		params.add(new BasicNameValuePair("user", user != null ? user.getUserName() : ""));
		try {
			String answer = HttpRequestHelper.request(
					HexinApplication.getInstance().getString(R.string.pay_order_url), params, HttpRequestHelper.GET);
			return answer != null ? answer : "";
		} catch (IOException e) {
			Logger.logError("OrderFetcher", "fetchOrder: " + e.getMessage());
			return "";
		}
	}
}
