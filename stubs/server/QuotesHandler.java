/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the requests of
 * the client's quote pages (market lists and rankings, watch list, single-stock quote fields,
 * search, price warnings, the Shanghai-HK Connect header).
 */
package server;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The instruments are the stocks of data/stocks.txt and those of data/quotes.txt (indices,
 * sectors, HK/US stocks, NEEQ, funds, bonds, futures, FX); the latter move by the same rule as the
 * market, tick for tick. Routes:
 * <ul>
 * <li>a market list (frame = list id, any page): 4059 all A shares, 4060 Shenzhen A, 4062
 * Shanghai A, 4066 SME board, 4067 ChiNext, 4065 risk warning (ST), 4057 domestic indices, 4058
 * other indices, 4081 industry / 4082 concept sectors, 4079 HK, 4080 US, 4068/4069 NEEQ, 4070-4075
 * bonds and funds, 4076/4077 futures, 4078 FX, 4096 option underlyings. Text: sortid (a field),
 * sortorder (1 descending, 0 ascending; no sortid keeps the list order), startrow, rowcount,
 * optional codes=a,b (those instruments in that order, whatever the list) and columns=a,b. Answer:
 * a table of the rows with attributes 34056 (rows of the whole list) and 34055 (first row);</li>
 * <li>4003, any page (stockcode=): every quote field of one instrument as a one-row table; the
 * code HGTEDU gives the Shanghai-HK Connect's remaining daily quota in field 10;</li>
 * <li>4079/1274 (reqtype=jyr): whether today is a trading day, text reply with JSON;</li>
 * <li>2201, any page: the quotes of the session user's watch list (sortable like a list);</li>
 * <li>any frame with reqctrl=1401 (add) / 1402 (remove) and stockcode= (the watch-list requests of
 * 2203/2299/2201): changes the user's watch list; answer: the whole list (columns 4, 55) titled
 * "自选股" with page -1, or a text reply when the stock is unknown, already in or not in the list;</li>
 * <li>2299, any page (keyword=): instruments whose code or name starts with the keyword;</li>
 * <li>4203/1101 (host=alarm, url=reqtype=addalarm|deletealarm&...): the user's price warnings;
 * answer: resource type 4, XML &lt;reqtype&gt;&lt;success&gt;..&lt;/success&gt;&lt;content&gt;..
 * &lt;/content&gt;&lt;/reqtype&gt;, success 1 or -5 with the reason.</li>
 * </ul>
 */
public final class QuotesHandler implements Handler {
    static final int FRAME_QUOTE = 4003;
    static final int FRAME_WATCHLIST = 2201;
    static final int FRAME_SEARCH = 2299;
    static final int FRAME_ALARM = 4203;
    static final int PAGE_ALARM = 1101;
    static final int LIST_ALL_A = 4059;
    static final int LIST_HK = 4079;
    static final int PAGE_TRADE_DAY = 1274;
    static final int RESOURCE_XML = 4;
    /** The Connect's daily quota in yuan. */
    static final double HGT_QUOTA = 13e9;
    static final String HGT_QUOTA_CODE = "HGTEDU";
    static final int[] LIST_IDS = {4057, 4058, 4059, 4060, 4061, 4062, 4063, 4064, 4065, 4066, 4067, 4068,
        4069, 4070, 4071, 4072, 4073, 4074, 4075, 4076, 4077, 4078, 4079, 4080, 4081, 4082, 4093, 4094, 4096};
    /** Columns of a list row unless the request names others. */
    static final int[] LIST_COLUMNS = {55, 4, 10, 34818, 34821, 34312, 19, 13, 34338, 34391, 6, 7, 8, 9};
    /** Fields of a single instrument's quote. */
    static final int[] QUOTE_FIELDS = {55, 4, 10, 34818, 34821, 6, 7, 8, 9, 13, 19, 34312, 34338, 34391, 69, 70,
        54, 14, 15, 50, 53, 34311, 402, 407, 34306, 34307, 34304, 34305, 34315, 34318};

