/*
 * Calls the page's afterTest JavaScript function once the page finishes loading, passing a fixed
 * "1" followed by the first three strings of the array. Each string is escaped so it fits inside a
 * double-quoted JavaScript literal.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.BaseWebView;

/**
 * 页面加载完成后调用afterTest
 */
class AfterTestWebListener implements WebPageCallback {

	final YhlcRgXiNanHandler owner;
	/**
	 * Must hold at least three entries, since indexes 0 to 2 are read; showRiskDialog only builds
	 * this listener when the split gives three or more parts.
	 */
	final String[] texts;

	AfterTestWebListener(YhlcRgXiNanHandler handler, String[] ar) {
		owner = handler;
		texts = ar;
	}

	@Override
	public String onPageFinished(BaseWebView webView) {
		String url = "javascript:afterTest(\"1\", \"" + escapeJs(texts[0])
				+ "\",\"" + escapeJs(texts[1]) + "\",\""
				+ escapeJs(texts[2]) + "\");";
		webView.loadUrl(url);
		return null;
	}

	// 转义后再放入js字符串
	private static String escapeJs(String text) {
		// Backslashes are doubled first so the backslashes added for quotes and line breaks are
		// not doubled again; for example a"b becomes a\"b and a\b becomes a\\b.
		return text.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

}
