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
    /** "pdf" for a document shown from filePath, otherwise an article whose body is at contentUrl. */
    private String type;
    private String filePath;
    private String contentUrl;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The document's path below ApiUrls.BASE_URL. */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** Where the article's body is fetched from. */
    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
