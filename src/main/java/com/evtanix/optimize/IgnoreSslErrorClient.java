/*
 * Supplies the WebView client for a WebViewActivity. It inherits all page handling from
 * WebViewClientImpl and hands SSL errors to the base WebViewClient behaviour, which cancels the
 * load.
 */
package com.evtanix.optimize;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.evtanix.plat.android.WebViewActivity;

/**
 * ssl认证出错时交由系统默认处理，取消加载
 * 
 *
 */

public class IgnoreSslErrorClient extends WebViewClientImpl
{

    final WebViewActivity webActivity;
    
    public IgnoreSslErrorClient(WebViewActivity activity)
    {
        super(activity);
        this.webActivity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                SslError error)
    {
        super.onReceivedSslError(view, handler, error);
    }
}
