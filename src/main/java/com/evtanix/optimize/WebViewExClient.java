/*
 * Page client for WebViewEx that reinjects the owner's JavaScript interfaces at each page event it
 * sees: resource loads, history updates, page start and page finish. Each override injects first
 * and then defers to the default WebViewClient behaviour.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.component.WebViewEx;

/**
 * Android中除了WebViewClient做一些格式的操作和协议交换外，还有一个WebChromeClient负责控制JavaScript的dialog，
 * icon，title，progress，还有打开选择文件的传输等。 此处实现作用在WebView上。
 * 
 */
public class WebViewExClient extends WebViewClient {

	final WebViewEx webView;

	public WebViewExClient(WebViewEx webView) {
		this.webView = webView;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		// Called for every resource, so injection can repeat many times within one page.
		this.webView.injectJavascriptInterfaces(view);
		super.onLoadResource(view, url);
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		this.webView.injectJavascriptInterfaces(view);
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Page start and page finish both inject, so each page gets the interfaces at least at
		// those two points.
		this.webView.injectJavascriptInterfaces(view);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		this.webView.injectJavascriptInterfaces(view);
		super.onPageFinished(view, url);
	}

}
