/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): one request of
 * the client, as the client's transport sends it.
 */
package server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: frame id, page id, instance id, type and payload. A text payload is read as
 * key=value lines (CR/LF or LF) into {@link #param(String)}, the ctrlid_N/ctrlvalue_N pairs into
 * {@link #ctrl(int)}; a binary payload of the login form (count, version, then tag, u16 length,
 * bytes) into {@link #tag(int)}.
 */
public final class ClientRequest {
    public final int frameId;
    public final int pageId;
    public final int instanceId;
    public final int type;
    public final boolean binary;
    public final byte[] payload;
    private Map<String, String> params;
    private Map<Integer, String> ctrls;
    private Map<Integer, String> tags;

    ClientRequest(int frameId, int pageId, int instanceId, int type, boolean binary, byte[] payload) {
        this.frameId = frameId;
        this.pageId = pageId;
        this.instanceId = instanceId;
        this.type = type;
        this.binary = binary;
        this.payload = payload;
    }

    static ClientRequest parse(Wire.Frame frame) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame.body));
        int frameId = in.readInt();
        int pageId = in.readInt();
        int instanceId = in.readInt();
        int type = in.readInt();
        byte[] payload = Arrays.copyOfRange(frame.body, 16, frame.body.length);
        return new ClientRequest(frameId, pageId, instanceId, type, (frame.flags & Wire.FLAG_BINARY) != 0, payload);
    }

    public String text() {
        return new String(payload, StandardCharsets.UTF_8);
    }

    /** A key=value parameter of the request text, or null. */
    public String param(String key) {
        parseText();
        return params.get(key);
    }

    /** The value the request gives the control, or null. */
    public String ctrl(int ctrlId) {
        parseText();
        return ctrls.get(ctrlId);
    }

    private void parseText() {
        if (params != null) {
            return;
        }
        params = new LinkedHashMap<>();
        ctrls = new HashMap<>();
        if (binary) {
            return;
        }
        for (String line : text().split("\r?\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                params.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().startsWith("ctrlid_")) {
                String value = params.get("ctrlvalue_" + e.getKey().substring(7));
                try {
                    ctrls.put(Integer.parseInt(e.getValue()), value);
                } catch (NumberFormatException ignored) {
                    // not a control id
                }
            }
        }
    }

    /** A field of a binary login-form payload, or null. */
    public String tag(int tag) {
        if (tags == null) {
            tags = new HashMap<>();
            int i = 2;
            while (binary && i + 3 <= payload.length) {
                int t = payload[i] & 0xff;
                int len = ((payload[i + 1] & 0xff) << 8) | (payload[i + 2] & 0xff);
                i += 3;
                if (i + len > payload.length) {
                    break;
                }
                tags.put(t, new String(payload, i, len, StandardCharsets.UTF_8));
                i += len;
            }
        }
        return tags.get(tag);
    }

    @Override
    public String toString() {
        return frameId + "/" + pageId + " #" + instanceId + " type " + type + (binary ? " binary " + payload.length + " bytes" : " " + text().replace("\r\n", "|").replace('\n', '|'));
    }
}
