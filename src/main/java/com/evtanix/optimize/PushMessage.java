package com.evtanix.optimize;

/**
 * A stored push message (table push_message of push.db): its text, stock code, sequence key
 * (stock name or message-centre key), importance, type, read flag, arrival time and push id.
 */
public class PushMessage {
    public int id;
    public String content;
    public String stockCode;
    public String seq;
    public int importance;
    public int type;
    public int flag;
    public String time;
    public String pushId;

    public String getContent() {
        return content;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getSeq() {
        return seq;
    }

    public int getImportance() {
        return importance;
    }

    public int getType() {
        return type;
    }

    /** The read flag: 1 read, 0 unread. */
    public int getFlag() {
        return flag;
    }

    public String getPushId() {
        return pushId;
    }
}
