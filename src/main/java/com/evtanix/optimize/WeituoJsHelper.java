/*
 * Provides static helpers for JsBridge: isHostMatch gates calls by the WebView's URL host, and
 * getWeituoStatus builds a JSON status from RequestDispatcher and LoginManager state. jumpPage
 * maps a pagetype string to an app page, and postBackEvent submits a back event.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeituoJsHelper {
	/**
	 * Maps pagetype "0" and "1" to page ids; jumpPage ignores any other value.
	 */
	private static final Map<String, Integer> pageIdMap = new ArrayMap<String, Integer>();
	static {
		pageIdMap.put("0", 3474);
		pageIdMap.put("1", 2602);
	}

	/**
	 * 判断Host一致性.
	 * 
	 * @param webview
	 *            Webview
	 * @param host
	 *            路径校验所需的内容
	 */
	public static boolean isHostMatch(WebView webview, String host) {
		// False for a null WebView or an empty URL. The host comparison is exact and
		// case-sensitive, and host must not be null.
		if (webview != null && !TextUtils.isEmpty(webview.getUrl())) {
			return host.equals(Uri.parse(webview.getUrl()).getHost());
		}
		return false;
	}

	public static boolean isLoggedIn() {
		return RequestDispatcher.getUserInfo() != null ? RequestDispatcher
				.getUserInfo().isLoggedIn() : false;
	}

	/**
	 * True only when login info exists and isMtUser is false.
	 */
	public static boolean hasTradeSession() {
		UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
		return loginInfo != null ? !loginInfo.isMtUser() : false;
	}

	/**
	 * 获取登录状态。
	 * 
	 * @return lg_status 无交易会话为0，有交易会话但未登录为1，否则为2
	 */
	public static String getLoginStatus() {
		String lg_status = "0";
		if (hasTradeSession()) {
			lg_status = isLoggedIn() ? "2" : "1";
		}

		return lg_status;
	}

	/**
	 * 获取委托状态数据(lg_status、mb_phone、lg_account、lg_tradepwd)的JSON字符串
	 */
	public static String getWeituoStatus(Context paraContext) {
		// Values that do not apply to the current state are passed as null and become empty
		// strings. With no trade session, for example, lg_status is "0" and mb_phone is "".
		return WeituoJsHelper.toJsonObject(new String[] { "lg_status",
				"mb_phone", "lg_account", "lg_tradepwd" }, new String[] {
				getLoginStatus(),
				hasTradeSession() ? RequestDispatcher.getLoginInfo()
						.getPhone() : null,
				isLoggedIn() ? LoginManager.getInstance(paraContext)
						.getAccountId() : null,
				isLoggedIn() ? LoginManager.getInstance(paraContext)
						.getAccountName() : null });
	}

	/**
	 * Returns null when either array is null, the lengths differ or a put fails. A null value is
	 * stored as "", so keys {"a"} with values {null} give {"a":""}.
	 */
	public static String toJsonObject(String[] keys, String[] values) {
		if (keys == null || values == null) {
			return null;
		}
		if (keys.length != values.length) {
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		for (int i = 0; i < keys.length; i++) {
			try {
				if (values[i] == null) {
					jsonObject.put(keys[i], "");
				} else {
					jsonObject.put(keys[i], values[i]);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}

		return jsonObject.toString();
	}

	/**
	 * 跳转指定页面
	 * 
	 * @param paraJson
	 *            含pagetype字段(0或1)的JSON字符串
	 * @param pageId
	 */
	public static void jumpPage(String paraJson, int pageId) {
		Map<String, String> paraMap = null;
		String pageType = null;
		int pageIdParam = -1;
		// Empty input does nothing, and a parse failure returns early.
		if (!TextUtils.isEmpty(paraJson)) {
			try {
				paraMap = JsonParser.parseToMap(paraJson);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			pageType = paraMap.get("pagetype");
			Integer mappedPageId = pageIdMap.get(pageType);
			if (mappedPageId == null) {
				return;
			}
			pageIdParam = mappedPageId;
			// Opens the mapped page and attaches the caller's pageId as a type-5 parameter;
			// pagetype "1", for example, requests page 2602.
			RequestPacket paraRequest = new RequestPacket(0, pageIdParam);
			paraRequest.setParam(new RuntimeParam(5, pageId));
			FrameController host = RequestDispatcher.getActivityHost();
			if (host != null) {
				host.handleRequest(paraRequest);
			}
		}
	}

	/**
	 * 发送返回事件
	 */
	public static void postBackEvent() {
		RequestDispatcher.submitTask(new UiEvent(1));
	}
}
