/*
 * Shows a risk-test page in a WebView. request either starts a no-login initial request through
 * the handler or asks for the named HTML page, and receive decodes the reply and saves it on a
 * background thread. The page name comes from the request code passed to parseRuntimeParam, so
 * that call must come before request to take effect. Readiness flags, result code and message are
 * shared state read and set through the static accessors. Result tasks are posted to run on the UI
 * thread.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evtanix.optimize.AnswerTask;
import com.evtanix.optimize.AppContext;
import android.util.Base64;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.HtmlSaveTask;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.PreInfoTask;
import com.evtanix.optimize.QuestionsTask;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceDataReply;
import com.evtanix.optimize.ResponseData;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ResultPostTask;
import com.evtanix.optimize.RiskHandler;
import com.evtanix.optimize.RiskRequester;
import com.evtanix.optimize.RiskWebViewClient;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskTest extends LinearLayout
	implements ComponentLifecycle, DataReceiver
{
	private WebView webView;
	/**
	 * Used when parseRuntimeParam matches none of its four request codes.
	 */
	private String htmlName = "default.html";
	private int requestCode = -1;
	private String charset;
	private String htmlContent;
	private String retCode = null;
	private String retMessage = null;
	private boolean preInfoReady;
	private boolean questionsReady;
	private boolean answerReady;
	/**
	 * Set only by a successful receive and never cleared, so once the page has loaded, request
	 * sends nothing more for a logged-in user.
	 */
	private boolean htmlReady;
	private byte[] decodedBytes;
	private int frameId = 3091;
	private RiskHandler handler;

	public RiskTest(Context paramContext)
	{
		super(paramContext);
	}

	public RiskTest(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	@Override
	public void onRemove()
	{
	}

	@Override
	public void onBackground()
	{
	}

	@Override
	public void onForeground()
	{
	}

	@Override
	public void onActivity()
	{
	}

	@Override
	public void onPageFinishInflate()
	{
		// Creates the JavaScript-enabled WebView client and the handler. sendInitialRequest uses
		// the handler and receive uses charset, so this must run first.
		this.webView = ((WebView)findViewById(R.id.webview));
	    this.webView.setWebViewClient(new RiskWebViewClient(this, null));
	    this.webView.getSettings().setJavaScriptEnabled(true);
	    this.charset = "utf-8";
	    this.preInfoReady = false;
	    this.questionsReady = false;
	    this.answerReady = false;
	    this.handler = new RiskHandler(this);
	}

	@Override
	public void request()
	{
		// A logged-out user gets the initial request instead. A logged-in user asks for the page
		// only until it has been received once.
		if (!AppContext.getInstance().getUserInfo().isLoggedIn())
			sendInitialRequest();
		else if (!this.htmlReady) {
			// The page name is embedded in the request path, so it reflects whatever
			// parseRuntimeParam set before this call.
			String requestStr = "wt_url=param*html/fxpc/" + this.htmlName + "|cmd*ajax_html|&cmd=cmd_generic_dt&";
			RequestDispatcher.sendPacketWithType(this.frameId, 2050, getInstanceId(), 1245184, requestStr);
		}
	}

	@Override
	public void lock()
	{
	}

	@Override
	public void unlock()
	{
	}

	private int getInstanceId() {
		// Returns -1 when the registry throws, and that -1 is still passed on to the dispatcher.
		int j = -1;
		try {
			j = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return j;
	}

	@Override
	public void receive(Response paramResponseData) {
		// Replies of any other type are ignored.
		if ((paramResponseData instanceof ResourceDataReply)) {
			byte[] arrayOfByte = ((ResourceDataReply)paramResponseData).getData();
			try {
				// Reply bytes are read as UTF-8 JSON, their extend_return.data string is
				// base64-decoded with default flags, and the result is read again as UTF-8 text.
				// Any failure, including a null data string, is caught below and leaves htmlReady
				// false, so the next request tries again.
				String base64Str = parseExtendData(new String(arrayOfByte, this.charset));
				this.decodedBytes = Base64.decode(base64Str, 0);
				this.htmlContent = new String(this.decodedBytes, this.charset);
				// Drops anything after the last closing html tag. For example, if the tag starts
				// at index 100 the text is cut to length 107; text without the tag is kept whole.
				int htmlEndLoc = this.htmlContent.lastIndexOf("</html>");
				if (htmlEndLoc >= 0)
					this.htmlContent = this.htmlContent.substring(0, htmlEndLoc + "</html>".length());
				// htmlReady is set once the save thread has started, not when the save finishes.
				saveHTMLInInternalStorage();
				this.htmlReady = true;
			} catch (Exception localException){
				localException.printStackTrace();
			}
		}
	}

	/**
	 * Returns null for null or empty input and for JSON that fails to parse. optString gives ""
	 * when data is absent, while a missing extend_return makes optString throw
	 * NullPointerException, which receive catches.
	 */
	private String parseExtendData(String responseBody) {
		String str = null;
		if ((responseBody == null) || ("".equals(responseBody))) {
			return null;
		}
		try {
			JSONObject localJSONObject = new JSONObject(responseBody).optJSONObject("extend_return");
			str = localJSONObject.optString("data");
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
			return null;
		}
		return str;
	}

	public void saveHTMLInInternalStorage()
	{
		// Each call starts a new thread.
		new Thread(new HtmlSaveTask(this)).start();
	}

	public int OnNotifyProcess(String paramString)
	{
		// Always returns 0.
		return 0;
	}

	@Override
	public void parseRuntimeParam(RuntimeParam paramRuntimeParam) {
		if (paramRuntimeParam != null) {
			// The runtime value must be an Integer, or the cast throws ClassCastException. An
			// unknown code leaves htmlName unchanged.
			this.requestCode = ((Integer)paramRuntimeParam.getValue()).intValue();
			if (this.requestCode == 3812) {
				this.htmlName = getResources().getString(R.string.risk_test_html_name);
			} else if (this.requestCode == 3813) {
				this.htmlName = getResources().getString(R.string.risk_test_query_html_name);
			} else if (this.requestCode == 3962) {
				this.htmlName = getResources().getString(R.string.otc_risk_text_html);
			} else if (this.requestCode == 3963) {
				this.htmlName = getResources().getString(R.string.otc_risk_result_html);
			}
		}
	}

	private void sendInitialRequest()
	{
		Message localMessage = new Message();
		// Message code 2 is sent to the handler before the packet is submitted, and the packet is
		// marked as not needing login.
		localMessage.what = 2;
		this.handler.sendMessage(localMessage);
		RequestPacket localRequestPacket = new RequestPacket(0, 2602);
		localRequestPacket.setNeedLogin(false);
		RequestDispatcher.submitTask(localRequestPacket);
	}

	public void requestRisk(String paramString)
	{
		RiskRequester localRiskRequester = new RiskRequester(this);
		// The requester is registered as its own callback before the request is sent.
		localRiskRequester.setCallback(localRiskRequester);
		localRiskRequester.sendRequest(paramString);
	}

	private void setPreInfo(String paramString)
	{
		// post queues the task on the view's UI thread, so PreInfoTask, QuestionsTask and
		// AnswerTask run after these methods return.
		post(new PreInfoTask(this, paramString));
	}

	private void setQuestions(String paramString)
	{
		post(new QuestionsTask(this, paramString));
	}

	private void setAnswer(String paramString)
	{
		post(new AnswerTask(this, paramString));
	}

	private void parseResultJson(String paramString)
	{
		if ((paramString == null) || ("".equals(paramString))) {
			return ;
		}
		try {
			// getJSONObject and getString throw when a key is absent. retCode is assigned before
			// retMessage, so a missing retmsg leaves the new code paired with the previous
			// message.
			JSONObject localJSONObject = new JSONObject(paramString).getJSONObject("extend_return");
			retCode = localJSONObject.getString("retcode");
			retMessage = localJSONObject.getString("retmsg");
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
			return ;
		}
	}

	private void postResult(String paramString)
	{
		post(new ResultPostTask(this, paramString));
	}

	/**
	 * Static accessors give code outside the class access to private fields and methods; each
	 * setter returns the value it stored.
	 */
	public static String getHtmlName(RiskTest paramRiskTest)
	{
		return paramRiskTest.htmlName;
	}

	public static String setRetCode(RiskTest paramRiskTest, String paramString)
	{
		paramRiskTest.retCode = paramString;
		return paramString;
	}

	public static boolean setPreInfoReady(RiskTest paramRiskTest, boolean paramBoolean)
	{
		paramRiskTest.preInfoReady = paramBoolean;
		return paramBoolean;
	}

	public static String getCharset(RiskTest paramRiskTest)
	{
		return paramRiskTest.charset;
	}

	public static void parseResultJsonFor(RiskTest paramRiskTest, String paramString)
	{
		paramRiskTest.parseResultJson(paramString);
	}

	public static boolean setQuestionsReady(RiskTest paramRiskTest, boolean paramBoolean)
	{
		paramRiskTest.questionsReady = paramBoolean;
		return paramBoolean;
	}

	public static String getHtmlContent(RiskTest paramRiskTest)
	{
		return paramRiskTest.htmlContent;
	}

	public static void postResultFor(RiskTest paramRiskTest, String paramString)
	{
		paramRiskTest.postResult(paramString);
	}

	public static boolean setAnswerReady(RiskTest paramRiskTest, boolean paramBoolean)
	{
		paramRiskTest.answerReady = paramBoolean;
		return paramBoolean;
	}

	public static RiskHandler getHandler(RiskTest paramRiskTest)
	{
		return paramRiskTest.handler;
	}

	public static void applyPreInfo(RiskTest paramRiskTest, String paramString)
	{
		paramRiskTest.setPreInfo(paramString);
	}

	public static WebView getWebView(RiskTest paramRiskTest)
	{
		return paramRiskTest.webView;
	}

	public static void applyQuestions(RiskTest paramRiskTest, String paramString)
	{
		paramRiskTest.setQuestions(paramString);
	}

	public static int getFrameId(RiskTest paramRiskTest)
	{
		return paramRiskTest.frameId;
	}

	public static void applyAnswer(RiskTest paramRiskTest, String paramString)
	{
		paramRiskTest.setAnswer(paramString);
	}

	public static String getRetCode(RiskTest paramRiskTest)
	{
		return paramRiskTest.retCode;
	}

	public static String getRetMessage(RiskTest paramRiskTest)
	{
		return paramRiskTest.retMessage;
	}

	public static boolean isPreInfoReady(RiskTest paramRiskTest)
	{
		return paramRiskTest.preInfoReady;
	}

	public static boolean isQuestionsReady(RiskTest paramRiskTest)
	{
		return paramRiskTest.questionsReady;
	}

	public static boolean isAnswerReady(RiskTest paramRiskTest)
	{
		return paramRiskTest.answerReady;
	}

	public static void sendInitialRequestFor(RiskTest paramRiskTest)
	{
		paramRiskTest.sendInitialRequest();
	}
}
