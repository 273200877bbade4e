package com.evtanix.optimize;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A packet of the push channel (see {@link PacketBuilder}) as it reaches PushService: its type
 * (41 push message), the server's protocol version and, for a push message, its envelope (item 1
 * the header, items 2 the messages, see {@link PushItem}).
 */
public class PushResponse extends Response {
    private int messageType;
    private int version;
    private final List<PushEnvelope> envelopes = new ArrayList<PushEnvelope>();

    /** Reads a push channel packet; null when the bytes are not one. */
    public static PushResponse parse(byte[] data) {
        if (data == null || data.length < 4) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            PushResponse response = new PushResponse();
            response.messageType = in.readUnsignedByte();
            response.version = in.readUnsignedByte();
            String header = null;
            PushItemList list = new PushItemList();
            for (PacketItem item : PacketBuilder.readItems(in)) {
                if (item.tag == 1) {
                    header = item.text();
                } else if (item.tag == 2) {
                    list.add(PushItem.parse(item.value));
                }
            }
            if (header != null) {
                response.envelopes.add(new PushEnvelope(header, list));
            }
            return response;
        } catch (IOException e) {
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getMessageType() {
        return messageType;
    }

    public int getVersion() {
        return version;
    }

    public int getEnvelopeCount() {
        return envelopes.size();
    }

    public PushEnvelope getEnvelope(int index) {
        return envelopes.get(index);
    }
}
