/*
 * Lets JavaScript in an embedded web page share content, log out of the Weituo session, read that
 * session's status, jump to app pages, go back, open a download URL or launch another installed
 * app. Logout, status, page jump and back first pass the WebView and host.allowedHost to
 * WeituoJsHelper.isHostMatch. Every method reads its WebView, context, allowed host and page id
 * from the JsHostContext given to the constructor. Logout also clears the shared UserInfo and
 * tells the optional listener.
 */
package com.evtanix.optimize;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.Map;

import org.json.JSONException;

/**
 * 供H5页面调用的JS接口。
 */
public class JsBridge {
	public static final String CONTRACT_NAME = "hexinAndroid";
	public static final String TAG = "JsContract";

	/**
	 * Supplies webView, context, allowedHost and pageId to the bridge methods.
	 */
	JsHostContext host;
	/**
	 * Optional; called with false after appWeituoLogout clears UserInfo, and skipped while null.
	 */
	private WeituoLoginStateListener listener;

	public JsBridge(JsHostContext context) {
		this.host = context;

	}

	/**
	 * 调用方传递一个JSON字符串，其包含url,introduct,title三个字段，此处据此发起分享。
	 * 
	 * @param paraJSON
	 */
	@JavascriptInterface
	public void appWxShare(String paraJSON) {
		// Stays null when the JSON cannot be parsed, and then nothing is shared.
		Map<String, String> paraMap = null;

		try {
			paraMap = JsonParser.parseToMap(paraJSON);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (paraMap != null) {

			RequestDispatcher.share(this.host.context,
					ShareConstants.WEIXIN, paraMap.get("title"),
					paraMap.get("introduct"), null, paraMap.get("url"), null,
					"gg");
		}
	}

	/**
	 * 调用方无需传递参数，注销委托登录并清除登录状态。
	 */
	@JavascriptInterface
	public void appWeituoLogout() {
		// The login prompt is resumed and a packet is sent before the local UserInfo flags are
		// cleared. The account then falls back to the default account and the login data is
		// dropped.
		if (WeituoJsHelper.isHostMatch(this.host.webView, this.host.allowedHost)) {
			LoginManager.getInstance(this.host.context).resumeLoginPrompt();
			RequestDispatcher.sendPacketWithType(2602, 20307, 10000, 1310720,
					"");

			MainController controller = AppContext.getInstance();
			if (controller != null) {
				UserInfo info = controller.getUserInfo();
				if (info != null) {
					info.setLoggedIn(false);
					info.setLoggedIn(false);
					info.setRzrqLoggedIn(false);
					info.setOptionLogin(false);
					info.setAccount(info.getDefaultAccount());
					info.setLoginData(null);
					info.setLoginStateChanged(true);
					if (listener != null) {
						listener.onLoginStateChange(false);
					}
				}
			}

			FrameController framecontroler = RequestDispatcher
					.getActivityHost();
			if (framecontroler != null) {
				framecontroler.showPage(6628);
			}
		}

	}

	/**
	 * 获取委托状态。
	 * 
	 * @return JSON字符串，host不匹配时返回null
	 */
	@JavascriptInterface
	public String getAppWeituoStatus() {
		if (WeituoJsHelper.isHostMatch(this.host.webView, this.host.allowedHost)) {
			return WeituoJsHelper.getWeituoStatus(this.host.context);

		}

		// Also returned when the WebView is null or has no URL, because isHostMatch is then false.
		return null;
	}

	/**
	 * 根据JSON参数跳转对应的页面。
	 * 
	 * @param json
	 */
	@JavascriptInterface
	public void jumpPageFromOther(String json) {
		if (WeituoJsHelper.isHostMatch(this.host.webView, this.host.allowedHost)) {
			Log.i(TAG, "jumpPageFromOther" + json);
			WeituoJsHelper.jumpPage(json, this.host.pageId);
		}
	}

	@JavascriptInterface
	public void goBackAction() {
		// JavaScript interface methods run on a background thread, so the host check, which reads
		// the WebView's URL, is deferred to the WebView's own thread through post.
		this.host.webView.post(new GoBackRunnable(this));
	}

	@JavascriptInterface
	public void gotoDownload(String downloadUrl) {
		// A null or empty URL is ignored. Otherwise an ACTION_VIEW intent for the parsed URI is
		// started from the hosting activity.
		if (!TextUtils.isEmpty(downloadUrl)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(downloadUrl));
			RequestDispatcher.getActivityHost().getActivity().startActivity(intent);
		}
	}

	/**
	 * 跳转到其他应用，未安装时不跳转.
	 * 
	 * @return 0 代表未跳转，1 代表跳转成功
	 */
	@JavascriptInterface
	public int gotoApp(String packageName, String componentName) {
		// info stays null when the package is not installed, so 0 is returned and nothing is
		// started. Otherwise 1 is returned after startActivity.
		PackageInfo info = null;
		int gotoResult = 0;
		try {
			info = this.host.context.getPackageManager().getPackageInfo(packageName,
					0);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		if (info != null) {
			Intent intent = new Intent();
			ComponentName targetCompName = new ComponentName(packageName,
					componentName);
			intent.setComponent(targetCompName);
			intent.setAction("android.intent.action.View");
			this.host.context.startActivity(intent);
			gotoResult = 1;
		}
		return gotoResult;
	}

	/**
	 * Replaces any earlier listener; passing null stops notifications.
	 */
	public void setOnWeituoLoginStateChangeListener(
			WeituoLoginStateListener paraListener) {
		this.listener = paraListener;
	}

}
