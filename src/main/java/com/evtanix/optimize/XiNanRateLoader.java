/*
 * Runnable that fetches yield rates for four products in one request and writes each rate into the
 * matching static ProductRates entry. It then signals the host's handler: message 1 on success, or
 * message 0 after storing an error text on failure.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class XiNanRateLoader implements Runnable{
	
	public XiNanRateLoader(JDZWysjXiNan host) {
		this.host = host;
	}

	final JDZWysjXiNan host;
	@Override
	public void run() {
		// All four ids go out comma-joined in a single "id" field.
		String idsStr = ProductRates.jinjiu.code + "," + ProductRates.jinding.code + "," + ProductRates.jinzuan.code + "," + ProductRates.jinzun.code;
		ArrayList<BasicNameValuePair>body = new ArrayList<BasicNameValuePair>();
		String response = null;
		try {
			body.add(new BasicNameValuePair("id", idsStr));
			response = HttpRequestHelper.request(ApiUrls.rateUrl, body, 1);
			JSONObject ret = new JSONObject(response);
			JSONArray array = ret.getJSONArray("result");
			// Entries are matched by the "cpmc" name; an entry matching no product is skipped, and
			// a missing "yjl" makes optDouble store NaN.
			for (int index=0; index<array.length(); index++) {
				JSONObject obj = array.optJSONObject(index);
				if (ProductRates.jinjiu.name.equals(obj.optString("cpmc"))) {
					ProductRates.jinjiu.yieldRate = obj.optDouble("yjl");
				}
				if (ProductRates.jinding.name.equals(obj.optString("cpmc"))) {
					ProductRates.jinding.yieldRate = obj.optDouble("yjl");
				}
				if (ProductRates.jinzuan.name.equals(obj.optString("cpmc"))) {
					ProductRates.jinzuan.yieldRate = obj.optDouble("yjl");
				}
				if (ProductRates.jinzun.name.equals(obj.optString("cpmc"))) {
					ProductRates.jinzun.yieldRate = obj.optDouble("yjl");
				}
			}
			
			JDZWysjXiNan.getHandler(host).sendEmptyMessage(1);
			
		} catch (Exception e) {
			// Any failure, whether network, bad JSON or a missing "result" array, lands here. The
			// text is stored before the handler is signalled, so it is in place when message 0 is
			// handled.
			JDZWysjXiNan.errorMessage = "请求出错";
			JDZWysjXiNan.getHandler(host).sendEmptyMessage(0);
			e.printStackTrace();
		}

		
	}
	
}
