package com.evtanix.optimize;

/**
 * One entry of the home page entry grid: title, icon, optional "hot" badge icon and its sort
 * order.
 */
public class EntryItem {

    public String title;
    public String iconUrl;
    public String hotIconUrl;
    public int order;
    /** The link a tap opens (a frame id or an address). */
    public String url;
}
