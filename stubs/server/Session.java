/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): one client
 * connection.
 */
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The state of one client connection: the quote-session user, the trading account logged in
 * and whether it registered the push channel. Replies are written through {@link #send}.
 */
public final class Session {
    private final Socket socket;
    private final OutputStream out;
    /** The user of the quote session, null before its login. */
    public volatile String user;
    /** The trading account logged in on this connection, null when none. */
    public volatile Accounts.Account account;
    /** True once the client's push service registered on this connection. */
    public volatile boolean pushChannel;
    /** The heartbeats the client sent on this connection. */
    public volatile int heartbeats;

    Session(Socket socket, OutputStream out) {
        this.socket = socket;
        this.out = out;
    }

    /** Sends the replies as one reply frame. */
    public void send(Reply... replies) throws IOException {
        send(Arrays.asList(replies));
    }

    public void send(List<Reply> replies) throws IOException {
        List<byte[]> structures = new ArrayList<>();
        for (Reply r : replies) {
            structures.add(r.encode());
        }
        writeFrame(Wire.replyFrame(structures));
    }

    synchronized void writeFrame(byte[] frame) throws IOException {
        out.write(frame);
        out.flush();
    }

    /** Drops the connection (the client sees it lost). */
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
