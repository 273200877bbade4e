/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the requests of
 * the client's home part (phone register, phone binding, carrier account check, user details).
 */
package server;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <ul>
 * <li>2054/739 (ctrl 34338 the phone, reqctrl 4304): register by SMS: the phone becomes a
 * quote-session user with a new 6-digit password, sent back as the SMS would:
 * resource type 4, GBK XML &lt;register&gt;&lt;ret code="0" msg=".." phone=".." mima=".."/&gt;;
 * a malformed phone gives code -1;</li>
 * <li>4210/1102 (host=bindphone, url=verify?reqtype=send_confirm_code&amp;phone=..): a binding code
 * for the phone (kept, and given in the answer's msg as the SMS would);</li>
 * <li>4211/1103 (url=verify?reqtype=bind_phonenum&amp;thsaccount=..&amp;phone=..&amp;verifycode=..): binds
 * the phone to the account when the code matches; &lt;bind_phonenum&gt;&lt;ret code="0"/&gt;;</li>
 * <li>4212/1104 (host=ckmobile, url=verify?reqtype=check_mobile&amp;mobile=..): whether the phone is
 * a registered user and its carrier and area: &lt;ret code=".." ckmobile=".." ckmobile_sp=".."
 * ckmobile_area=".."/&gt; (code -1: not registered);</li>
 * <li>2016/1002 (host=userinfo, url=complete?account=..&amp;name=..&amp;phone=..&amp;email=..&amp;address=..):
 * the user's details are kept; &lt;ret code="0" msg=""/&gt;, or code -1 without a name.</li>
 * <li>2205/1207 (stockcode=, a stock, another instrument of the quote handler, an option contract or
 * a repo product, as also for 1208 and 1209): the five-level order book of the stock page (StockWDMM) from the
 * stock's current price (a repo's a step above its rate, the best bid): bids one price step (0.01, a contract's 0.0001, a repo's 0.005 in
 * Shanghai and 0.001 in Shenzhen) apart below it, asks above (limits respected), fields
 * 24/25 26/27 28/29 150/151 152/153 (bid 1..5 price/lots), 30/31 32/33 34/35 154/155 156/157
 * (ask 1..5), lots from the stock and the tick; a one-row table (text reply for an unknown
 * code);</li>
 * <li>2205/1208 (stockcode=, rowcount=, default 20): the last trades (StockCJMX), newest first,
 * one per tick of the market's price rule: 1 time HH:mm:ss, 10 price (red up, green down), 13
 * lots (a contract's a tenth of its underlying's, as its 量).</li>
 * <li>2205/1209 (stockcode=): the day's deal statistics (CJTJList): one row per price traded so
 * far, highest first, from the same ticks as 2205/1208: 10 price, 13 lots, 19 amount.</li>
 * </ul>
 */
final class HomeHandler implements Handler {
    static final int RESOURCE_XML = 4;
    /** The carrier and area of the stand-in's phones (numbers starting 133/153/180/189 are ChinaTelecom). */
    static final String AREA = "0871";

    private StubServer server;
    /** Binding codes by phone. */
    final Map<String, String> bindCodes = new ConcurrentHashMap<>();
    /** Bound phone by account. */
    final Map<String, String> boundPhones = new ConcurrentHashMap<>();
    /** Details by account: name, phone, email, address. */
    final Map<String, Map<String, String>> details = new ConcurrentHashMap<>();
    private int counter = 1000;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on(2054, 739, (req, s, out) -> out.add(xml(req, smsRegister(req.ctrl(34338)))));
        server.on(4210, 1102, (req, s, out) -> out.add(xml(req, bindCode(query(req)))));
        server.on(4211, 1103, (req, s, out) -> out.add(xml(req, bind(query(req)))));
        server.on(4212, 1104, (req, s, out) -> out.add(xml(req, checkMobile(query(req).get("mobile")))));
        server.on(2205, 1207, (req, s, out) -> out.add(orderBook(req)));
        server.on(2205, 1208, (req, s, out) -> out.add(trades(req)));
        server.on(2205, 1209, (req, s, out) -> out.add(dealStatistics(req)));
        server.on(2016, 1002, (req, s, out) -> out.add(xml(req, userInfo(query(req)))));
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private synchronized String nextCode() {
        counter = counter * 7919 % 1000000;
        return String.format("%06d", counter);
    }