    private StubServer server;
    private Market extra;
    /** The lists of the instruments of quotes.txt, by code. */
    private final Map<String, Set<Integer>> extraLists = new HashMap<>();
    /** Watch lists by user (codes in the order added, newest first). */
    private final Map<String, List<String>> watchLists = new HashMap<>();
    /** Price warnings by user, then by stock code: the conditions as sent (arr0). */
    private final Map<String, Map<String, String>> alarms = new HashMap<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        try {
            extra = new Market(server.dataFile("quotes.txt"));
            for (String line : Files.readAllLines(server.dataFile("quotes.txt"), StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|");
                Set<Integer> lists = new LinkedHashSet<>();
                for (String id : f[8].split(",")) {
                    lists.add(Integer.parseInt(id.trim()));
                }
                extraLists.put(f[0], lists);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read quotes.txt", e);
        }
        for (int list : LIST_IDS) {
            final int id = list;
            server.on(id, -1, (req, s, out) -> out.add(selfStockOr(req, s, () -> listReply(req, id))));
        }
        server.on(LIST_HK, PAGE_TRADE_DAY, (req, s, out) -> out.add(tradeDay(req)));
        server.on(FRAME_QUOTE, -1, (req, s, out) -> out.add(quote(req)));
        server.on(FRAME_WATCHLIST, -1, (req, s, out) -> out.add(selfStockOr(req, s, () -> watchListReply(req, s))));
        server.on(2203, -1, (req, s, out) -> out.add(selfStockOr(req, s, () -> Reply.text(req, 0, "提示", "未知请求"))));
        server.on(FRAME_SEARCH, -1, (req, s, out) -> out.add(selfStockOr(req, s, () -> search(req))));
        server.on(FRAME_ALARM, PAGE_ALARM, (req, s, out) -> out.add(alarm(req, s)));
    }

    private interface ReplyMaker {
        Reply make();
    }

    // ---- instruments ----

    /** Brings the extra instruments to the market's tick. */
    private synchronized void sync() {
        long target = server.market().ticks();
        while (extra.ticks() < target) {
            extra.tick();
        }
    }

    Market.Stock instrument(String code) {
        if (code == null) {
            return null;
        }
        Market.Stock s = server.market().stock(code);
        return s != null ? s : extra.stock(code);
    }

    List<Market.Stock> allInstruments() {
        List<Market.Stock> all = new ArrayList<>(server.market().stocks());
        all.addAll(extra.stocks());
        return all;
    }

    /** The lists an instrument is in. */
    Set<Integer> listsOf(Market.Stock s) {
        Set<Integer> lists = extraLists.get(s.code);
        if (lists != null) {
            return lists;
        }
        lists = new LinkedHashSet<>();
        lists.add(LIST_ALL_A);
        String c = s.code;
        if (s.marketId == 17) {
            lists.add(c.startsWith("900") ? 4063 : 4062);
        } else {
            lists.add(c.startsWith("200") ? 4061 : 4060);
            if (c.startsWith("002")) {
                lists.add(4066);
            } else if (c.startsWith("300")) {
                lists.add(4067);
            }
        }
        if (s.name.contains("ST")) {
            lists.add(4065);
        }
        return lists;
    }

    private static long longOf(Market.Stock s, int field) {
        Object[] cell = s.field(field);
        return cell == null ? 0 : Long.parseLong((String) cell[0]);
    }

    /** Today's net inflow in yuan: (outer - inner) lots at the current price. */
    static double netInflow(Market.Stock s) {
        return (longOf(s, 14) - longOf(s, 15)) * 100.0 * s.price();
    }

    private static int signColor(double v) {
        return v > 0 ? Reply.RED : v < 0 ? Reply.GREEN : Reply.NONE;
    }

    /** The text and colour of a field of an instrument, null for a field it does not have. */
    static Object[] cell(Market.Stock s, int field) {
        switch (field) {
        case 34818:
            return new Object[] {String.format(Locale.ROOT, "%+.2f%%", s.changePercent()), signColor(s.change())};
        case 34821:
            return new Object[] {String.format(Locale.ROOT, "%+.2f", s.change()), signColor(s.change())};
        case 34338:
            return new Object[] {String.valueOf(s.marketId), Reply.NONE};
        case 34391: {
            double inflow = netInflow(s) / 1e4;
            return new Object[] {String.format(Locale.ROOT, "%.2f", inflow), signColor(inflow)};
        }
        case 34312:
            return s.floatShares > 0 ? s.field(34312) : new Object[] {"--", Reply.NONE};
        default:
            return s.field(field);
        }
    }

    /** The value a field sorts by. */
    static double sortValue(Market.Stock s, int field) {
        switch (field) {
        case 34818:
            return s.changePercent();
        case 34821:
            return s.change();
        case 10:
            return s.price();
        case 19:
            return s.amount();
        case 13:
            return s.volume();
        case 34391:
            return netInflow(s);
        case 34312:
            return s.floatShares > 0 ? s.volume() / s.floatShares : 0;
        default:
            return 0;
        }
    }

    // ---- tables ----

    private static int intParam(ClientRequest req, String key, int def) {
        try {
            return Integer.parseInt(req.param(key).trim());
        } catch (NumberFormatException | NullPointerException e) {
            return def;
        }
    }

    private static int[] columns(ClientRequest req, int[] def) {
        String text = req.param("columns");
        if (text == null || text.isBlank()) {
            return def;
        }
        String[] parts = text.split(",");
        int[] ids = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            ids[i] = Integer.parseInt(parts[i].trim());
        }
        return ids;
    }

