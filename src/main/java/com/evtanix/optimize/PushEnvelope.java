package com.evtanix.optimize;

/** A push message packet's envelope: its header (item 1, the sender) and its messages (items 2). */
public class PushEnvelope {
    private final String header;
    private final PushItemList itemList;

    PushEnvelope(String header, PushItemList itemList) {
        this.header = header;
        this.itemList = itemList;
    }

    public String getHeader() {
        return header;
    }

    public PushItemList getItemList() {
        return itemList;
    }
}
