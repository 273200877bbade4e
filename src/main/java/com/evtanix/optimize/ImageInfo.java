package com.evtanix.optimize;

/** A user's picture in the stock-chat node's data. */
public class ImageInfo {
    private final String url;

    public ImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
