package com.evtanix.optimize;

/** The headline shown at the top of the news list (its first news), with its picture's file. */
public class HeadlineItem {
    private String seq;
    private String title;
    private String imageUrl;
    private String url;

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The picture's file name in the image cache: the last part of its address. */
    public String getFileName() {
        return imageUrl == null ? null : imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
    }
}
