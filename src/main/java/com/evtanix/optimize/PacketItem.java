package com.evtanix.optimize;

/** One tagged field of a push packet (see {@link PacketBuilder}). */
public class PacketItem {
    public final int tag;
    public final byte[] value;

    public PacketItem(int tag, byte[] value) {
        this.tag = tag;
        this.value = value == null ? new byte[0] : value;
    }

    public String text() {
        try {
            return new String(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return new String(value);
        }
    }
}
