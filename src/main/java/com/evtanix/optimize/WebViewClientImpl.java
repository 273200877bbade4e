/*
 * Drives page loading for a WebViewActivity's web view. It shows a wait dialog when a visible page
 * starts, records each URL through countUrl at start and finish, and loads an error page for
 * WebView network errors. After each page finishes, it clears back history when flagged, fires any
 * pending JavaScript callbacks held by UrlResolver, and asks the activity's handler to hide or
 * show the bottom layout. URL overrides and resource loads are delegated to UrlResolver, which
 * receives this client as its JsCallListener.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.WebViewActivity;

public class WebViewClientImpl extends WebViewClient implements JsCallListener
{
    final WebViewActivity activity;
    private UrlResolver jsHelper = new UrlResolver();

    public WebViewClientImpl(WebViewActivity parent) {
        super();
        activity = parent;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl)
    {
        // Codes -15 through -1 are WebViewClient's ERROR_ constants, for example -2 for host
        // lookup and -8 for timeout. Only these replace the page with the error URL from
        // resources, and other codes are ignored.
        if (errorCode >= -15 && errorCode <= -1) {
            Logger.logError("WebViewActivity", "WebViewActivity_onReceivedError:" +
                         "errorCode=" + errorCode + "," + failingUrl);
            String urlStr = activity.getResources().getString(R.string
                                .webview_requesterror_url);
            WebViewActivity.getWebView(activity).loadUrl(urlStr);
        }
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
        Logger.logDebug(
                "WebViewActivity",
                "WebViewActivity_onPageFinished,url="
                        + url
                        + ",isonPageFinishedClearHistory="
                        + WebViewActivity.isClearHistoryOnPageFinished(activity));
        super.onPageFinished(view, url);
        activity.onPageLoaded();

        // This runs before the start-URL test below, so finishing the start page only arms the
        // flag. The next finished page clears the history, dropping the start page from the back
        // list, and disarms the flag unless that page is the start URL again.
        if (WebViewActivity.isClearHistoryOnPageFinished(activity)) {
            WebViewActivity.setClearHistoryOnPageFinished(activity, false);
            WebViewActivity.getWebView(activity).clearHistory();
        }
        // A page matching the start URL, ignoring case, also restores the activity's start title.
        if (url.equalsIgnoreCase(WebViewActivity.getStartUrl(activity))) {
            WebViewActivity.setClearHistoryOnPageFinished(activity, true);
            activity.setPageTitle(WebViewActivity.getStartTitle(activity));
        }
        // Each pending callback is invoked once, with argument 1, through a javascript: URL and
        // then cleared, so it fires only on the next finished page.
        if (jsHelper.isFirstCallbackPending()) {
            WebViewActivity.getWebView(activity).loadUrl("javascript:" +
                                                  jsHelper.getFirstCallbackName() + "(1)");
            jsHelper.setFirstCallbackPending(false);
        }
        if (jsHelper.isSecondCallbackPending()) {
            WebViewActivity.getWebView(activity).loadUrl("javascript:" +
                                               jsHelper.getSecondCallbackName() + "(1)");
            jsHelper.setSecondCallbackPending(false);
        }

        // 根据url决定隐藏还是显示底部布局
        if (activity.isBottomHiddenUrl(url)) {
            activity.handler.obtainMessage(21)
                    .sendToTarget();
        } else {
            activity.handler.obtainMessage(20)
                    .sendToTarget();
        }

        // countUrl gets 10002 here and 10001 in onPageStarted, so each URL is recorded at both
        // ends of its load.
        WebViewActivity.getWebView(activity).countUrl(url,
                                             10002);
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        Logger.logDebug("WebViewActivity", "onPageStarted url=" + url);
        super.onPageStarted(view, url, favicon);

        WebViewActivity.getWebView(activity).countUrl(url,
                                             10001);
        // The wait dialog appears only while the web view is on screen.
        if (view.isShown()) {
            try {
                String title = activity.getResources().getString(
                                   R.string.waiting_dialog_title);
                String msg = activity.getResources().getString(
                                 R.string.waiting_dialog_notice);
                WebViewActivity.showWaitDialog(activity, title, msg);
                WebViewActivity.setWaitDialogDismissed(activity, false);
            }
            catch (NullPointerException e) {
                e.printStackTrace();
            }
            // The flag is set again outside the try, so it resets even when showing the dialog
            // throws a NullPointerException.
            WebViewActivity.setWaitDialogDismissed(activity, false);
        }
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Logger.logDebug("WebViewActivity", "shouldOverrideUrlLoading url="
                + url);
        // UrlResolver's answer is returned as it is. True means the web view does not load the URL
        // itself.
        return jsHelper.overrideUrlLoading(view, url, activity, this, activity,
                    activity.handler, true);
    }
    
    @Override
    public void onReceivedHttpAuthRequest(WebView view,
            HttpAuthHandler handler, String host, String realm)
    {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }
    
    @Override
    public void onLoadResource(WebView view, String url)
    {
        Logger.logDebug("WebViewActivity", "onLoadResource url="
                + url);
        // Every resource request is passed to UrlResolver along with this client as listener.
        jsHelper.handleResourceLoad(view, activity, url, this);
    }
    
    @Override
    public void onJsCall(String name, String[] arrData, Context context)
    {
        // Script calls reported to this listener are forwarded to the activity.
        WebViewActivity.handleJsCall(activity, name, arrData, context);
    }
}
