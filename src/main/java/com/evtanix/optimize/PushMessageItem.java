package com.evtanix.optimize;

/**
 * Mutable record for one pushed message, filled through setters when a reply is parsed and read by
 * the list adapter for display. Every field starts at its Java default, null for the strings and 0
 * for time and newFlag, until a setter runs. Setters do no checks, so any value, including null,
 * is stored as given.
 */
public class PushMessageItem {

    /**
     * Milliseconds since the epoch; PushMessageAdapter turns it into a Date and formats it in the
     * Asia/Shanghai zone.
     */
    private long time;
    private String imageUrl;
    private String subtitle;
    private String title;
    private String publisher;
    private String sender;
    private String url;
    /**
     * forumId and forum are separate fields and are set independently of each other.
     */
    private String forumId;
    private String key;
    private String content;
    private String tag;
    private String forum;
    private String category;
    /**
     * PushMessageAdapter colors the title one way for 1 and another way for 0, and sets no color
     * for other values.
     */
    private int newFlag;
    private String msgId;
    private String summary;

    public void setForum(String forum) {
        this.forum = forum;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary){
        this.summary = summary;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getTime() {
        return time;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getForumId() {
        return forumId;
    }
}
