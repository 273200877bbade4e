/*
 * Part of the H5 server stand-in (see H5Server): the web services of the broker-specific pages,
 * which cannot be had. In memory; every answer is computed from this state and the request.
 */
package h5server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Paths:
 * <ul>
 * <li>POST /huaxin/services/DataService: the points shop's data service (SOAP 1.1). Operation
 * query {objectName, condition, params, option}: object WSCX_JFCP_CPCX lists the products
 * (answer: result, message, count, page, pageSize, metaData {column {name, type}...,
 * columnCount}, then one record {rowNo, one cell per column} per row). Operation insert
 * {objectName, condition, field {name, value}...}: object TJFDHMX_HX_M1 records an exchange of
 * customer SJ (product DHCP, quantity DHSL, points DHJF, mobile DHSJH) and takes the points off
 * the customer's balance; answer result 1 or 0 and message.</li>
 * <li>GET /xinan/wkh/list?id=PRODUCT: the companies a XinAn wealth product is sold by, answer
 * {totalCount, result: "[{jgdm, jgmc}...]"} (result is JSON text), or result "{code, message}"
 * for an unknown product.</li>
 * <li>the XinAn advice service (JDZ) below /xinan/jdz/: rate?id=codes {result:[{cpmc, yjl}]};
 * apply (khh, yyb, xfwcp, yfwcp, djrq, yyj, xyj...) {result:{code, message}} (recorded; 1
 * accepted); account?khh {code 1, data{khh, yyb, fwcp, yj, dictsale, khxm}} or code 7307 for a
 * customer without the service; products?khh {code 1, data:[category codes]}; list (type,
 * pageNo, pageSize) {totalCount, result: "[news]"}; categories {data:[{title, code, kind}]};
 * news?code&size {data:[{title, subtitle, time, type, url}]}; article/N {title, subtitle,
 * content}; /xinan/agreement/cash.html;</li>
 * <li>Zheshang: /zheshang/ad/version and /zheshang/ad/res (ad_code, ad_version) with the pictures
 * /zheshang/ad/img/N.png; /zheshang/newstock/list?type=today|prepublic {code, data:[{STOCKNAME,
 * STOCKCODE, SGDATE, FXJG, SGSX}]}; /zheshang/mall/index.html; /zheshang/hall/check?id&khh
 * {code 1, frame} or {code 0, message};</li>
 * <li>Huajin: /huajin/hall/secretkey?khh {secretKey} (none without khh) and
 * /huajin/hall/index.html?secretKey;</li>
 * <li>/caitong/banner.png; /guojin/branches {regions, branches}; /guojin/notice/index.html and
 * notice pages; /huachuang/jhjr/index.html.</li>
 * </ul>
 */
public final class BrokerServices {
    /** Port of the SOAP services' fixed address. */
    static final int SOAP_PORT = 7001;
    /** Port of the JSON services' fixed addresses. */
    static final int JSON_PORT = 8090;
    /** Points every customer starts with. */
    public static final int INITIAL_POINTS = 10000;

    /** A product of the points shop. */
    public static final class Product {
        public final String id;
        public final String name;
        public final String type;
        public final int price;
        public final String faceValue;
        public final String remark;

