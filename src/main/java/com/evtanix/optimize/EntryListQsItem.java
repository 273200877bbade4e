package com.evtanix.optimize;

/** One entry of the broker's home page entry grid (EntryListQs). */
public class EntryListQsItem {
    public String title;
    public String iconUrl;
    public String url;
    /** Place in the grid, ascending. */
    public int sortIndex;
}
