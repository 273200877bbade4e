package com.evtanix.optimize;

/** One post of the home page's blog node (BKNode). */
public class BKNodeItem {
    public String avatarUrl;
    public String msgIconUrl;
    public String name;
    /** Seconds since 1970. */
    public int time;
    public int num;
    public String content;
    public int sortOrder;
    public String url;
}
