/*
 * Chrome client for WebViewEx that reinjects the owner's JavaScript interfaces on progress changes
 * and title updates. It lets the owner handle JavaScript prompts before the default behaviour
 * runs. Prompt handling is skipped entirely while the owner reports its bridge as disabled.
 */
package com.evtanix.optimize;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtanix.android.component.WebViewEx;

/**
 * Android中除了WebViewClient做一些格式的操作和协议交换外，还有一个WebChromeClient负责控制JavaScript的dialog，
 * icon，title，progress，还有打开选择文件的传输等。
 * 
 */
public class WebViewExChromeClient extends WebChromeClient {

	final WebViewEx webView;

	public WebViewExChromeClient(WebViewEx webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Injection runs before the default handling on every progress step, so it repeats many
		// times during one page load.
		this.webView.injectJavascriptInterfaces(view);
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public final boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		if (!WebViewEx.isJsBridgeDisabled(webView)) {
			// Returning true tells the WebView the prompt was consumed. Otherwise the default
			// prompt handling runs below.
			if (WebViewEx.handleJsPrompt(webView, view, url, message, defaultValue, result))
				return true;
		}

		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		// The superclass is not called for titles, so injection is the only work done here.
		this.webView.injectJavascriptInterfaces(view);
	}

}
