/*
 * Applies the given enter and exit animations to the next transition of whichever activity is
 * passed to overrideTransition. That call goes to the passed activity, not to the WebViewActivity
 * kept from construction.
 */
package com.evtanix.optimize;

import android.app.Activity;

import com.evtanix.plat.android.WebViewActivity;

/**
 * 提供overridePendingTransition函数
 *
 */
public class WebViewTransitionHelper
{
    final WebViewActivity activity;
    
    public WebViewTransitionHelper(WebViewActivity parent) {
        activity = parent;
    }
    
    public void overrideTransition(Activity parent, int inAnimation, 
            int outAnimation)
    {
        parent.overridePendingTransition(inAnimation, outAnimation);
    }

}
