/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the wire format
 * of the client's own transport, written here independently of the client's classes. The format
 * is described on the client's com.evtanix.optimize.PrimaryConnection.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Frame codec: client frames in (28-byte header), server frames out (24-byte header). */
final class Wire {
    static final int VERSION = 28;
    static final int KIND_REQUEST = 1;
    static final int KIND_HEARTBEAT = 2;
    static final int KIND_REPLY = 3;
    static final int FLAG_DEFLATE = 0x01;
    static final int FLAG_BINARY = 0x02;

    static final int REPLY_TABLE = 1;
    static final int REPLY_TEXT = 2;
    static final int REPLY_CTRL = 3;
    static final int REPLY_RESOURCE = 4;
    static final int REPLY_CURVE = 5;
    static final int REPLY_PUSH = 6;

    static final int ATTR_INT = 0x2000;
    static final int ATTR_TEXT = 0x1000;

    private Wire() {
    }

    /** A frame from the client. */
    static final class Frame {
        int kind;
        int flags;
        byte[] body;
    }

    /** Reads one client frame; null at the end of the stream. */
    static Frame read(DataInputStream in) throws IOException {
        int version;
        try {
            version = in.readUnsignedShort();
        } catch (EOFException e) {
            return null;
        }
        Frame f = new Frame();
        f.kind = in.readInt();
        in.readInt(); // timestamp
        f.flags = in.readUnsignedShort();
        in.readInt(); // count
        int length = in.readInt();
        int checksum = in.readInt();
        in.readInt(); // round-trip statistics
        if (version != VERSION || length < 0) {
            throw new IOException("bad header (version " + version + ", length " + length + ")");
        }
        byte[] body = new byte[length];
        in.readFully(body);
        CRC32 crc = new CRC32();
        crc.update(body);
        if ((int) crc.getValue() != checksum) {
            throw new IOException("checksum mismatch");
        }
        f.body = (f.flags & FLAG_DEFLATE) != 0 ? inflate(body) : body;
        return f;
    }

    /** A reply frame holding the structures. */
    static byte[] replyFrame(List<byte[]> structures) {
        Out body = new Out();
        for (byte[] s : structures) {
            body.bytes(s);
        }
        return frame(KIND_REPLY, structures.size(), body.toByteArray());
    }

    static byte[] heartbeatFrame() {
        return frame(KIND_HEARTBEAT, 0, new byte[0]);
    }

    private static byte[] frame(int kind, int count, byte[] body) {
        CRC32 crc = new CRC32();
        crc.update(body);
        Out out = new Out();
        out.u16(VERSION);
        out.i32(kind);
        out.i32((int) (System.currentTimeMillis() / 1000L));
        out.u16(0);
        out.i32(count);
        out.i32(body.length);
        out.i32((int) crc.getValue());
        out.bytes(body);
        return out.toByteArray();
    }

    static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && inflater.needsInput()) {
                    throw new IOException("truncated deflated body");
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /** Big-endian writer with the wire's string form (int length, -1 for null, UTF-8). */
    static final class Out {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private final DataOutputStream data = new DataOutputStream(buffer);

        Out u8(int v) {
            try {
                data.writeByte(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out u16(int v) {
            try {
                data.writeShort(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out i32(int v) {
            try {
                data.writeInt(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out i64(long v) {
            try {
                data.writeLong(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out f64(double v) {
            try {
                data.writeDouble(v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out str(String s) {
            if (s == null) {
                return i32(-1);
            }
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            i32(b.length);
            return bytes(b);
        }

        Out bytes(byte[] b) {
            try {
                data.write(b);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        byte[] toByteArray() {
            return buffer.toByteArray();
        }
    }
}
