/*
 * Links the risk test WebView with the server. While a user is logged in, an alert link opens a
 * dialog, a retest link requests the questions, and a submit link sends the answers. Every
 * finished page load also requests the questions. The client registers itself for each request and
 * receives the replies. A question reply is decoded, and its risk_questions_data goes to the
 * page's render_question script as a checked JavaScript literal.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.component.zheshang.RiskTestForNormal;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 风测网页访问监听
 */
public class RiskTestWebViewClient extends WebViewClient implements DataReceiver, ReceiveListener {
    final RiskTestForNormal riskTest;
    private int sessionId;
    
	private RiskTestWebViewClient(RiskTestForNormal riskTest) {
		super();
		this.riskTest = riskTest;
	}

	public RiskTestWebViewClient(RiskTestForNormal riskTest, RiskFileWriter writer) {
		this(riskTest);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true for every URL keeps the WebView from navigating; links act only as
		// commands, and are ignored while no one is logged in.
		if(AppContext.getInstance().getUserInfo().isLoggedIn()){
			try {
				String decodeUrl = URLDecoder.decode(url);
				// The decoded URL is split on "^" and the second piece is the payload; for
				// example, an alert link ending in "^Done" shows "Done".
				String[] params = ColorUtil.split(decodeUrl, "^");
				if(decodeUrl.contains("action=risk_ask_alert") && params.length >= 2){
					//弹窗
					riskTest.showRetMsgDialog(params[1]);
				}else if(decodeUrl.contains("action=risk_ask_retest")) {
					//刷新
					requestQuestions();
				}else if(decodeUrl.contains("action=risk_ask_submit") && params.length >= 2){
					//提交
					sessionId = RequestRegistry.register(this);
					String request = String.format("ctrlcount=2\r\nctrlid_0=32656\r\nctrlvalue_0=%s\r\nctrlid_1=32657\r\nctrlvalue_1=%s", params[1],riskTest.c);
					RequestDispatcher.sendRequestDefault(2601, 21523, sessionId, request);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	};

	@Override
	public void onLoadResource(WebView view, String url) {
		
	};

	@Override
	public void onPageFinished(WebView view, String url) {
		//页面加载完成后请求题目
		requestQuestions();
		super.onPageFinished(view, url);
	}
	
	public void requestQuestions(){
		try {
			// If registering fails, the request still goes out with the previous sessionId.
			sessionId = RequestRegistry.register(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		String request = String.format("ctrlcount=1\r\nctrlid_0=32656\r\nctrlvalue_0=%s", riskTest.c);
		RequestDispatcher.sendPacketWithType(2601,21522,sessionId,1245184, request);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void request() {
		
	}

	@Override
	public void receive(Response msg) {
		if(msg instanceof ResourceDataReply){
			//网页数据
			ResourceDataReply resourceDataReply = (ResourceDataReply) msg;
			byte[] data = resourceDataReply.getData();
			String questions = null;
			try {
				// Reply bytes are read as GBK text; if that charset is unavailable, questions
				// stays null and nothing renders.
				questions = new String(data, "GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if(questions != null && !"".equals(questions)){
				JSONObject jsonObj = null;
				try {
					jsonObj = new JSONObject(questions);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(jsonObj != null){
					JSONObject extend_return = jsonObj.optJSONObject("extend_return");
					if(extend_return != null){
						// optString yields an empty string when the key is missing, which
						// renderQuestions then skips.
						String risk_questions_data = extend_return.optString("risk_questions_data");
						renderQuestions(risk_questions_data);
					}
				}
			}
		}else if(msg instanceof MessageResponse){
			MessageResponse entry = (MessageResponse) msg;
			riskTest.handleTextDate(entry);
		}
	}

	@Override
	public void receiveData(Response msg, BaseRequest baseRequest) {
		
	}
	
	/**
	 * 渲染题目
	 * 
	 * @param questions  题目内容  json格式
	 */
	public void renderQuestions(String questions){
		//调用页面js方法
		if(questions != null && !"".equals(questions)){
			String literal = toJsLiteral(questions);
			if(literal != null){
				RiskTestForNormal.getWebView(riskTest).loadUrl("javascript:render_question("+literal+");");
			}
		}
	}

	private String toJsLiteral(String json){
		try {
			// Only text that parses as JSON is rendered. Objects, arrays, numbers and booleans are
			// emitted as JSON text, a string is re-quoted and JSON null becomes null. A parse
			// error gives null and nothing is loaded. For example, {"q":1} stays {"q":1}.
			Object value = new JSONTokener(json).nextValue();
			if(value instanceof JSONObject || value instanceof JSONArray
					|| value instanceof Number || value instanceof Boolean){
				return value.toString();
			}else if(value instanceof String){
				return JSONObject.quote((String) value);
			}else if(value == JSONObject.NULL){
				return "null";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
