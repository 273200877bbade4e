package com.evtanix.optimize;

/**
 * A news article of the information pages: title, subtitle, body and publish time in
 * milliseconds (0 when unknown).
 */
public class NewsDetail {

    private String title;
    private String subtitle;
    private String content;
    private long time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
