package com.evtanix.optimize;

import android.view.ViewGroup;

/**
 * A page shown over the page under it (its own layout). The stack closes it when it drops it;
 * the page can also finish itself, which asks its stack to drop it.
 */
public class PluginPage extends SinglePage {

    private PageStackListener pageStackListener;

    public PluginPage(PageConfig pageConfig, ViewGroup rootView) {
        super(pageConfig, rootView);
    }

    public void setPageStackListener(PageStackListener listener) {
        pageStackListener = listener;
    }

    /** Takes the page's view off the screen; called by the stack as it drops the page. */
    @Override
    public void close() {
        super.close();
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** The page is done (its close button): its stack drops and closes it. */
    public void finish() {
        if (pageStackListener != null) {
            pageStackListener.onPageClosed(getPageId());
        }
    }
}
