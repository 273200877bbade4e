/*
 * WebViewClient for the risk-test page that also receives the replies to its own server requests.
 * Each finished page load asks for the question data. Links the page tries to open are never
 * loaded; while a user is logged in they are read as alert, retest or submit commands. Binary
 * replies are decoded into question JSON and rendered by a page script, and message replies post a
 * task that loads a result URL. requestId holds the id from the latest registration with
 * RequestRegistry.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.weituo.component.otc.OTCRiskTest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RiskTestWebClient extends WebViewClient implements DataReceiver, ReceiveListener {
	final OTCRiskTest test;
	private int requestId;

	private RiskTestWebClient(OTCRiskTest test) {
		this.test = test;
	}

	public RiskTestWebClient(OTCRiskTest test, SaveFileTask task) {
		this(test);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// When no user is logged in, no action runs, but the URL is still blocked.
		if(AppContext.getInstance().getUserInfo().isLoggedIn()){
			try {
				// parts[1] is the text after the first ^, used as the alert message or the
				// submitted answers; alert and submit need at least two parts, while retest needs
				// none.
				String decodedUrl = URLDecoder.decode(url);
				String[] parts = ColorUtil.split(decodedUrl, "^");
				// Checks run in this order, so a URL containing both the alert and the submit
				// action only shows the alert.
				if (decodedUrl.contains("action=risk_ask_alert") && parts.length >= 2) {
					test.showRetMsgDialog(parts[1], null);
				} else if (decodedUrl.contains("action=risk_ask_retest")) {
					loadRiskParam("microloan_risk_param");
				} else if (decodedUrl.contains("action=risk_ask_submit") && parts.length >= 2) {
					// Each submit registers again and replaces requestId with the new id.
					requestId = RequestRegistry.register(this);
					// Three controls: 32656 carries the answers from the URL, 32657 the fixed
					// microloan_risk_param name, and 32658 the risk info's param text, or an empty
					// string when there is no risk info.
					String content = String.format("ctrlcount=3\r\n" + "ctrlid_0=32656\r\n" +
									"ctrlvalue_0=%s\r\n" + "ctrlid_1=32657\r\n" +
									"ctrlvalue_1=%s\r\n" + "ctrlid_2=32658\r\n" +
									"ctrlvalue_2=%s", parts[1], "microloan_risk_param",
							OTCRiskTest.getRiskInfo(test) == null ? "" : OTCRiskTest.getRiskInfo(test)
									.getParamText());
					RequestDispatcher.sendRequestDefault(2601,
							21523, requestId, content);
				}
			} catch (Exception e) {
				// Any failure while decoding or sending is only logged.
				e.printStackTrace();
			}
		}
		// Always true, so the WebView never navigates on its own.
		return true;
	}

	@Override
	public void onLoadResource(WebView view, String url) {}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Runs on every finished load, including the local file loaded for RiskTestHandler2 code
		// 1, so each load asks for fresh question data.
		loadRiskParam("microloan_risk_param");
		super.onPageFinished(view, url);
	}

	/**
	 * Registers this client, then sends a two-control request naming param and the current risk
	 * info text; if registration throws, the error is logged and the request still goes out with
	 * the previous requestId.
	 */
	public void loadRiskParam(String param) {
		try {
			requestId = RequestRegistry.register(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		String content = String.format("ctrlcount=2\r\nctrlid_0=32656\r\nctrlvalue_0=%s" +
						"\r\nctrlid_1=32657\r\nctrlvalue_1=%s", param,
				OTCRiskTest.getRiskInfo(test) == null ? "" : OTCRiskTest.getRiskInfo(test)
						.getParamText());

		RequestDispatcher.sendRequestDefault(2601,
				21522, requestId, content);
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap
			bitmap) {
		super.onPageStarted(webView, url, bitmap);
	}

	@Override
	public void receiveData(Response response, BaseRequest request) {}

	@Override
	public void receive(Response response) {
		// Binary replies carry question data; MessageResponse replies carry a result URL.
		if (response instanceof ResourceDataReply) {
			byte[] bytesData = ((ResourceDataReply) response).getBytes();
			// the question data is GBK-encoded
			String strData = null;
			try {
				strData = new String(bytesData, "GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Empty bytes, or bytes that could not be decoded, end here with nothing rendered.
			if (strData != null && !"".equals(strData)) {
				JSONObject jsonData = null;
				try {
					jsonData = new JSONObject(strData);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (jsonData != null) {
					JSONObject obj = jsonData.optJSONObject("extend_return");
					// A missing extend_return gives an empty string, which decodes to empty and
					// which renderQuestion then skips.
					String risk_questions_data = obj == null ? "" : obj.optString("risk_questions_data");
					// the questions come Base64-encoded in GBK, as the microloan test reads them
					try {
						risk_questions_data = new String(android.util.Base64.decode(risk_questions_data, 0), "GBK");
					} catch (Exception e) {
						e.printStackTrace();
					}
					renderQuestion(risk_questions_data);
					// The level name is sent to the page even when no question was rendered.
					test.setRiskLevelNameToHtml(OTCRiskTest.getRiskLevelName(test));
				}
			}
		} else if (response instanceof MessageResponse) {
			MessageResponse message = (MessageResponse) response;
			// Both branches post a task that loads message.getUrl(); only the task class differs
			// between count 3008 and any other count.
			if (message.getCount() == 3008) {
				test.post(new RiskPageResultTask(this, message));
			} else {
				test.post(new RiskErrorResultTask(this, message));
			}
		}
	}

	/**
	 * Does nothing for null or empty input; otherwise calls the page's render_question with the
	 * string turned into a script literal.
	 */
	public void renderQuestion(String questionStr) {
		if (questionStr != null && !"".equals(questionStr)) {
			OTCRiskTest.getWebView(test).loadUrl("javascript:render_question(" + toJsLiteral(questionStr) +
					");");
		}
	}

	/**
	 * Same conversion as RiskTestHandler2's toJsLiteral, but with no null check, so callers must
	 * pass a non-null string, as renderQuestion does.
	 */
	private static String toJsLiteral(String value) {
		try {
			Object parsed = new JSONTokener(value).nextValue();
			if (parsed == JSONObject.NULL) {
				return "null";
			}
			if (parsed instanceof JSONObject || parsed instanceof JSONArray
					|| parsed instanceof Number || parsed instanceof Boolean) {
				return parsed.toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return JSONObject.quote(value);
	}

	@Override
	public void request() {}
}