    /** Sorts (when the request names a field) and pages the rows into a table. */
    Reply table(ClientRequest req, String title, List<Market.Stock> rows) {
        int sortId = intParam(req, "sortid", -1);
        int order = intParam(req, "sortorder", 1);
        if (sortId >= 0) {
            Comparator<Market.Stock> cmp = Comparator.comparingDouble(s -> sortValue(s, sortId));
            rows.sort(order == 0 ? cmp : cmp.reversed());
        }
        int start = Math.max(0, intParam(req, "startrow", 0));
        int count = intParam(req, "rowcount", rows.size());
        int end = Math.min(rows.size(), start + Math.max(0, count));
        int[] ids = columns(req, LIST_COLUMNS);
        Reply table = Reply.table(req, title);
        for (int id : ids) {
            table.column(id, null);
        }
        for (int r = start; r < end; r++) {
            Market.Stock s = rows.get(r);
            String[] values = new String[ids.length];
            int[] colors = new int[ids.length];
            for (int c = 0; c < ids.length; c++) {
                Object[] cell = cell(s, ids[c]);
                values[c] = cell == null ? "--" : (String) cell[0];
                colors[c] = cell == null ? Reply.NONE : (Integer) cell[1];
            }
            table.row(values, colors);
        }
        return table.attribute(34056, rows.size()).attribute(34055, Math.min(start, rows.size()));
    }

    Reply listReply(ClientRequest req, int list) {
        sync();
        List<Market.Stock> rows = new ArrayList<>();
        String codes = req.param("codes");
        if (codes != null) {
            for (String code : codes.split(",")) {
                Market.Stock s = instrument(code.trim());
                if (s != null) {
                    rows.add(s);
                }
            }
        } else {
            for (Market.Stock s : allInstruments()) {
                if (listsOf(s).contains(list)) {
                    rows.add(s);
                }
            }
        }
        return table(req, String.valueOf(list), rows);
    }

