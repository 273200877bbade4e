package com.evtanix.optimize;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The push channel's packets (channel 8888 of the connection), in both directions:
 * <pre>
 * packet := type:u8 version:u8 count:u16 item{count}
 * item   := tag:u16 length:u32 value[length]         (big-endian)
 * </pre>
 * Client to server: 2 heartbeat, 3 stop, 4 delivery states (item 16: "pushId:status,..."),
 * 5 acknowledgement (item 16: push id). Server to client: 41 push message (see PushResponse).
 */
public final class PacketBuilder {

    private PacketBuilder() {
    }

    public static byte[] build(int type, int version) {
        return buildWithItems(type, version, new ArrayList<PacketItem>());
    }

    public static byte[] buildWithText(int type, int version, String text) {
        ArrayList<PacketItem> items = new ArrayList<PacketItem>();
        items.add(new PacketItem(16, utf8(text)));
        return buildWithItems(type, version, items);
    }

    public static byte[] buildWithItems(int type, int version, List<PacketItem> items) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeByte(type);
            out.writeByte(version);
            writeItems(out, items);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    /** The items of an item list (count:u16 item{count}) as written by buildWithItems. */
    public static byte[] encodeItems(List<PacketItem> items) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeItems(new DataOutputStream(bytes), items);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    static List<PacketItem> readItems(DataInputStream in) throws IOException {
        int count = in.readUnsignedShort();
        List<PacketItem> items = new ArrayList<PacketItem>(count);
        for (int i = 0; i < count; i++) {
            int tag = in.readUnsignedShort();
            int length = in.readInt();
            if (length < 0 || length > in.available()) {
                throw new IOException("bad push item length " + length);
            }
            byte[] value = new byte[length];
            in.readFully(value);
            items.add(new PacketItem(tag, value));
        }
        return items;
    }

    private static void writeItems(DataOutputStream out, List<PacketItem> items) throws IOException {
        out.writeShort(items.size());
        for (PacketItem item : items) {
            out.writeShort(item.tag);
            out.writeInt(item.value.length);
            out.write(item.value);
        }
    }

    static byte[] utf8(String text) {
        try {
            return (text == null ? "" : text).getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }
}
