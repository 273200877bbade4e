/*
 * Drives the risk question page in the verification WebView and its exchange with the server.
 * Every navigation is intercepted and read as an alert, retest or submit action, and each finished
 * page load sends a 2601/21522 parameter request. Replies arrive in receive(): question data is
 * decoded and posted as a RenderRiskQuestionTask, a MessageResponse with count 3008 starts the
 * VerificationPoller, and other messages go to handleTextData. requestId holds the latest
 * registration and is replaced by each request.
 */
package com.evtanix.optimize;

import android.util.Base64;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.weituo.component.microloan.MicroLoanVerification;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VerificationWebViewClient extends WebViewClient implements DataReceiver, ReceiveListener {

	final MicroLoanVerification verification;

	private int requestId;

	private VerificationWebViewClient(MicroLoanVerification loanVerification) {
		verification = loanVerification;
	}

	public VerificationWebViewClient(MicroLoanVerification loanVerification, VerificationFileWriter writer) {
		this(loanVerification);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// When no user is logged in, nothing happens, but the URL is still consumed.
		if (AppContext.getInstance().getUserInfo().isLoggedIn()) {
			try {
				String action = null;
				// the action and its argument are separated by an encoded or a plain '^'
				String[] params = ColorUtil.split(url, "%5E");
				if (params != null && params.length >= 2) {
					// Escaping each % before decoding keeps existing escapes literal, so only +
					// becomes a space: a%20b+c turns into a%20b c.
					params[1] = params[1].replace("%", "%25");
					params[1] = URLDecoder.decode(params[1]);
				} else {
					params = ColorUtil.split(url, "^");
				}
				action = params[0];
				// Alert and submit need an argument. The alert text is decoded a second time, so
				// a%20b c is shown as a b c.
				if (action.contains("action=risk_ask_alert") && params.length >= 2) {
					verification.showRetMsgDialog(URLDecoder.decode(params[1]), null);
				} else if (action.contains("action=risk_ask_retest")) {
					sendParamRequest("microloan_risk_param");
				} else if (action.contains("action=risk_ask_submit") && params.length >= 2) {
					// Registering before sending routes the reply to receive(). The abo flag set
					// by VerificationConfirmListener picks 21528 with microloan_abo_param instead
					// of 21523 with microloan_risk_param.
					requestId = RequestRegistry.register(this);
					if (MicroLoanVerification.isAboTest(verification) == false) {
						RequestDispatcher.sendRequestDefault(2601, 21523, requestId, String.format(
							"ctrlcount=3\r\nctrlid_0=32656\r\nctrlvalue_0=%s\r\nctrlid_1=32657\r\nctrlvalue_1=%s\r\nctrlid_2=32658\r\nctrlvalue_2=%s",
							params[1].trim(), "microloan_risk_param",
							(MicroLoanVerification.getUserInfo(verification) == null ? "" : MicroLoanVerification.getUserInfo(verification).getUserParam())));
					} else {
						RequestDispatcher.sendRequestDefault(2601, 21528, requestId, String.format(
							"ctrlcount=3\r\nctrlid_0=32656\r\nctrlvalue_0=%s\r\nctrlid_1=32657\r\nctrlvalue_1=%s\r\nctrlid_2=32658\r\nctrlvalue_2=%s",
							params[1], "microloan_abo_param",
							(MicroLoanVerification.getUserInfo(verification) == null ? "" : MicroLoanVerification.getUserInfo(verification).getUserParam())));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returning true for every URL keeps the WebView from loading it itself.
		return true;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// This runs on every finished load, so loading the saved HTML file triggers a parameter
		// request.
		sendParamRequest("microloan_risk_param");
		super.onPageFinished(view, url);
	}

	/**
	 * Registers this client for the reply before sending; if registration throws, the request
	 * still goes out under the previous requestId. Control 32656 carries the given parameter name,
	 * and 32657 carries the user's parameter or an empty string.
	 */
	public void sendParamRequest(String finishUnActive) {
		try {
			requestId = RequestRegistry.register(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		RequestDispatcher.sendRequestDefault(2601, 21522, requestId,
			String.format("ctrlcount=2\r\nctrlid_0=32656\r\nctrlvalue_0=%s\r\nctrlid_1=32657\r\nctrlvalue_1=%s",
				finishUnActive, (MicroLoanVerification.getUserInfo(verification) == null ? "" : MicroLoanVerification.getUserInfo(verification).getUserParam())));
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void receive(Response msg) {
		if (msg instanceof ResourceDataReply) {
			byte[] data = ((ResourceDataReply) msg).getData();
			String result = null;
			try {
				// The reply bytes are read as GBK; if that charset is unsupported, result stays
				// null and the reply is ignored.
				result = new String(data, "GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (result != null && !"".equals(result)) {
				JSONObject obj = null;
				try {
					obj = new JSONObject(result);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				obj = obj.optJSONObject("extend_return");
				if (obj == null) {
					return;
				}
				String questions = obj.optString("risk_questions_data");
				try {
					// risk_questions_data is Base64 text of GBK bytes. If decoding fails, the raw
					// string is kept, and a missing key gives an empty string that renderQuestion
					// ignores.
					questions = new String(Base64.decode(questions, 0), "GBK");
				} catch (Exception e) {}
				verification.post(new RenderRiskQuestionTask(this, questions));
			}
		} else if (msg instanceof MessageResponse) {
			MessageResponse infoMsg = (MessageResponse) msg;
			// A count of 3008 hands control to the poller, whose reply later decides between a new
			// parameter request and the control data.
			if (infoMsg.getCount() == 3008) {
				MicroLoanVerification.getPoller(verification).request();
			} else {
				verification.handleTextData(infoMsg);
			}
		}
	}

	@Override
	public void request() {}

	@Override
	public void receiveData(Response msg, BaseRequest request) {}

	public void renderQuestion(String questions) {
		if (questions != null && !"".equals(questions)) {
			// Only a JSON object or array reaches the page, where it becomes the literal argument
			// of render_question.
			String literal = toJsonLiteral(questions);
			if (literal != null) {
				MicroLoanVerification.getWebView(verification).loadUrl("javascript:render_question(" + literal + ");");
			}
		}
	}

	private static String toJsonLiteral(String text) {
		try {
			Object value = new JSONTokener(text).nextValue();
			// A plain string or number parses to a non-container and malformed text throws, so
			// both return null and renderQuestion loads nothing.
			if (value instanceof JSONObject || value instanceof JSONArray) {
				// '%' can only occur inside JSON strings, where \u0025 is equivalent
				return value.toString().replace("%", "\\u0025");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