    Reply quote(ClientRequest req) {
        sync();
        String code = req.param("stockcode");
        if (HGT_QUOTA_CODE.equals(code)) {
            double used = 0;
            for (Market.Stock s : server.market().stocks()) {
                if (listsOf(s).contains(4062)) {
                    used += netInflow(s);
                }
            }
            double left = HGT_QUOTA - used;
            return Reply.table(req, "沪股通额度").column(10, null).column(55, null)
                    .row(new String[] {Market.Stock.big(left), "沪股通当日余额"}, new int[] {signColor(left)});
        }
        Market.Stock s = instrument(code);
        if (s == null) {
            return Reply.text(req, 0, "提示", "没有找到股票 " + code);
        }
        Reply table = Reply.table(req, s.name);
        String[] values = new String[QUOTE_FIELDS.length];
        int[] colors = new int[QUOTE_FIELDS.length];
        for (int i = 0; i < QUOTE_FIELDS.length; i++) {
            Object[] cell = cell(s, QUOTE_FIELDS[i]);
            table.column(QUOTE_FIELDS[i], null);
            values[i] = cell == null ? "--" : (String) cell[0];
            colors[i] = cell == null ? Reply.NONE : (Integer) cell[1];
        }
        return table.row(values, colors);
    }

    static Reply tradeDay(ClientRequest req) {
        DayOfWeek day = LocalDate.now().getDayOfWeek();
        boolean trading = day != DayOfWeek.SATURDAY && day != DayOfWeek.SUNDAY;
        String json = "{\"jyr\":\"00" + (trading ? 1 : 0) + "\",\"time\":" + System.currentTimeMillis() + "}";
        return Reply.text(req, 0, "交易日", json);
    }

    // ---- watch list ----

    private static String userOf(Session s) {
        return s.user != null ? s.user : "";
    }

    private synchronized List<String> watchList(Session s) {
        return watchLists.computeIfAbsent(userOf(s), k -> new ArrayList<>());
    }

    /** Answers a watch-list change when the request is one (reqctrl 1401/1402), else the other reply. */
    private Reply selfStockOr(ClientRequest req, Session s, ReplyMaker other) {
        String ctrl = req.param("reqctrl");
        if (!"1401".equals(ctrl) && !"1402".equals(ctrl)) {
            return other.make();
        }
        String code = req.param("stockcode");
        Market.Stock stock = instrument(code);
        if (stock == null) {
            return Reply.text(req, 0, "提示", "没有找到股票 " + code);
        }
        List<String> list = watchList(s);
        synchronized (this) {
            if ("1401".equals(ctrl)) {
                if (list.contains(code)) {
                    return Reply.text(req, 0, "提示", stock.name + "已在自选股中");
                }
                list.add(0, code);
            } else {
                if (!list.remove(code)) {
                    return Reply.text(req, 0, "提示", stock.name + "不在自选股中");
                }
            }
        }
        Reply table = Reply.table(req, "自选股").to(req.frameId, -1, req.instanceId).column(4, null).column(55, null);
        for (String c : new ArrayList<>(list)) {
            Market.Stock w = instrument(c);
            table.row(new String[] {c, w != null ? w.name : c}, null);
        }
        return table;
    }

    Reply watchListReply(ClientRequest req, Session s) {
        sync();
        List<Market.Stock> rows = new ArrayList<>();
        for (String code : new ArrayList<>(watchList(s))) {
            Market.Stock w = instrument(code);
            if (w != null) {
                rows.add(w);
            }
        }
        return table(req, "自选股", rows);
    }

