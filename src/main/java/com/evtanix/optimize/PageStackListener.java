package com.evtanix.optimize;

/**
 * Told when a plugin page closes itself.
 */
public interface PageStackListener {

    void onPageClosed(int pageId);
}
