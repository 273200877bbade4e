/*
 * Runnable that submits a form pairing the account's current service product and commission with
 * the new ones chosen on the host. A parsed reply is posted back to the host as an
 * XiNanSubmitResultRunnable. Any failure instead stores an error text and sends message 0 to the
 * host's handler.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class XiNanSubmitRunnable implements Runnable{

	public XiNanSubmitRunnable(final JDZWysjXiNan host) {
		this.host = host;
	}
	
	final JDZWysjXiNan host;
	@Override
	public void run() {
		ArrayList<BasicNameValuePair> body = new ArrayList<BasicNameValuePair>();
		body.clear();
		body.add(new BasicNameValuePair("ywlx", "2"));
		body.add(new BasicNameValuePair("ddly", "3"));
		body.add(new BasicNameValuePair("khh", JDZWysjXiNan.getAccount(host).getCustomerNo()));
		body.add(new BasicNameValuePair("yyb", JDZWysjXiNan.getAccount(host).getBranchNo()));
		// A new product value of 0 is sent as an empty string, and any other as its decimal text;
		// for example, 12 becomes "12".
		body.add(new BasicNameValuePair("xfwcp", JDZWysjXiNan.getNewServiceProduct(host) == 0 ? "" : (JDZWysjXiNan.getNewServiceProduct(host)+""))); // 新服务产品ID
		body.add(new BasicNameValuePair("yfwcp", JDZWysjXiNan.getAccount(host).getServiceProduct()));
		body.add(new BasicNameValuePair("djrq", JDZWysjXiNan.getDate(host, "yyyyMMdd")));
		body.add(new BasicNameValuePair("yyj", JDZWysjXiNan.getAccount(host).getCommission()));
		body.add(new BasicNameValuePair("xyj",  JDZWysjXiNan.getNewCommission(host) + ""));
		body.add(ApiUrls.getCommonParams());
		
		String response;
		try {
			response = HttpRequestHelper.request(ApiUrls.submitUrl, body, 1);
			JSONObject ret = new JSONObject(response);
			// getJSONObject and getInt throw when "result" or "code" is missing, sending control
			// to the catch; a missing message just becomes empty through optString.
			JSONObject json = ret.getJSONObject("result");
			String message = json.optString("message");
			int code = json.getInt("code");
			// The result runnable is posted to the host instead of being run on this thread.
			host.post(new XiNanSubmitResultRunnable(this, code, message));
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 0;
			// Text is stored before sending, so the handler finds it when message 0 arrives.
			JDZWysjXiNan.errorMessage = "提交信息失败";
			JDZWysjXiNan.getHandler(host).sendMessage(msg);
		}
	}
	
}
