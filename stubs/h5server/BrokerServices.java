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
                && !path.startsWith("/guojin/") && !path.startsWith("/huachuang/")) {
            return false;
        }
        Map<String, String> q = H5Server.form(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            q.putAll(H5Server.form(new String(Multipart.readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        }
        JsonObject answer;
        if (path.equals("/xinan/wkh/list")) {
            answer = wkhList(q.get("id"));
        } else {
            return false;
        }
        json(ex, answer);
        return true;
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
