/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the push
 * channel of the client's push service.
 */
package server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frame 8888, page 0xFF00 (binary requests of the client's PushService): a connection that sends
 * there is registered for push messages, which come back as push structures to instance 8888.
 * <p>
 * The push layer inside (the client's PacketBuilder/PushResponse): packet := type:u8 version:u8
 * count:u16 item{count}; item := tag:u16 length:u32 value. Client packets: 2 beat, 3 last beat
 * (unregisters), 4 beat with states (item 16 "pushId:state,..."), 5 ack (item 16 the push id).
 * Server message: type 41 with item 1 the header (title) and an item 2 per message, whose value is
 * an item list: 1 push id, 2 stock code, 3 content, 4 sync type, 5 content type, 6 importance
 * (decimal text). The content is a notice (content type 2), the JSON the client's
 * PushService.parseNotice reads: {"id", "ct" (ms), "cn": the JSON text of {"tl" title, "cv"
 * publisher, "cn" subtitle, "it" text}}.
 * <p>
 * Messages are queued with {@link #queue}: sent at once to the registered connections and to a
 * connection that registers later on its next beat; states and acks are kept by push id. The
 * messages of data/push.txt (user|title|content|stock code) are the broker's messages to one
 * user: they follow that user's login on the connection it logged in on.
 */
final class PushHandler implements Handler {
    static final int PUSH_FRAME = 8888;
    static final int PUSH_PAGE = 0xFF00;
    static final int PUSH_INSTANCE = 8888;
    static final int MESSAGE = 41;
    static final int VERSION = 0x11;
    /** Content type of a notice (see the class comment). */
    static final int NOTICE = 2;
    static final String PUBLISHER = "系统消息";

    private final List<Object[]> messages = new CopyOnWriteArrayList<>();
    /** The push ids each connection has had. */
    private final Map<Session, java.util.Set<Long>> delivered = new ConcurrentHashMap<>();
    /** The last state the client reported for each push id (1 received ... 5; -1 acknowledged). */
    final Map<Long, Integer> states = new ConcurrentHashMap<>();
    private long nextId = System.currentTimeMillis() / 1000 * 1000;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.pushHandler = this;
        server.on(PUSH_FRAME, PUSH_PAGE, (req, s, out) -> beat(req, s, out));
        try {
            for (String line : java.nio.file.Files.readAllLines(server.dataFile("push.txt"), StandardCharsets.UTF_8)) {
                String[] f = line.split("\\|");
                if (!line.startsWith("#") && f.length >= 4) {
                    messages.add(new Object[] {++nextId, f[1], f[2], f[3], System.currentTimeMillis(), f[0]});
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A user logged in on the connection: the messages for that user it has not had yet follow. */
    synchronized void loggedIn(Session s, List<Reply> out) {
        pending(s, out);
    }

    /** Queues a push message and sends it to the registered connections. */
    synchronized long queue(String title, String content, String stockCode) throws IOException {
        long id = ++nextId;
        messages.add(new Object[] {id, title, content, stockCode, System.currentTimeMillis(), null});
        for (Session s : server.sessions()) {
            if (s.pushChannel) {
                List<Reply> out = new java.util.ArrayList<>();
                pending(s, out);
                s.send(out);
            }
        }
        return id;
    }

    private void beat(ClientRequest req, Session s, List<Reply> out) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(req.payload));
        int type = in.readUnsignedByte();
        in.readUnsignedByte();
        if (type == 3) {
            s.pushChannel = false;
            return;
        }
        s.pushChannel = true;
        int count = in.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            int tag = in.readUnsignedShort();
            byte[] value = new byte[in.readInt()];
            in.readFully(value);
            String text = new String(value, StandardCharsets.UTF_8);
            if (tag != 16) {
                continue;
            }
            if (type == 4) {
                for (String entry : text.split(",")) {
                    String[] kv = entry.split(":");
                    if (kv.length == 2) {
                        states.put(Long.parseLong(kv[0].trim()), Integer.parseInt(kv[1].trim()));
                    }
                }
            } else if (type == 5) {
                states.put(Long.parseLong(text.trim()), -1);
            }
        }
        pending(s, out);
    }

    private static byte[] item(int tag, String text) {
        return item(tag, (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] item(int tag, byte[] value) {
        return new Wire.Out().u16(tag).i32(value.length).bytes(value).toByteArray();
    }

    private static byte[] items(byte[]... items) {
        Wire.Out out = new Wire.Out().u16(items.length);
        for (byte[] i : items) {
            out.bytes(i);
        }
        return out.toByteArray();
    }

    /** Adds the messages for the connection's user (or for all) that it has not had yet. */
    private synchronized void pending(Session s, List<Reply> out) {
        java.util.Set<Long> had = delivered.computeIfAbsent(s, k -> new java.util.HashSet<>());
        for (Object[] m : messages) {
            if (had.contains(m[0]) || m[5] != null && !m[5].equals(s.user)) {
                continue;
            }
            had.add((Long) m[0]);
            byte[] message = items(
                    item(1, String.valueOf(m[0])), item(2, (String) m[3]), item(3, notice(m)),
                    item(4, "0"), item(5, String.valueOf(NOTICE)), item(6, "0"));
            Wire.Out data = new Wire.Out().u8(MESSAGE).u8(VERSION).bytes(items(item(1, (String) m[1]), item(2, message)));
            out.add(Reply.push(PUSH_INSTANCE, data.toByteArray()));
        }
    }

    /** The notice JSON of a queued message. */
    private static String notice(Object[] m) {
        String body = "{\"tl\":" + json((String) m[1]) + ",\"cv\":" + json(PUBLISHER)
                + ",\"cn\":" + json((String) m[2]) + ",\"it\":" + json((String) m[2]) + "}";
        return "{\"id\":" + json(String.valueOf(m[0])) + ",\"ct\":" + m[4] + ",\"cn\":" + json(body) + "}";
    }

    private static String json(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : (text == null ? "" : text).toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
