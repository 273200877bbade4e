package com.evtanix.optimize;

/**
 * Holder for one data-center entry. A non-empty badge makes its row visible.
 */
public class DataCenterQsItem {
    public String imageUrl;
    public String title;
    public String subtitle;
    public String link;
    public String badge;
    public String tag;
}
