package com.evtanix.optimize;

/**
 * A news article to open in the content page: its address, title and date.
 */
public class ContentModel {

    public String url;
    public String title;
    public String date;
}
