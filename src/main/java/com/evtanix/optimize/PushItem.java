package com.evtanix.optimize;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * One pushed message of a push envelope. Its value is an item list: 1 push id, 2 stock code,
 * 3 content (the "server URI": text, "content\0seq" or the notice JSON), 4 sync type,
 * 5 content type, 6 importance (numbers as decimal text).
 */
public class PushItem {
    private long pushId;
    private String stockCode;
    private String serverURI;
    private int syncType;
    private int contentType;
    private int importance;

    static PushItem parse(byte[] value) throws IOException {
        PushItem item = new PushItem();
        for (PacketItem field : PacketBuilder.readItems(new DataInputStream(new ByteArrayInputStream(value)))) {
            String text = field.text();
            switch (field.tag) {
                case 1:
                    item.pushId = Long.parseLong(text.trim());
                    break;
                case 2:
                    item.stockCode = text;
                    break;
                case 3:
                    item.serverURI = text;
                    break;
                case 4:
                    item.syncType = Integer.parseInt(text.trim());
                    break;
                case 5:
                    item.contentType = Integer.parseInt(text.trim());
                    break;
                case 6:
                    item.importance = Integer.parseInt(text.trim());
                    break;
                default:
                    break;
            }
        }
        return item;
    }

    public long getPushId() {
        return pushId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getServerURI() {
        return serverURI;
    }

    public int getSyncType() {
        return syncType;
    }

    public int getContentType() {
        return contentType;
    }

    public int getImportance() {
        return importance;
    }
}
