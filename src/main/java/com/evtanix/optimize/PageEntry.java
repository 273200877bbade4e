package com.evtanix.optimize;

/**
 * A page that can be reached from the current frame (a child of its page config).
 */
public class PageEntry {

    private final PageConfig config;

    public PageEntry(PageConfig config) {
        this.config = config;
    }

    public PageConfig getPageConfig() {
        return config;
    }
}
