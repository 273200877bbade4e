package com.evtanix.optimize;

/**
 * Tells the current tab that the page with this id should come to the front, keeping the stock
 * shown on top (see PageStackController.onNotify).
 */
public class NotifyEvent {

    private final int pageId;

    public NotifyEvent(int pageId) {
        this.pageId = pageId;
    }

    public int getPageId() {
        return pageId;
    }
}
