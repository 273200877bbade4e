/*
 * Holds one CookieUpdateWebView reference, fixed at construction and readable within the package.
 */
package com.evtanix.optimize;

import com.evtanix.util.business.CookieUpdateWebView;

public final class CookieWebViewHolder {
   final CookieUpdateWebView webView;

   public CookieWebViewHolder(CookieUpdateWebView view) {
      this.webView = view;
   }
}
