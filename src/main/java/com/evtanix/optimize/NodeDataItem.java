package com.evtanix.optimize;

/** One post of the stock-chat node's data: its author, time (seconds), reply count and text. */
public class NodeDataItem {
    private final String userId;
    private final int time;
    private final int num;
    private final String content;
    private final String url;

    public NodeDataItem(String userId, int time, int num, String content, String url) {
        this.userId = userId;
        this.time = time;
        this.num = num;
        this.content = content;
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public int getTime() {
        return time;
    }

    public int getNum() {
        return num;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
