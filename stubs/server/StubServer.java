/*
 * Stand-in for the broker's quote and trade server, which cannot be had. It listens on 127.0.0.1
 * at the port of the app's address.xml (9528), speaks the wire format of the client's own
 * transport (see com.evtanix.optimize.PrimaryConnection), holds a small market and accounts in
 * memory (data/*.txt under this directory) and answers each request from that state through the
 * handlers of the parts (Handlers).
 */
package server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start in-process with {@link #start(int)} (0 picks a free port) or {@link #start()} (the port of
 * address.xml), or standalone with {@link #main}. The data directory is stubs/server/data under the
 * working directory unless the system property stubserver.data names another; the address.xml read
 * for the port is src/main/assets/address.xml (property stubserver.address).
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 9528;

    private final Market market;
    private final Accounts accounts;
    private final Path dataDir;
    private final Map<Long, Handler.Route> routes = new HashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final List<ClientRequest> log = new CopyOnWriteArrayList<>();
    private ServerSocket socket;
    private Thread ticker;
    private volatile boolean running;
    PushHandler pushHandler;
    private final List<Handler> handlers = new ArrayList<>();

    private StubServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        market = new Market(dataDir.resolve("stocks.txt"));
        accounts = new Accounts(dataDir.resolve("accounts.txt"));
        for (Handler h : Handlers.all()) {
            h.register(this);
            handlers.add(h);
        }
    }

    /** Runs the server until the process is stopped; an argument gives the port. */
    public static void main(String[] args) throws IOException, InterruptedException {
        StubServer s = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("stub server on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    /** Starts on the port of address.xml. */
    public static StubServer start() throws IOException {
        return start(addressPort());
    }

    /** Starts on the port (0 for any free one); the market ticks once a second. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(Paths.get(System.getProperty("stubserver.data", "stubs/server/data")));
        s.listen(port);
        return s;
    }

    /** The first tcp_port of address.xml, or 9528. */
    static int addressPort() {
        Path address = Paths.get(System.getProperty("stubserver.address", "src/main/assets/address.xml"));
        try {
            Matcher m = Pattern.compile("tcp_port=\"(\\d+)\"").matcher(new String(Files.readAllBytes(address), StandardCharsets.UTF_8));
            return m.find() ? Integer.parseInt(m.group(1)) : DEFAULT_PORT;
        } catch (IOException e) {
            return DEFAULT_PORT;
        }
    }

    private void listen(int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        running = true;
        Thread acceptor = new Thread(this::acceptLoop, "stubserver-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        ticker = new Thread(() -> {
            while (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                market.tick();
            }
        }, "stubserver-ticker");
        ticker.setDaemon(true);
        ticker.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public Market market() {
        return market;
    }

    public Accounts accounts() {
        return accounts;
    }

    /** A file of the data directory. */
    public Path dataFile(String name) {
        return dataDir.resolve(name);
    }

    /** The registered handler of the type (a part's state, for tests), or null. */
    public <T extends Handler> T handler(Class<T> type) {
        for (Handler h : handlers) {
            if (type.isInstance(h)) {
                return type.cast(h);
            }
        }
        return null;
    }

    /** The connected clients. */
    public List<Session> sessions() {
        return sessions;
    }

    /** The requests received so far, oldest first. */
    public List<ClientRequest> requests() {
        return new ArrayList<>(log);
    }

    /**
     * Sends a push message to the clients whose push service registered, and to later ones on
     * their next beat.
     *
     * @return the message's push id
     */
    public long push(String title, String content, String stockCode) throws IOException {
        return pushHandler.queue(title, content, stockCode);
    }

    /** The last state a client reported for the push message (-1 acknowledged), or null. */
    public Integer pushState(long pushId) {
        return pushHandler.states.get(pushId);
    }

    /** Registers the route of a frame and page; page -1 takes every page of the frame. */
    public void on(int frameId, int pageId, Handler.Route route) {
        routes.put(key(frameId, pageId), route);
    }

    /** The route registered for the request ids so far, or null (a handler sharing ids chains to it). */
    public Handler.Route route(int frameId, int pageId) {
        return routes.get(key(frameId, pageId));
    }

    private static long key(int frameId, int pageId) {
        return ((long) frameId << 32) | (pageId & 0xffffffffL);
    }

    /** Stops listening and drops every client. */
    public void stop() {
        running = false;
        ticker.interrupt();
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (Session s : sessions) {
            s.close();
        }
    }

    private void acceptLoop() {
        while (running) {
            Socket client;
            try {
                client = socket.accept();
            } catch (IOException e) {
                return;
            }
            Thread t = new Thread(() -> serve(client), "stubserver-client");
            t.setDaemon(true);
            t.start();
        }
    }

    private void serve(Socket client) {
        Session session;
        try {
            client.setTcpNoDelay(true);
            session = new Session(client, new BufferedOutputStream(client.getOutputStream()));
        } catch (IOException e) {
            return;
        }
        sessions.add(session);
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(client.getInputStream()))) {
            Wire.Frame frame;
            while ((frame = Wire.read(in)) != null) {
                if (frame.kind == Wire.KIND_HEARTBEAT) {
                    session.heartbeats++;
                    session.writeFrame(Wire.heartbeatFrame());
                } else if (frame.kind == Wire.KIND_REQUEST) {
                    handle(ClientRequest.parse(frame), session);
                }
            }
        } catch (IOException e) {
            // the client went away or sent a broken frame
        } finally {
            sessions.remove(session);
            session.close();
        }
    }

    private void handle(ClientRequest req, Session session) throws IOException {
        log.add(req);
        Handler.Route route = routes.get(key(req.frameId, req.pageId));
        if (route == null) {
            route = routes.get(key(req.frameId, -1));
        }
        if (route == null) {
            System.err.println("stubserver: no handler for " + req);
            return;
        }
        List<Reply> out = new ArrayList<>();
        route.handle(req, session, out);
        if (!out.isEmpty()) {
            session.send(out);
        }
    }
}
