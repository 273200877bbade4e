/*
 * Reloads the owning WebViewActivity's page when the action fires, calling reload with false and
 * null.
 */
package com.evtanix.optimize;

import com.evtanix.plat.android.WebViewActivity;

/**
 * 网页刷新动作
 * 
 *
 */
public class WebViewReloadCallback implements ActionCallback
{
    final WebViewActivity activity;

    public WebViewReloadCallback(WebViewActivity parent)
    {
        activity = parent;
    }
    
    @Override
    public void onAction()
    {
        activity.reload(false, null);
    }
}
