/*
 * ZhenguBrowserClient subclass that keeps its own browser reference and handles SSL errors with
 * the same cancel as its parent.
 */
package com.evtanix.optimize;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.evtanix.android.component.ZhenguBrowser;

public class ZhenguBrowserSslClient
  extends ZhenguBrowserClient
{
  final ZhenguBrowser browser3;
  
  public ZhenguBrowserSslClient(ZhenguBrowser paramZhenguBrowser)
  {
    super(paramZhenguBrowser);
    this.browser3 = paramZhenguBrowser;
  }
  
  public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    paramSslErrorHandler.cancel();
  }
}