    /** The instruments of the user's watch list (for tests and the other handlers). */
    public synchronized List<String> watchListOf(String user) {
        List<String> list = watchLists.get(user == null ? "" : user);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    // ---- search ----

    Reply search(ClientRequest req) {
        sync();
        String key = req.param("keyword");
        List<Market.Stock> rows = new ArrayList<>();
        if (key != null && !key.isEmpty()) {
            String upper = key.toUpperCase(Locale.ROOT);
            for (Market.Stock s : allInstruments()) {
                if (s.code.toUpperCase(Locale.ROOT).startsWith(upper) || s.name.startsWith(key)) {
                    rows.add(s);
                }
            }
        }
        Reply table = Reply.table(req, key);
        int[] ids = {4, 55, 34338};
        for (int id : ids) {
            table.column(id, null);
        }
        int max = Math.min(rows.size(), intParam(req, "rowcount", 20));
        for (int i = 0; i < max; i++) {
            Market.Stock s = rows.get(i);
            table.row(new String[] {s.code, s.name, String.valueOf(s.marketId)}, null);
        }
        return table.attribute(34056, rows.size());
    }

    // ---- price warnings ----

    private static Map<String, String> query(String url) {
        Map<String, String> q = new LinkedHashMap<>();
        if (url == null) {
            return q;
        }
        for (String part : url.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                q.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static Reply xml(ClientRequest req, String root, int success, String content) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + "><success>" + success
                + "</success><content>" + content + "</content></" + root + ">";
        return Reply.resource(req, RESOURCE_XML, xml.getBytes(StandardCharsets.UTF_8));
    }

    /** The warnings of a user, by stock code (for tests and the other handlers). */
    public synchronized Map<String, String> alarmsOf(String user) {
        Map<String, String> m = alarms.get(user);
        return m == null ? new LinkedHashMap<>() : new LinkedHashMap<>(m);
    }

    Reply alarm(ClientRequest req, Session s) {
        sync();
        Map<String, String> q = query(req.param("url"));
        String type = q.getOrDefault("reqtype", "");
        String user = q.containsKey("userid") ? q.get("userid") : userOf(s);
        String code = q.get("stockcode");
        Market.Stock stock = instrument(code);
        if ("deletealarm".equals(type)) {
            synchronized (this) {
                Map<String, String> m = alarms.get(user);
                if (m == null || m.remove(code) == null) {
                    return xml(req, type, -5, "没有该股票的预警");
                }
            }
            return xml(req, type, 1, "预警已删除");
        }
        if (!"addalarm".equals(type)) {
            return xml(req, "retMsg", -5, "不支持的请求");
        }
        if (stock == null) {
            return xml(req, type, -5, "没有找到股票 " + code);
        }
        String conditions = q.get("arr0");
        String error = checkConditions(stock, conditions);
        if (error != null) {
            return xml(req, type, -6, error);
        }
        synchronized (this) {
            alarms.computeIfAbsent(user, k -> new LinkedHashMap<>()).put(code, conditions);
        }
        return xml(req, type, 1, "预警设置成功");
    }

    /**
     * Checks the conditions "a,price|b,price|c,percent|d,percent|e,5,percent|f,5,percent|g": a
     * the price rises to (above the current price), b falls to (below it, above 0), c/d the day's
     * rise/fall exceeds, e/f the rise/fall within 5 minutes exceeds (0 to 100 %), g a notice.
     * Returns the reason of a refusal, or null.
     */
    static String checkConditions(Market.Stock stock, String conditions) {
        if (conditions == null || conditions.isEmpty()) {
            return "请至少设置一个预警条件";
        }
        for (String item : conditions.split("\\|")) {
            String[] f = item.split(",");
            if (f[0].equals("g") && f.length == 1) {
                continue;
            }
            double v;
            try {
                v = Double.parseDouble(f[f.length - 1]);
            } catch (NumberFormatException e) {
                return "预警条件格式错误: " + item;
            }
            switch (f[0]) {
            case "a":
                if (v <= stock.price()) {
                    return "股价上涨到的价格须高于现价 " + Market.Stock.money(stock.price());
                }
                break;
            case "b":
                if (v <= 0 || v >= stock.price()) {
                    return "股价下跌到的价格须低于现价 " + Market.Stock.money(stock.price());
                }
                break;
            case "c":
            case "d":
            case "e":
            case "f":
                if (v <= 0 || v > 100) {
                    return "幅度须在0到100之间";
                }
                break;
            default:
                return "预警条件格式错误: " + item;
            }
        }
        return null;
    }
}
