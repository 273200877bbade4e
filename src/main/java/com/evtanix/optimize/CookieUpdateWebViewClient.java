/*
 * When the cookie-refresh view finishes loading a page, cancels the pending timeout message and
 * runs the base handling. It then stores the view's cookie URL in the user info and passes it to
 * the host.
 */
package com.evtanix.optimize;

import android.webkit.WebView;

import com.evtanix.util.business.CookieUpdateWebView;

public class CookieUpdateWebViewClient extends WebViewExClient {
   final CookieUpdateWebView webView2;

   public CookieUpdateWebViewClient(CookieUpdateWebView view) {
      super(view);
      this.webView2 = view;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      Logger.logError("CookieUpdateWebView", "onPageFinished " + url);
      CookieUpdateWebView.timeoutHandler.removeMessages(1);
      super.onPageFinished(view, url);
      FrameController host = RequestDispatcher.getActivityHost();
      // The host is already typed FrameController, so this check only skips a null host.
      if(host instanceof FrameController) {
         UserInfo userInfo = RequestDispatcher.getUserInfo();
         if(userInfo != null) {
            userInfo.updateCookieUrl(CookieUpdateWebView.getCookieUrl(this.webView2));
         }

         host.notifyCookieUpdated(true, CookieUpdateWebView.getCookieUrl(this.webView2));
      }

   }
}