        Product(String id, String name, String type, int price, String faceValue, String remark) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.price = price;
            this.faceValue = faceValue;
            this.remark = remark;
        }
    }

    final List<Product> products = new ArrayList<>();
    final Map<String, Integer> points = new LinkedHashMap<>();
    /** The exchanges recorded (TJFDHMX_HX_M1), field name to value, oldest first. */
    public final List<Map<String, String>> exchanges = new ArrayList<>();

    BrokerServices() {
        products.add(new Product("JF001", "购物电子券50元", "电子券", 5000, "50", "兑换后以短信发送券码"));
        products.add(new Product("JF002", "电影兑换券", "电子券", 3000, "1", "全国影院通用，有效期三个月"));
        products.add(new Product("JF003", "移动话费30元", "话费", 3000, "30", "充值到接收手机号"));
        products.add(new Product("JF004", "联通话费50元", "话费", 4800, "50", "充值到接收手机号"));
        products.add(new Product("JF005", "Level-2行情月卡", "行情", 2000, "1", "开通一个月"));
    }

    /** The points balance of a customer. */
    public synchronized int pointsOf(String customer) {
        Integer p = points.get(customer);
        return p == null ? INITIAL_POINTS : p;
    }

    /** XinAn product companies: code to name. */
    final Map<String, String> companies = new LinkedHashMap<>();
    /** XinAn wealth products: id to the codes of the companies selling it. */
    final Map<String, List<String>> productCompanies = new LinkedHashMap<>();

    {
        companies.put("XA001", "鑫安资产管理");
        companies.put("HT002", "恒达基金管理");
        companies.put("BK003", "城商银行理财");
        productCompanies.put("XA0001", List.of("XA001"));
        productCompanies.put("XA0002", List.of("XA001", "BK003"));
        productCompanies.put("HT1001", List.of("HT002"));
        productCompanies.put("BK3001", List.of("BK003"));
    }

    /** Answers the request when the path is one of these services. */
    boolean handle(HttpExchange ex, String path) throws IOException {
        if (path.equals("/huaxin/services/DataService")) {
            soap(ex);
            return true;
        }
        if (!path.startsWith("/xinan/") && !path.startsWith("/huajin/") && !path.startsWith("/zheshang/")
                && !path.startsWith("/guojin/") && !path.startsWith("/huachuang/") && !path.startsWith("/caitong/")) {
            return false;
        }
        Map<String, String> q = H5Server.form(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            q.putAll(H5Server.form(new String(Multipart.readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        }
        JsonObject answer;
        if (path.equals("/xinan/wkh/list")) {
            answer = wkhList(q.get("id"));
        } else if (path.startsWith("/xinan/jdz/")) {
            answer = jdz(path.substring("/xinan/jdz/".length()), q);
        } else if (path.equals("/zheshang/ad/version")) {
            answer = data(AD_VERSION);
        } else if (path.equals("/zheshang/ad/res")) {
            answer = adResources(q.get("ad_version"));
        } else if (path.equals("/zheshang/newstock/list")) {
            answer = newStocks(q.get("type"));
        } else if (path.equals("/zheshang/hall/check")) {
            answer = hallCheck(q.get("id"), q.get("khh"));
        } else if (path.equals("/huajin/hall/secretkey")) {
            answer = secretKey(q.get("khh"));
        } else if (path.equals("/guojin/branches")) {
            answer = branches();
        } else if (path.startsWith("/zheshang/ad/img/") || path.equals("/caitong/banner.png")) {
            send(ex, 200, "image/png", picture(path));
            return true;
        } else if (path.endsWith(".html")) {
            String html = page(path, q);
            if (html == null) {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } else {
            return false;
        }
        json(ex, answer);
        return true;
    }


    // ---- xinan advice service (JDZ) ----

    /** Yield rates of the advice products (percent). */
    final Map<String, Double> rates = new LinkedHashMap<>();
    /** Service product of each advice-service customer (1..4) and its commission. */
    final Map<String, String[]> jdzAccounts = new LinkedHashMap<>();
    /** The applications to change the service product, oldest first (the form's fields). */
    public final List<Map<String, String>> jdzApplications = new ArrayList<>();
    /** The categories of the advice information: title, code, kind; and who may read them (tier). */
    static final String[][] CATEGORIES = {
        {"广告", "AD", "AD", "0"}, {"每日精评", "MRJP", "MEG", "0"}, {"投资策略", "TZCL", "MEG", "1"},
        {"金股推荐", "JGTJ", "MEG", "3"}};
    static final String[][] REPORTS = {
        {"宏观经济周报", "2024-05-06 09:00:00"}, {"行业配置月报", "2024-05-01 09:00:00"}, {"A股策略季报", "2024-04-01 09:00:00"}};

    {
        rates.put("金玖", 3.10);
        rates.put("金鼎", 3.85);
        rates.put("金钻", 4.60);
        rates.put("金尊", 5.20);
        jdzAccounts.put("100000001", new String[] {"001", "1", "0.0008", "XS01"});
    }

    private synchronized JsonObject jdz(String op, Map<String, String> q) {
        String khh = q.getOrDefault("khh", "");
        switch (op) {
            case "rate": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Double> r : rates.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cpmc", r.getKey());
                    o.addProperty("yjl", r.getValue());
                    list.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("result", list);
                return o;
            }
            case "apply": {
                JsonObject result = new JsonObject();
                String[] account = jdzAccounts.get(khh);
                if (account == null) {
                    result.addProperty("code", 0);
                    result.addProperty("message", "您还不是金点子用户");
                } else if (q.getOrDefault("xfwcp", "").isEmpty()) {
                    result.addProperty("code", 0);
                    result.addProperty("message", "请选择新的服务产品");
                } else {
                    jdzApplications.add(new LinkedHashMap<>(q));
                    result.addProperty("code", 1);
                    result.addProperty("message", "申请已提交");
                }
                JsonObject o = new JsonObject();
                o.add("result", result);
                return o;
            }
            case "account": {
                String[] account = jdzAccounts.get(khh);
                if (account == null) {
                    return error(7307, "您还不是金点子用户");
                }
                JsonObject data = new JsonObject();
                data.addProperty("khh", khh);
                data.addProperty("yyb", account[0]);
                data.addProperty("fwcp", account[1]);
                data.addProperty("yj", account[2]);
                data.addProperty("dictsale", account[3]);
                data.addProperty("khxm", "客户" + khh);
                JsonObject o = new JsonObject();
                o.addProperty("code", 1);
                o.add("data", data);
                return o;
            }
            case "products": {
                String[] account = jdzAccounts.get(khh);
                if (account == null) {
                    return error(7307, "您还不是金点子用户");
                }
                JsonArray codes = new JsonArray();
                for (String[] c : CATEGORIES) {
                    if (!c[2].equals("AD") && Integer.parseInt(c[3]) <= Integer.parseInt(account[1])) {
                        codes.add(c[1]);
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("code", 1);
                o.add("data", codes);
                return o;
            }
            case "list": {
                int pageNo = parse(q.get("pageNo"), 1);
                int pageSize = parse(q.get("pageSize"), 20);
                JsonArray list = new JsonArray();
                for (int i = (pageNo - 1) * pageSize; i < REPORTS.length && i < pageNo * pageSize; i++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("seq", String.valueOf(i + 1));
                    o.addProperty("title", REPORTS[i][0]);
                    o.addProperty("ctime", REPORTS[i][1]);
                    o.addProperty("source", "金点子");
                    o.addProperty("url", "http://203.0.113.62:8090/xinan/jdz/article/" + (i + 1) + ".json");
                    list.add(o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("totalCount", REPORTS.length);
                o.addProperty("result", list.toString());
                return o;
            }
            case "categories": {
                JsonArray list = new JsonArray();
                for (String[] c : CATEGORIES) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", c[0]);
                    o.addProperty("code", c[1]);
                    o.addProperty("kind", c[2]);
                    list.add(o);
                }
                return dataArray(list);
            }
            case "news": {
                String code = q.getOrDefault("code", "");
                int size = parse(q.get("size"), 20);
                JsonArray list = new JsonArray();
                for (String[] c : CATEGORIES) {
                    if (c[1].equals(code) && !c[2].equals("AD")) {
                        for (int i = 1; i <= Math.min(size, 3); i++) {
                            JsonObject o = new JsonObject();
                            o.addProperty("title", c[0] + "第" + i + "期");
                            o.addProperty("subtitle", "金点子研究所");
                            o.addProperty("time", 1714957200000L - i * 86400000L);
                            o.addProperty("type", "html");
                            o.addProperty("url", "http://203.0.113.62:8090/xinan/jdz/article/" + code + "-" + i + ".json");
                            list.add(o);
                        }
                    }
                }
                return dataArray(list);
            }
            default:
                if (op.startsWith("article/")) {
                    String id = op.substring("article/".length()).replace(".json", "");
                    JsonObject o = new JsonObject();
                    o.addProperty("title", "金点子资讯 " + id);
                    o.addProperty("subtitle", "金点子研究所");
                    o.addProperty("content", "<p>资讯正文 " + id + "：市场震荡整理，关注业绩确定性较高的品种。</p>");
                    return o;
                }
                return error(-1, "未知请求：" + op);
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject dataArray(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.add("data", list);
        return o;
    }

    private static JsonObject data(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("data", text);
        return o;
    }

    private static int parse(String text, int def) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- zheshang ----

    static final String AD_VERSION = "3";
    /** The coming issues: name, code, date, price, limit. */
    final List<String[]> newStocksComing = new ArrayList<>();

    {
        newStocksComing.add(new String[] {"滇池新材", "603901", "2024-05-08", "12.80", "15000"});
        newStocksComing.add(new String[] {"春城医药", "301501", "2024-05-09", "35.60", "6000"});
    }

    private static JsonObject adResources(String version) {
        if (!AD_VERSION.equals(version)) {
            return error(0, "版本不存在");
        }
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i));
            o.addProperty("href_url", "http://203.0.113.62:8090/zheshang/mall/index.html");
            o.addProperty("server_url", "/zheshang/ad/img/" + i + ".png");
            list.add(o);
        }
        JsonObject res = new JsonObject();
        res.addProperty("adResources", list.toString());
        return data(res.toString());
    }

    /**
     * Today's new stocks (name, code, date, price, limit): those of the trade server, its
     * data/newshares.txt (code|name|price|market|limit).
     */
    private static List<String[]> newStocksToday() throws IOException {
        List<String[]> list = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stubserver.data", "stubs/server/data"),
                "newshares.txt"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] f = line.split("\\|");
                list.add(new String[] {f[1], f[0], LocalDate.now().toString(), f[2], f[4]});
            }
        }
        return list;
    }

    private synchronized JsonObject newStocks(String type) throws IOException {
        List<String[]> stocks = "prepublic".equals(type) ? newStocksComing : "today".equals(type) ? newStocksToday() : null;
        if (stocks == null) {
            JsonObject o = error(0, "类型有误");
            o.addProperty("code", "0");
            return o;
        }
        JsonArray list = new JsonArray();
        for (String[] st : stocks) {
            JsonObject o = new JsonObject();
            o.addProperty("STOCKNAME", st[0]);
            o.addProperty("STOCKCODE", st[1]);
            o.addProperty("SGDATE", st[2]);
            o.addProperty("FXJG", st[3]);
            o.addProperty("SGSX", st[4]);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.add("data", list);
        return o;
    }

    /** The network hall's businesses: id to the frame it opens (all need a trading account). */
    static final int[][] HALL = {{1, 7327}, {2, 7332}, {3, 7330}, {4, 7324}};

    private static JsonObject hallCheck(String id, String khh) {
        JsonObject o = new JsonObject();
        if (khh == null || khh.isEmpty()) {
            o.addProperty("code", "0");
            o.addProperty("message", "请先登录交易账户");
            return o;
        }
        for (int[] h : HALL) {
            if (String.valueOf(h[0]).equals(id)) {
                o.addProperty("code", "1");
                o.addProperty("frame", String.valueOf(h[1]));
                return o;
            }
        }
        o.addProperty("code", "0");
        o.addProperty("message", "该业务暂未开通");
        return o;
    }

    // ---- huajin ----

    /** Secret keys handed out: key to customer. */
    public final Map<String, String> secretKeys = new LinkedHashMap<>();

    private synchronized JsonObject secretKey(String khh) {
        if (khh == null || khh.isEmpty()) {
            return error(0, "请先登录交易账户");
        }
        String key = Integer.toHexString((khh + secretKeys.size()).hashCode());
        secretKeys.put(key, khh);
        JsonObject o = new JsonObject();
        o.addProperty("secretKey", key);
        return o;
    }

    // ---- guojin ----

    private static JsonObject branches() {
        JsonArray regions = new JsonArray();
        String[][] r = {{"YN", "云南"}, {"SH", "上海"}};
        for (String[] x : r) {
            JsonObject o = new JsonObject();
            o.addProperty("code", x[0]);
            o.addProperty("name", x[1]);
            regions.add(o);
        }
        String[][] b = {
            {"YN", "昆明北京路营业部", "0871-63500001", "昆明市盘龙区北京路100号"},
            {"YN", "大理人民路营业部", "0872-2100002", "大理市人民路20号"},
            {"SH", "上海浦东营业部", "021-58800003", "上海市浦东新区世纪大道88号"}};
        JsonArray list = new JsonArray();
        for (String[] x : b) {
            JsonObject o = new JsonObject();
            o.addProperty("region", x[0]);
            o.addProperty("name", x[1]);
            o.addProperty("phone", x[2]);
            o.addProperty("address", x[3]);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("regions", regions);
        o.add("branches", list);
        return o;
    }

    // ---- pages and pictures ----

    private synchronized String page(String path, Map<String, String> q) {
        switch (path) {
            case "/xinan/agreement/cash.html":
                return html("现金管理服务协议", "<p>客户开通现金管理服务后，保留额度以外的可用资金将自动参与现金管理产品。</p>");
            case "/zheshang/mall/index.html":
                return html("网上商城", "<p>理财产品 · 资讯服务 · 积分兑换</p>"
                        + "<button onclick=\"demo.startPhone(JSON.stringify({lg_account:'100000001',lg_tradepwd:'123456',yyb_ip:'0'}))\">交易登录</button>");
            case "/huajin/hall/index.html": {
                String customer = secretKeys.get(q.getOrDefault("secretKey", ""));
                return customer == null ? html("网上营业厅", "<p>身份验证失败，请重新进入</p>")
                        : html("网上营业厅", "<p>欢迎您，客户" + customer + "</p><ul><li>修改资料</li><li>业务办理</li></ul>");
            }
            case "/guojin/notice/index.html":
                return html("公告", "<ul><li><a href=\"requestType:7^url:notice1.html\">关于交易系统升级的公告</a></li>"
                        + "<li><a href=\"requestType:2^pageid:2205^url:600000\">浦发银行行情</a></li></ul>");
            case "/guojin/notice/notice1.html":
                return html("关于交易系统升级的公告", "<p>本周六交易系统升级，期间暂停网上交易服务。</p>");
            case "/huachuang/jhjr/index.html":
                return html("金汇金融", "<p>金汇金融：理财产品、融资服务一站办理。</p>");
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    private static byte[] picture(String path) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new java.awt.Color(Math.abs(path.hashCode()) % 0xFFFFFF));
        g.fillRect(0, 0, 64, 24);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // ---- xinan wealth services (JSON) ----

    private synchronized JsonObject wkhList(String id) {
        JsonObject o = new JsonObject();
        List<String> codes = id == null ? null : productCompanies.get(id);
        if (codes == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "-1");
            error.addProperty("message", "产品不存在：" + id);
            o.addProperty("result", error.toString());
            return o;
        }
        JsonArray list = new JsonArray();
        for (String c : codes) {
            JsonObject org = new JsonObject();
            org.addProperty("jgdm", c);
            org.addProperty("jgmc", companies.get(c));
            list.add(org);
        }
        o.addProperty("totalCount", String.valueOf(codes.size()));
        o.addProperty("result", list.toString());
        return o;
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        byte[] data = o.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // ---- huaxin data service (SOAP) ----

    private void soap(HttpExchange ex) throws IOException {
        Element operation;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(Multipart.readAll(ex.getRequestBody())));
            operation = child(child(doc.getDocumentElement(), "Body"), null);
        } catch (Exception e) {
            operation = null;
        }
        if (operation == null) {
            send(ex, 500, envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>bad request</faultstring></soap:Fault>"));
            return;
        }
        String op = local(operation);
        String object = text(child(operation, "objectName"));
        StringBuilder out = new StringBuilder();
        if (op.equals("query")) {
            query(object, out);
        } else if (op.equals("insert")) {
            Map<String, String> fields = new LinkedHashMap<>();
            NodeList children = operation.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node n = children.item(i);
                if (n instanceof Element && local((Element) n).equals("field")) {
                    fields.put(text(child((Element) n, "name")), text(child((Element) n, "value")));
                }
            }
            insert(object, fields, out);
        } else {
            send(ex, 500, envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>no operation "
                    + esc(op) + "</faultstring></soap:Fault>"));
            return;
        }
        send(ex, 200, envelope("<" + op + "Response xmlns=\"http://tempuri.org/\"><return>" + out + "</return></"
                + op + "Response>"));
    }

    private synchronized void query(String object, StringBuilder out) {
        if (!"WSCX_JFCP_CPCX".equals(object)) {
            result(out, 0, "查询对象不存在：" + object);
            return;
        }
        String[] columns = {"产品ID", "产品名称", "类型名称", "价格", "面额", "备注"};
        result(out, 1, "查询成功");
        out.append("<count>").append(products.size()).append("</count><page>1</page><pageSize>")
                .append(products.size()).append("</pageSize><metaData>");
        for (String c : columns) {
            out.append("<column><name>").append(c).append("</name><type>string</type></column>");
        }
        out.append("<columnCount>").append(columns.length).append("</columnCount></metaData>");
        int row = 1;
        for (Product p : products) {
            out.append("<record><rowNo>").append(row++).append("</rowNo>");
            for (String v : new String[] {p.id, p.name, p.type, String.valueOf(p.price), p.faceValue, p.remark}) {
                out.append("<c>").append(esc(v)).append("</c>");
            }
            out.append("</record>");
        }
    }

    private synchronized void insert(String object, Map<String, String> fields, StringBuilder out) {
        if (!"TJFDHMX_HX_M1".equals(object)) {
            result(out, 0, "写入对象不存在：" + object);
            return;
        }
        String customer = fields.getOrDefault("SJ", "");
        Product product = null;
        for (Product p : products) {
            if (p.id.equals(fields.get("DHCP"))) {
                product = p;
            }
        }
        int num;
        int total;
        try {
            num = Integer.parseInt(fields.get("DHSL"));
            total = Integer.parseInt(fields.get("DHJF"));
        } catch (NumberFormatException e) {
            result(out, 0, "兑换数量或积分有误");
            return;
        }
        String phone = fields.getOrDefault("DHSJH", "");
        if (customer.isEmpty()) {
            result(out, 0, "请先登录交易账户");
        } else if (product == null) {
            result(out, 0, "兑换产品不存在");
        } else if (num <= 0 || total != product.price * num) {
            result(out, 0, "兑换积分与产品价格不符");
        } else if (!phone.matches("1\\d{10}")) {
            result(out, 0, "接收手机号码有误");
        } else if (pointsOf(customer) < total) {
            result(out, 0, "可用积分不足，当前积分" + pointsOf(customer));
        } else {
            points.put(customer, pointsOf(customer) - total);
            exchanges.add(new LinkedHashMap<>(fields));
            result(out, 1, "兑换成功，剩余积分" + pointsOf(customer));
        }
    }

    private static void result(StringBuilder out, int result, String message) {
        out.append("<result>").append(result).append("</result><message>").append(esc(message)).append("</message>");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>";
    }

    private static Element child(Element parent, String name) {
        if (parent == null) {
            return null;
        }
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n instanceof Element && (name == null || name.equals(local((Element) n)))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String local(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
    }

    private static String text(Element e) {
        return e == null ? null : e.getTextContent();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int code, String xml) throws IOException {
        byte[] data = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
