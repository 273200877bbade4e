/*
 * Stand-in for the H5 servers of the account-opening module and the web hall SDK, which cannot be
 * had: it serves their start pages, the account-opening business server (funcNo requests), the
 * hall's upload service, the two-way video portal (V000xx) and the uploaded files, on 127.0.0.1
 * at the ports of the app's fixed addresses. Run the app with the system property h5.host=127.0.0.1
 * so its H5 pages are loaded from here.
 */
package h5server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Paths (on every port):
 * <ul>
 * <li>GET /m/open/views/account/login.html: the account-opening page;</li>
 * <li>GET /: the web hall page (the mall page on port 8089);</li>
 * <li>POST /servlet/json: account-opening business requests by funcNo (form or multipart with
 * the part "file");</li>
 * <li>POST /kuc/upload: hall uploads, multipart part "upfile", answer {error_no, FILECON};</li>
 * <li>POST /kuc/video: video portal, JSON {REQUESTS:[...]} encrypted as the app's KDDes does it
 * (DES/ECB/PKCS5 with the shared key's first 8 bytes, in Base64); the answer is plain JSON;</li>
 * <li>GET /files/NAME: an uploaded file; GET /state: the whole state as JSON.</li>
 * <li>GET /jumpapp/info.json: the partner app that the trading login offers, at
 * /jumpapp/partner.apk of the address asked.</li>
 * <li>on port 8080: the home part's services (HomeService).</li>
 * <li>on ports 7001 and 8090: the broker-specific pages' services (BrokerServices).</li>
 * </ul>
 */
public final class H5Server {
    /**
     * Ports of the fixed addresses: open account, web hall, web mall, hall services, default hall,
     * the home part's services, the broker-specific pages' SOAP and JSON services.
     */
    public static final int[] PORTS = {8098, 8088, 8089, 8081, 9083, HomeService.PORT,
        BrokerServices.SOAP_PORT, BrokerServices.JSON_PORT};
    static final int MALL_PORT = 8089;

    private final H5State state = new H5State();
    private final BrokerServices broker = new BrokerServices();
    private final HomeState home = new HomeState();
    private final List<HttpServer> servers = new ArrayList<>();

    public H5State state() {
        return state;
    }

    /** The state of the broker-specific pages' services. */
    public BrokerServices broker() {
        return broker;
    }

    /** The state of the home part's services (port 8080, see HomeService). */
    public HomeState home() {
        return home;
    }

    /** Starts listening on 127.0.0.1 at the given ports (PORTS when none are given). */
    public static H5Server start(int... ports) throws IOException {
        H5Server s = new H5Server();
        for (int port : ports.length == 0 ? PORTS : ports) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", ex -> s.handle(ex, port));
            http.setExecutor(Executors.newFixedThreadPool(2));
            http.start();
            s.servers.add(http);
        }
        return s;
    }

    public void stop() {
        for (HttpServer http : servers) {
            http.stop(0);
        }
        servers.clear();
    }

    public static void main(String[] args) throws IOException {
        int[] ports = new int[args.length];
        for (int i = 0; i < args.length; i++) {
            ports[i] = Integer.parseInt(args[i]);
        }
        start(ports);
        System.out.println("h5server on 127.0.0.1 " + (args.length == 0 ? java.util.Arrays.toString(PORTS) : String.join(" ", args)));
    }

    private void handle(HttpExchange ex, int port) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (port == HomeService.PORT && HomeService.handle(ex, home)) {
                return;
            }
            if (broker.handle(ex, path)) {
                return;
            } else if (path.equals("/m/open/views/account/login.html")) {
                send(ex, 200, "text/html; charset=utf-8", Pages.openAccount().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/") || path.equals("/index.html")) {
                String page = port == MALL_PORT ? Pages.mall() : Pages.hall();
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/servlet/json")) {
                json(ex, business(ex));
            } else if (path.equals("/kuc/upload") && method.equals("POST")) {
                json(ex, upload(ex));
            } else if (path.equals("/kuc/video") && method.equals("POST")) {
                json(ex, portal(ex));
            } else if (path.startsWith("/files/")) {
                H5State.StoredFile f = state.fileByName(path.substring("/files/".length()));
                if (f == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.contentType, f.data);
                }
            } else if (path.equals("/state")) {
                json(ex, state.snapshot());
            } else if (path.equals("/jumpapp/info.json")) {
                // the partner app that the trading login offers (JumpAppView, string jumpapp_url)
                JsonObject o = new JsonObject();
                o.addProperty("title", "手机开户");
                o.addProperty("description", "足不出户，三分钟在线开立证券账户");
                o.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/jumpapp/partner.apk");
                o.addProperty("packageName", "com.example.openaccount");
                o.addProperty("className", "com.example.openaccount.MainActivity");
                json(ex, o);
            } else if (path.equals("/jumpapp/partner.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", "partner app".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/xgsg/today.txt")) {
                // today's new shares for the one-key subscription (XinguShengouPL, string
                // today_subscribe_stock_url), in GB2312
                send(ex, 200, "text/plain; charset=gb2312", todaysNewShares().getBytes("GB2312"));
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Today's new shares, the trade server's data/newshares.txt, one a line:
     * code|name|price|limit (10000 shares)|date|market.
     */
    private static String todaysNewShares() throws IOException {
        java.nio.file.Path file = java.nio.file.Paths.get(System.getProperty("stubserver.data", "stubs/server/data"),
                "newshares.txt");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
        StringBuilder out = new StringBuilder();
        for (String line : java.nio.file.Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|");
            out.append(f[0]).append('|').append(f[1]).append('|').append(f[2]).append('|')
                    .append(new java.math.BigDecimal(f[4]).divide(new java.math.BigDecimal(10000)).stripTrailingZeros().toPlainString())
                    .append('|').append(today).append('|').append("17".equals(f[3]) ? "上海A股" : "深圳A股").append('\n');
        }
        return out.toString();
    }

    private JsonObject business(HttpExchange ex) throws IOException {
        byte[] body = Multipart.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        Multipart.FilePart file = null;
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart m = Multipart.parse(type, body);
            params.putAll(m.fields);
            for (Multipart.FilePart p : m.files) {
                if ("file".equals(p.field)) {
                    file = p;
                }
            }
        } else {
            params.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
        return state.business(params, file);
    }

    private JsonObject upload(HttpExchange ex) throws IOException {
        byte[] body = Multipart.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) {
            return H5State.answer(-1, "需要 multipart/form-data", null);
        }
        for (Multipart.FilePart p : Multipart.parse(type, body).files) {
            if ("upfile".equals(p.field) && p.data.length > 0) {
                H5State.StoredFile f = state.store(p.fileName, p.contentType, p.data, "");
                JsonObject o = H5State.answer(0, null, null);
                String host = ex.getRequestHeaders().getFirst("Host");
                o.addProperty("FILECON", "http://" + host + "/files/" + f.name);
                return o;
            }
        }
        return H5State.answer(-1, "没有上传文件", null);
    }

    /** The key the video portal shares with the app (KDDes's key). */
    static final String VIDEO_KEY = "YOUR_DES_KEY";

    private JsonObject portal(HttpExchange ex) throws IOException {
        String text = new String(Multipart.readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        try {
            Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
            des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(VIDEO_KEY.getBytes(StandardCharsets.UTF_8), 8), "DES"));
            text = new String(des.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            JsonObject o = new JsonObject();
            o.addProperty("ERROR", "cannot decrypt the request: " + e);
            return o;
        }
        return state.portal(JsonParser.parseString(text).getAsJsonObject());
    }

    static Map<String, String> form(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