    private String smsRegister(String phone) {
        if (!isPhone(phone)) {
            return "<register><ret code=\"-1\" msg=\"手机号码格式不正确\"/></register>";
        }
        String password = nextCode();
        server.accounts().putUser(phone, password);
        return "<register><ret code=\"0\" msg=\"密码已发送到您的手机\" phone=\"" + phone + "\" mima=\"" + password + "\"/></register>";
    }

    private String bindCode(Map<String, String> q) {
        String phone = q.get("phone");
        if (!isPhone(phone)) {
            return "<send_confirm_code><ret code=\"-1\" msg=\"手机号码格式不正确\"/></send_confirm_code>";
        }
        String code = nextCode();
        bindCodes.put(phone, code);
        return "<send_confirm_code><ret code=\"0\" msg=\"验证码" + code + "已发送\"/></send_confirm_code>";
    }

    private String bind(Map<String, String> q) {
        String phone = q.get("phone");
        String code = q.get("verifycode");
        if (phone == null || code == null || !code.equals(bindCodes.get(phone))) {
            return "<bind_phonenum><ret code=\"-1\" msg=\"验证码错误\"/></bind_phonenum>";
        }
        bindCodes.remove(phone);
        boundPhones.put(q.getOrDefault("thsaccount", ""), phone);
        return "<bind_phonenum><ret code=\"0\"/></bind_phonenum>";
    }

    private String checkMobile(String phone) {
        if (!isPhone(phone) || !server.accounts().hasUser(phone)) {
            return "<check_mobile><ret code=\"-1\" ckmobile=\"\" ckmobile_sp=\"\" ckmobile_area=\"\"/></check_mobile>";
        }
        String carrier = phone.matches("1(33|53|80|89)\\d{8}") ? "ChinaTelecom"
                : phone.matches("1(3[4-9]|5[0-2]|8[2-8])\\d{8}") ? "ChinaMobile" : "ChinaUnicom";
        return "<check_mobile><ret code=\"0\" ckmobile=\"" + phone + "\" ckmobile_sp=\"" + carrier
                + "\" ckmobile_area=\"" + AREA + "\"/></check_mobile>";
    }

    private String userInfo(Map<String, String> q) {
        String name = q.get("name");
        if (name == null || name.isEmpty()) {
            return "<ret code=\"-1\" msg=\"请填写姓名\"/>";
        }
        details.put(q.getOrDefault("account", ""), q);
        return "<ret code=\"0\" msg=\"\"/>";
    }

