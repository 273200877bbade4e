/*
 * WebView client for a Browser that manages its UI around page loads and hands navigation and
 * resource loads to browser.urlResolver. onPageStarted shows the progress bar and clears autoLoad.
 * onPageFinished updates titles, fires listeners and any pending JavaScript callbacks, and reports
 * the URL with code 10002, which BrowserHandler matches against the 10001 start code. Request
 * errors swap in a default page, and JS calls go to Browser.handleJsAction.
 */
package com.evtanix.optimize;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.evtanix.android.component.Browser;
import com.evtanix.plat.android.HongtaSecurity.R;

public class BrowserWebViewClient extends WebViewExClient implements JsCallListener {

    final Browser browser;

    public BrowserWebViewClient(Browser b) {
        super(b);
        browser = b;
    }

    /**
     * 加载出错时,显示默认网页
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.logDebug("Browser", "Browser_onReceivedError:" + errorCode + ",failingUrl=" + failingUrl + ",description=" + description);
        // errorCode在-15到-1之间，说明是请求错误
        if (errorCode >= -15 && errorCode <= -1) {// 替换成默认页
            browser.customerUrl = browser.getResources().getString(R.string.webview_requesterror_url);
            browser.loadUrl(browser.customerUrl);
            if (browser.getFailedToLoadUrlListener() != null) {
                browser.failedToLoadUrlListener.setFinishLoadADURL(false);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {// 证书错误时取消加载
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (Browser.accessPageTitleLoadListener(browser) != null) {// 回调
            Browser.accessPageTitleLoadListener(browser).onTitleChanged(browser.getTitle());
        }
        Logger.logDebug("Browser", "Browser_onPageFinished:" + url);
        Browser.accessUpdateCustomTitle(browser, url);// 更新标题
        if (browser.loadFinishedListener != null) {// 回调
            browser.loadFinishedListener.onLoadFinished(browser.getPageTitle());
        }
        browser.dismissProgressBar();
        browser.showDownloadButton();
        // Each pending page callback is invoked once with argument 1 and its flag cleared, so
        // later page loads don't call it again.
        if (browser.urlResolver.isFirstCallbackPending()) {
            browser.loadUrl("javascript:" + browser.urlResolver.getFirstCallbackName() + "(1)");
            browser.urlResolver.setFirstCallbackPending(false);
        }
        if (browser.urlResolver.isSecondCallbackPending()) {
            browser.loadUrl("javascript:" + browser.urlResolver.getSecondCallbackName() + "(1)");
            browser.urlResolver.setSecondCallbackPending(false);
        }
        // Code 10002 is the one BrowserHandler treats as a finished URL.
        browser.countUrl(url, 10002);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.logDebug("Browser", "Browser_onPageStarted:" + url);
        if (browser.isNeedShowProgressbar) {
            browser.countUrl(url, 10001);
            Logger.logError("onPageStarted ", "url = " + url);
            // The bar appears only when the view is on screen; clearing autoLoad lets
            // BrowserChromeClient hide it once progress passes 10.
            if (view.isShown()) {
                browser.showProgressBar();
                browser.autoLoad = false;
            }
        }
    }

    /**
     * 拦截所有url，交由解析器处理
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.logDebug("Browser", "shouldOverrideUrlLoading==>url" + url);
        // The context is cast to Activity, so the Browser must sit in an Activity context;
        // returning true means WebView never loads the URL itself and the resolver decides.
        browser.urlResolver.overrideUrlLoading(view, url, browser, this, (Activity) browser.getContext(), browser.handler, true);
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Logger.logDebug("Browser", "onLoadResource==>url" + url);
        boolean res = browser.urlResolver.handleResourceLoad(view, view.getContext(), url, this);
        // The resolver returns true when it has handled the resource; otherwise the default
        // handling runs.
        if (!res) {
            super.onLoadResource(view, url);
        }
    }

    /**
     * 执行jsaction操作，交由Browser处理
     */
    @Override
    public void onJsCall(String urlno, String[] args, Context context) {
        browser.handleJsAction(urlno, args, context);
    }
}
