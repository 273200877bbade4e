package com.evtanix.optimize;

/**
 * What CommonBrowserLayout opens: the address, its title (or the layout of a custom title,
 * layoutRes) and fontZoom ("no": no text-size button).
 */
public class BrowserEntity {
    public String title;
    public String url;
    public String fontZoom;
    public int layoutRes = -1;
}