    /** The parameters of the request's url line (url=path?k=v&amp;...). */
    static Map<String, String> query(ClientRequest req) {
        Map<String, String> map = new LinkedHashMap<>();
        String url = req.param("url");
        if (url == null || url.indexOf('?') < 0) {
            return map;
        }
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static Reply xml(ClientRequest req, String xml) {
        return Reply.resource(req, RESOURCE_XML, xml.getBytes(Charset.forName("GBK")));
    }

    /** The details the user sent (tests). */
    Map<String, String> detailsOf(String account) {
        return details.get(account);
    }

    /** Field ids of the order book: bid 1..5 price/lots, then ask 1..5 price/lots. */
    static final int[] BOOK_FIELDS = {24, 25, 26, 27, 28, 29, 150, 151, 152, 153, 30, 31, 32, 33, 34, 35, 154, 155, 156,
        157};

    /** The stock of the request's code, else the quote handler's other instrument or option contract. */
    private Market.Stock stockOf(ClientRequest req) {
        Market.Stock stock = server.market().stock(req.param("stockcode"));
        if (stock == null && server.handler(QuotesHandler.class) != null) {
            // the HK/US and other instruments of the quote handler (the HK order pages' book)
            server.handler(QuotesHandler.class).sync();
            stock = server.handler(QuotesHandler.class).instrumentOrContract(req.param("stockcode"));
        }
        return stock;
    }

    Reply orderBook(ClientRequest req) {
        Market.Stock stock = stockOf(req);
        if (stock == null) {
            return Reply.text(req, 0, "提示", "没有找到股票 " + req.param("stockcode"));
        }
        double p = stock.price();
        long tick = server.market().ticks();
        int h = Math.abs(stock.code.hashCode());
        Reply table = Reply.table(req, stock.name);
        String[] values = new String[BOOK_FIELDS.length];
        int[] colors = new int[BOOK_FIELDS.length];
        for (int side = 0; side < 2; side++) {
            for (int level = 1; level <= 5; level++) {
                double price = stock.round(p + (side == 0 ? -level : level) * stock.priceStep);
                boolean valid = side == 0 ? price >= stock.limitDown() : price <= stock.limitUp();
                long lots = 20 + (h / 7 + level * 37 + side * 11 + tick * 3) % 480;
                int i = side * 10 + (level - 1) * 2;
                values[i] = valid ? stock.text(price) : "--";
                colors[i] = price > stock.prevClose ? Reply.RED : price < stock.prevClose ? Reply.GREEN : Reply.NONE;
                values[i + 1] = valid ? Long.toString(lots) : "--";
                colors[i + 1] = Reply.NONE;
            }
        }
        for (int f : BOOK_FIELDS) {
            table.column(f, null);
        }
        return table.row(values, colors);
    }

    Reply trades(ClientRequest req) {
        Market.Stock stock = stockOf(req);
        if (stock == null) {
            return Reply.text(req, 0, "提示", "没有找到股票 " + req.param("stockcode"));
        }
        int rows = 20;
        try {
            rows = Math.max(1, Math.min(100, Integer.parseInt(req.param("rowcount"))));
        } catch (RuntimeException e) {
            // the default
        }
        long tick = server.market().ticks();
        Reply table = Reply.table(req, stock.name).column(1, "时间").column(10, "价格").column(13, "现手");
        java.time.LocalTime now = java.time.LocalTime.now().withNano(0);
        for (int k = 0; k < rows && tick - k > 0; k++) {
            double price = stock.priceAt(tick - k);
            double before = stock.priceAt(tick - k - 1);
            long lots = stock.lots(tick - k, before, price);
            int color = price > before ? Reply.RED : price < before ? Reply.GREEN : Reply.NONE;
            table.row(new String[] {now.minusSeconds(k).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss")), stock.text(price), Long.toString(lots)},
                    new int[] {Reply.NONE, color, Reply.NONE});
        }
        return table;
    }

    Reply dealStatistics(ClientRequest req) {
        Market.Stock stock = stockOf(req);
        if (stock == null) {
            return Reply.text(req, 0, "提示", "没有找到股票 " + req.param("stockcode"));
        }
        java.util.TreeMap<Double, Long> lotsByPrice = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (long k = server.market().ticks(); k > 0; k--) {
            double price = stock.priceAt(k);
            long lots = stock.lots(k, stock.priceAt(k - 1), price);
            lotsByPrice.merge(price, lots, Long::sum);
        }
        Reply table = Reply.table(req, stock.name).column(10, "价格").column(13, "成交量").column(19, "成交额");
        for (java.util.Map.Entry<Double, Long> e : lotsByPrice.entrySet()) {
            double price = e.getKey();
            int color = price > stock.prevClose ? Reply.RED : price < stock.prevClose ? Reply.GREEN : Reply.NONE;
            table.row(new String[] {stock.text(price), Long.toString(e.getValue()), Market.Stock.big(e.getValue() * 100 * price)},
                    new int[] {color, Reply.NONE, Reply.NONE});
        }
        return table;
    }
}
