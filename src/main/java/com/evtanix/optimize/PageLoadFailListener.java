/*
 * Callback that MallBrowserWebViewClient calls after it switches to the error page.
 */
package com.evtanix.optimize;

public interface PageLoadFailListener {
    public void onPageLoadFail();
}
