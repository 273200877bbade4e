package com.evtanix.optimize;

/**
 * The home page's operation position (运营位) from operation_logo_url: state 1 new image,
 * 2 unchanged, anything else none; the image and the page its click opens.
 */
public class OpStruct {
    public int state;
    public int id;
    public String imgUrl;
    public String locationUrl;
}
