package com.evtanix.optimize;

/**
 * Told when a page queue shows another of its pages.
 */
public interface PageFocusListener {

    void pageQueueFocusPageChange(int pageQueueId, int pageId, int index);
}
