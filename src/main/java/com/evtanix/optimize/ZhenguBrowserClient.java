/*
 * WebView client for ZhenguBrowser. Network errors reroute the browser to an error page, SSL
 * errors cancel the load, and every navigation goes through a UrlResolver that may call back into
 * onJsCall. When a page finishes, it notifies the load listener with the title, hides the progress
 * bar, fires each pending JavaScript callback once, and pushes the stock code and price into the
 * page when both are known. Page starts and finishes are counted with codes 10001 and 10002.
 */
package com.evtanix.optimize;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.component.ZhenguBrowser;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ZhenguBrowserClient
  extends WebViewClient
  implements JsCallListener
{
  final ZhenguBrowser browser;
  /**
   * Tracks up to two pending JavaScript callbacks; onPageFinished clears each flag after firing
   * it.
   */
  private UrlResolver jsHelper = new UrlResolver();
  
  public ZhenguBrowserClient(ZhenguBrowser paramZhenguBrowser)
  {
    this.browser = paramZhenguBrowser;
  }
  
  public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    Logger.logDebug("ZhenguBrowser", "Browser_onReceivedError:" + paramInt + ",failingUrl=" + paramString2 + ",description=" + paramString1);
    // Only error codes from -15 to -1 trigger the error page; any other code is just logged.
    if ((paramInt >= -15) && (paramInt <= -1))
    {
      // The error page is stored as the browser's url before it is loaded.
      this.browser.url = this.browser.getResources().getString(R.string.webview_requesterror_url);
      this.browser.loadUrl(this.browser.url);
      if (this.browser.getFailedToLoadUrlListener() != null) {
        // A failed load is reported to the listener as false.
        this.browser.failedToLoadUrlListener.setFinishLoadADURL(false);
      }
    }
  }
  
  public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // Cancelling stops the load of a page with an SSL error.
    paramSslErrorHandler.cancel();
  }
  
  public void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    Logger.logDebug("ZhenguBrowser", "Browser_onPageFinished:" + paramString);
    if (this.browser.loadFinishedListener != null) {
      this.browser.loadFinishedListener.onLoadFinished(this.browser.getPageTitle());
    }
    this.browser.dismissProgressBar();
    this.browser.afterPageFinished();
    if (this.jsHelper.isFirstCallbackPending())
    {
      // Each pending callback is invoked with the argument 1 and then cleared, so it runs on the
      // next finished page only.
      this.browser.loadUrl("javascript:" + this.jsHelper.getFirstCallbackName() + "(1)");
      this.jsHelper.setFirstCallbackPending(false);
    }
    if (this.jsHelper.isSecondCallbackPending())
    {
      this.browser.loadUrl("javascript:" + this.jsHelper.getSecondCallbackName() + "(1)");
      this.jsHelper.setSecondCallbackPending(false);
    }
    if ((ZhenguBrowser.getStockCode(this.browser) != null) && (ZhenguBrowser.getStockPrice(this.browser) != null)) {
      // Example: code 600000 and price 10.5 produce javascript:setStockPrice('600000','10.5').
      this.browser.loadUrl("javascript:setStockPrice('" + ZhenguBrowser.getStockCode(this.browser) + "','" + ZhenguBrowser.getStockPrice(this.browser) + "')");
    }
    this.browser.countUrl(paramString, 10002);
  }
  
  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
    Logger.logDebug("ZhenguBrowser", "Browser_onPageStarted:" + paramString);
    // Counting the start and showing the progress bar both need isNeedShowProgressbar; the bar
    // also needs the WebView to be shown.
    if (this.browser.isNeedShowProgressbar)
    {
      this.browser.countUrl(paramString, 10001);
      Logger.logError("onPageStarted ", "url = " + paramString);
      if (paramWebView.isShown())
      {
        this.browser.showProgressBar();
        this.browser.pageLoadFinished = false;
      }
    }
  }
  
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    Logger.logDebug("ZhenguBrowser", "shouldOverrideUrlLoading==>url" + paramString);
    // The browser's context is cast to Activity, so any other context throws ClassCastException.
    this.jsHelper.overrideUrlLoading(paramWebView, paramString, this.browser, this, (Activity)this.browser.getContext(), this.browser.browserParam, true);
    // Returning true stops the WebView from loading the URL itself; the resolver call above
    // handles the navigation.
    return true;
  }
  
  public void onJsCall(String paramString, String[] paramArrayOfString, Context paramContext)
  {
    this.browser.handleAction(paramString, paramArrayOfString, paramContext);
  }
  
  public void onLoadResource(WebView paramWebView, String paramString)
  {
    Logger.logDebug("ZhenguBrowser", "onLoadResource==>url" + paramString);
    // Default resource handling runs only when the resolver returns false.
    if (!this.jsHelper.handleResourceLoad(paramWebView, paramWebView.getContext(), paramString, this)) {
      super.onLoadResource(paramWebView, paramString);
    }
  }
}
