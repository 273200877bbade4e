package com.evtanix.optimize;

/**
 * A news item opened from a list (runtime parameter type 24 of the news content page 2704): its
 * address, title, the title for sharing (the page title) and its kind (source type: 1 news,
 * 2 F10 news, 3 message centre).
 */
public class NewsMessage {
    private int position;
    private String url;
    private String seq;
    private Long time;
    private String pageTitle;
    private String columnName;
    private String title;
    private boolean needCheck;
    private int sourceType;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getSeq() {
        return seq;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getTime() {
        return time;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getNewsType() {
        return sourceType;
    }

    public String getNewsTitle() {
        return title;
    }

    public String getShareTitle() {
        return pageTitle;
    }

    public String getNewsUrl() {
        return url;
    }
}
