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
import java.util.zip.CRC32;

/**
 * The instruments are the stocks of data/stocks.txt and those of data/quotes.txt (indices,
 * sectors, HK/US stocks, NEEQ, funds, bonds, futures, FX); the latter move by the same rule as the
 * market, tick for tick. Routes:
 * <ul>
 * <li>a market list (frame = list id, any page): 4059 all A shares, 4060 Shenzhen A, 4062
 * Shanghai A, 4061/4063 Shenzhen/Shanghai B (200/900 codes), 4066 SME board, 4067 ChiNext, 4065
 * risk warning (ST), 4064 delisting (names ending 退), 4057 domestic indices, 4058 other indices,
 * 4081 industry / 4082 concept sectors, 4079 HK, 4080 US, 4068/4069/4093 NEEQ, 4070-4075 bonds and
 * funds, 4094 open-end funds, 4076/4077 futures, 4078 FX, 4096 option underlyings. Text: sortid (a field),
 * sortorder (1 descending, 0 ascending; no sortid keeps the list order), startrow, rowcount,
 * optional codes=a,b (those instruments in that order, whatever the list), stockcode= a sector (its
 * member stocks, whatever the list) and columns=a,b (4079 with marketId=31, the Connect's 港股通, is
 * the HK list; 4080 with marketId 34 or 35 the Chinese companies, list 4083). Answer:
 * a table of the rows with attributes 34056 (rows of the whole list) and 34055 (first row);</li>
 * <li>4003, any page (stockcode=): every quote field of one instrument as a one-row table; the
 * code HGTEDU gives the Shanghai-HK Connect's remaining daily quota in field 10;</li>
 * <li>4079/1274 (reqtype=jyr): whether today is a trading day, text reply with JSON;</li>
 * <li>2201, any page: the quotes of the session user's watch list (sortable like a list);</li>
 * <li>any frame with reqctrl=1401 (add) / 1402 (remove) and stockcode= (the watch-list requests of
 * 2203/2299/2201): changes the user's watch list; answer: the whole list (columns 4, 55) titled
 * "自选股" with page -1, or a text reply when the stock is unknown, already in or not in the list;</li>
 * <li>2299, any page (keyword=): instruments whose code, name or name's pinyin initials (any
 * case) start with the keyword;</li>
 * <li>1005/1006 (version=N): the stock list for the client's local stock table, all instruments,
 * the option contracts of this month and the next and the repo products of data/othertrade.txt in code order as rows to add ("+", code, name,
 * pinyin initials, market id; the columns named "", code, name, pinyin, market) titled ALL,
 * with attributes 1 the list's version (computed from the instruments) and 2 the CRC32 of the
 * codes; a client already at that version gets no rows;</li>
 * <li>2246/1286: the big-order (DDE) table of all A shares (marketid 17 or 33 keeps one exchange),
 * sortable and paged like a list, with the DDE fields computed from the day's outer/inner volume:
 * 34370 DDX (net big buying in % of the float), 34371 DDY (the same in lots per 10,000 float
 * shares), 34372 DDZ (outer share of volume minus inner share, %), 34373 big-order balance (lots),
 * 34374/34375 big buy/sell (lots), 34376/34377 main/retail net inflow (10,000 yuan), 34313 net
 * inflow (10,000 yuan);</li>
 * <li>2236, any page (period=N days): stage statistics of the A shares, 34360 the change since the
 * close N trading days ago, 34361/34362 the stage's high and low; the history before today is the
 * market's price rule run backwards, one day = {@link #TICKS_PER_DAY} ticks; a period outside 1 to
 * 250 is refused with a text reply;</li>
 * <li>4097, any page (stockcode=the underlying, month=0 this month / 1 next month): the option
 * contracts of an underlying of list 4096, one row per contract (284 type: 认购/认沽, 280 strike,
 * 283 expiry), priced from the underlying's current price (intrinsic value plus a time value that
 * shrinks toward the expiry, the last day of the month); 4003 quotes a contract by its code
 * (underlying + C/P + month + strike in thousandths, e.g. 510050C02450), and 352, 416 and
 * 2205/1207-1209 chart it, its price over the underlying's ticks to 0.0001, its lots a tenth of the
 * underlying's (as its 量, 13);</li>
 * <li>352, any page (stockcode=, klinecount=-N, klineperiod=P: 0..4 the 1/5/15/30/60-minute bars,
 * 5 (or 16384) day, 6 week, 7 month; optional klineendtime=yyyyMMdd): the last N K-line bars as a
 * curve, main series 1 date (yyyyMMdd, minute bars yyyyMMddHHmm), 7 open, 8 high, 9 low, 11 close,
 * 13 volume (lots); extra 4 the code, 32769 the period, 6 the previous close, 32773 the price's
 * decimals. The bars of past
 * days come from the market's price rule run backwards ({@link #TICKS_PER_DAY} ticks a day, the
 * days before today skipping weekends), today's bar from today's prices, minute bars from the
 * ticks since the open (one tick a minute);</li>
 * <li>2250/1307 (stocklist=a|b, the trading home's holdings): the quotes of those stocks as a
 * table, columns 55, 4, 10, 34818, 34821, 49, 34386, 19, 6 (the previous close), 34338;</li>
 * <li>416, any page (stockcode=): the time-share of today as a curve, one row per minute since the
 * open: 1 time HHmm (09:30-11:30, 13:00-15:00), 10 price, 40 average price, 13 lots; extra 4, 6
 * and, when the request gives a klineperiod, 32769 that period (the client matches the reply to
 * its request by it);</li>
 * <li>2714, any page (condition=...): condition stock picking, the A shares that meet the
 * condition now, as a list: dzf rise over 3%, ddf fall over 3%, hsl turnover over 1%, zjlr net
 * inflow, xg5 at a 5-day high; an unknown condition is refused with a text reply;</li>
 * <li>4203/1101 (host=alarm, url=reqtype=addalarm|getalarm|deletealarm&userid=..&stockcode=..&arr0=..):
 * the price warnings of the user (userid as the client sends it), one per stock (adding a stock's
 * warning again replaces it: the edit); answer: resource type 4, XML &lt;reqtype&gt;&lt;success&gt;
 * ..&lt;/success&gt;&lt;content&gt;..&lt;/content&gt;&lt;/reqtype&gt;, success 1, or -5/-6 with the
 * reason (unknown stock, a price on the wrong side of the current price, a percentage outside 0 to
 * 100); getalarm lists &lt;item stockcode stockname arr0/&gt;.</li>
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
    static final int LIST_US = 4080;
    /** The Chinese companies among the US stocks (the US boards 34x/35x). */
    static final int LIST_CHINA_CONCEPT = 4083;
    static final int PAGE_TRADE_DAY = 1274;
    static final int RESOURCE_XML = 4;
    static final int FRAME_STAGE = 2236;
    /**
     * Ticks of the price rule that make one trading day of the history before today (not a
     * multiple of the rule's 300-tick cycle, so the days differ).
     */
    static final int TICKS_PER_DAY = 233;
    static final int MAX_STAGE_DAYS = 250;
    static final int FRAME_PICK = 2714;
    static final int FRAME_OPTION_CHAIN = 4097;
    static final int FRAME_KLINE = 352;
    static final int FRAME_TIME_SHARE = 416;
    static final int FRAME_HELD_QUOTES = 2250;
    static final int PAGE_HELD_QUOTES = 1307;
    /** Columns of the held stocks' quotes (the trading home's CapitalManager.calcColumnIds). */
    static final int[] HELD_COLUMNS = {55, 4, 10, 34818, 34821, 49, 34386, 19, 6, 34338};
    /** Curve reply flag: the whole curve. */
    static final int CURVE_FULL = 0x04;
    /** Minutes of the K-line periods 0..4; 5 day, 6 week, 7 month. */
    static final int[] PERIOD_MINUTES = {1, 5, 15, 30, 60};
    static final int PERIOD_DAY = 5;
    static final int PERIOD_WEEK = 6;
    static final int PERIOD_MONTH = 7;
    /** The day period as some requests give it (QuanSettings.PERIOD_DAY). */
    static final int PERIOD_DAY_FLAG = 16384;
    static final int MAX_BARS = 500;
    /** Minutes of the morning session (09:30-11:30) and of a trading day. */
    static final int MORNING_MINUTES = 120;
    static final int LIST_OPTION_UNDERLYING = 4096;
    /** Strikes of a month: the grid point nearest the previous close and this many either side. */
    static final int STRIKES_EACH_SIDE = 2;
    static final double STRIKE_STEP = 0.05;
    static final int[] OPTION_FIELDS = {55, 4, 10, 34818, 34821, 6, 7, 8, 9, 13, 19, 280, 283, 284, 66, 72, 69, 70,
        14, 15, 49, 50, 53, 34311, 34318};
    static final int FRAME_DDE = 2246;
    static final int PAGE_DDE = 1286;
    /** Columns of the big-order (DDE) table of the stock page (GGDdeTable). */
    static final int[] DDE_COLUMNS = {55, 10, 34313, 34821, 34370, 34371, 34372, 34373, 34374, 34375, 34311, 34304,
        34305, 34306, 34307, 34376, 34377, 4};
    /** The Connect's daily quota in yuan. */
    static final double HGT_QUOTA = 13e9;
    static final String HGT_QUOTA_CODE = "HGTEDU";
    static final int[] LIST_IDS = {4057, 4058, 4059, 4060, 4061, 4062, 4063, 4064, 4065, 4066, 4067, 4068,
        4069, 4070, 4071, 4072, 4073, 4074, 4075, 4076, 4077, 4078, 4079, 4080, 4081, 4082, 4083, 4093, 4094, 4096};
    /** Columns of a list row unless the request names others. */
    static final int[] LIST_COLUMNS = {55, 4, 10, 34818, 34821, 34312, 19, 13, 34338, 34391, 6, 7, 8, 9};
    /** Fields of a single instrument's quote. */
    static final int[] QUOTE_FIELDS = {55, 4, 10, 34818, 34821, 6, 7, 8, 9, 13, 19, 34312, 34338, 34391, 69, 70,
        54, 14, 15, 50, 53, 34311, 402, 407, 34306, 34307, 34304, 34305, 34315, 34318};

    private StubServer server;
    private Market extra;
    /** The lists of the instruments of quotes.txt, by code. */
    private final Map<String, Set<Integer>> extraLists = new HashMap<>();
    /** The member stocks of the sectors of quotes.txt, by sector code. */
    private final Map<String, List<String>> sectorMembers = new HashMap<>();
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
                for (String id : f[9].split(",")) {
                    lists.add(Integer.parseInt(id.trim()));
                }
                extraLists.put(f[0], lists);
                sectorMembers.put(f[0], f.length > 10 ? List.of(f[10].split(",")) : List.of());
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
        server.on(1005, 1006, (req, s, out) -> out.add(stockList(req)));
        server.on(FRAME_ALARM, PAGE_ALARM, (req, s, out) -> out.add(alarm(req, s)));
        server.on(FRAME_DDE, PAGE_DDE, (req, s, out) -> out.add(ddeTable(req)));
        server.on(FRAME_STAGE, -1, (req, s, out) -> out.add(stageTable(req)));
        server.on(FRAME_PICK, -1, (req, s, out) -> out.add(pick(req)));
        server.on(FRAME_OPTION_CHAIN, -1, (req, s, out) -> out.add(optionChain(req)));
        server.on(FRAME_KLINE, -1, (req, s, out) -> out.add(kline(req)));
        server.on(FRAME_TIME_SHARE, -1, (req, s, out) -> out.add(timeShare(req)));
        server.on(FRAME_HELD_QUOTES, PAGE_HELD_QUOTES, (req, s, out) -> out.add(heldQuotes(req)));
    }

    private interface ReplyMaker {
        Reply make();
    }

    // ---- instruments ----

    /** Brings the extra instruments to the market's tick. */
    /** Brings the instruments of quotes.txt to the market's tick (also for the option part). */
    synchronized void sync() {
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

    /** An instrument, or an option contract or a repo product as one (for its charts, order book and trades). */
    Market.Stock instrumentOrContract(String code) {
        Market.Stock s = instrument(code);
        Option contract = s == null ? option(code) : null;
        return contract != null ? contract.asInstrument(server.market().ticks())
                : s != null ? s : server.handler(OtherTradeHandler.class).repoInstrument(code);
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
        String c = s.code;
        if (!c.startsWith("900") && !c.startsWith("200")) {
            lists.add(LIST_ALL_A);
        }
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
        if (s.name.endsWith("退")) {
            lists.add(4064);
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
        case 34313:
        case 34376: {
            double v = netInflow(s) / 1e4 * (field == 34376 ? 0.6 : 1);
            return new Object[] {String.format(Locale.ROOT, "%.2f", v), signColor(v)};
        }
        case 34377: {
            double v = netInflow(s) / 1e4 * -0.4 + 0.0;
            return new Object[] {String.format(Locale.ROOT, "%.2f", v), signColor(v)};
        }
        case 34370:
        case 34371:
        case 34372:
        case 34373:
        case 34374:
        case 34375: {
            double v = dde(s, field);
            String text = field <= 34372 ? String.format(Locale.ROOT, "%.3f", v) : String.format(Locale.ROOT, "%.0f", v);
            return new Object[] {text, field == 34374 || field == 34375 ? Reply.NONE : signColor(v)};
        }
        default:
            return s.field(field);
        }
    }

    /** The close of the day d trading days ago (1 = yesterday, the previous close). */
    static double closeDaysAgo(Market.Stock s, int d) {
        return d <= 1 ? s.prevClose : s.priceAt(-(long) (d - 1) * TICKS_PER_DAY);
    }

    /** 34360 stage rise (%), 34361 stage high, 34362 stage low over the last days. */
    static double stage(Market.Stock s, int field, int days) {
        double base = closeDaysAgo(s, days);
        if (field == 34360) {
            return (s.price() - base) / base * 100;
        }
        double high = Math.max(s.high(), s.price());
        double low = Math.min(s.low(), s.price());
        for (int d = 1; d <= days; d++) {
            double c = closeDaysAgo(s, d);
            high = Math.max(high, c);
            low = Math.min(low, c);
        }
        return field == 34361 ? high : low;
    }

    /** A DDE field (see the class comment) from the day's outer and inner volume (lots). */
    static double dde(Market.Stock s, int field) {
        double outer = longOf(s, 14);
        double inner = longOf(s, 15);
        double net = outer - inner;
        double volume = Math.max(1, outer + inner);
        switch (field) {
        case 34370:
            return s.floatShares > 0 ? net * 100 / (s.floatShares * 10000) * 100 : 0;
        case 34371:
            return s.floatShares > 0 ? net / s.floatShares : 0;
        case 34372:
            return (outer - inner) / volume * 100;
        case 34373:
            return net;
        case 34374:
            return outer;
        default:
            return inner;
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
        case 34313:
        case 34376:
            return netInflow(s);
        case 34377:
            return -netInflow(s);
        case 34370:
        case 34371:
        case 34372:
        case 34373:
        case 34374:
        case 34375:
            return dde(s, field);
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
        return table(req, title, rows, LIST_COLUMNS);
    }

    Reply table(ClientRequest req, String title, List<Market.Stock> rows, int[] defaultColumns) {
        int sortId = intParam(req, "sortid", -1);
        int order = intParam(req, "sortorder", 1);
        if (sortId >= 0) {
            Comparator<Market.Stock> cmp = Comparator.comparingDouble(s -> sortValue(s, sortId));
            rows.sort(order == 0 ? cmp : cmp.reversed());
        }
        int start = Math.max(0, intParam(req, "startrow", 0));
        int count = intParam(req, "rowcount", rows.size());
        int end = Math.min(rows.size(), start + Math.max(0, count));
        int[] ids = columns(req, defaultColumns);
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
        Market.Stock sector = instrument(req.param("stockcode"));
        if (sector != null && (sector.marketId == 48 || sector.marketId == 49)) {
            for (String code : sectorMembers.get(sector.code)) {
                rows.add(instrument(code));
            }
        } else if (codes != null) {
            for (String code : codes.split(",")) {
                Market.Stock s = instrument(code.trim());
                if (s != null) {
                    rows.add(s);
                }
            }
        } else {
            String market = req.param("marketId");
            int members = list;
            if (list == LIST_US && ("34".equals(market) || "35".equals(market))) {
                members = LIST_CHINA_CONCEPT;
            }
            for (Market.Stock s : allInstruments()) {
                if (listsOf(s).contains(members)) {
                    rows.add(s);
                }
            }
        }
        return table(req, String.valueOf(list), rows);
    }

    /** The quotes of the stocks the request lists (stocklist=a|b), in that order. */
    Reply heldQuotes(ClientRequest req) {
        sync();
        List<Market.Stock> rows = new ArrayList<>();
        String codes = req.param("stocklist");
        for (String code : codes == null ? new String[0] : codes.split("\\|")) {
            Market.Stock s = instrument(code.trim());
            if (s != null) {
                rows.add(s);
            }
        }
        return table(req, "持仓行情", rows, HELD_COLUMNS);
    }

    Reply stageTable(ClientRequest req) {
        sync();
        int days = intParam(req, "period", 5);
        if (days < 1 || days > MAX_STAGE_DAYS) {
            return Reply.text(req, 0, "阶段统计", "统计区间须在1到" + MAX_STAGE_DAYS + "个交易日之间");
        }
        List<Market.Stock> rows = new ArrayList<>();
        for (Market.Stock s : server.market().stocks()) {
            if (listsOf(s).contains(LIST_ALL_A)) {
                rows.add(s);
            }
        }
        int sortId = intParam(req, "sortid", -1);
        if (sortId >= 34360 && sortId <= 34362) {
            Comparator<Market.Stock> cmp = Comparator.comparingDouble(s -> stage(s, sortId, days));
            rows.sort(intParam(req, "sortorder", 1) == 0 ? cmp : cmp.reversed());
        }
        int[] ids = columns(req, new int[] {55, 10, 34818, 34360, 34361, 34362, 4});
        Reply table = Reply.table(req, days + "日阶段统计");
        for (int id : ids) {
            table.column(id, null);
        }
        for (Market.Stock s : rows) {
            String[] values = new String[ids.length];
            int[] colors = new int[ids.length];
            for (int c = 0; c < ids.length; c++) {
                if (ids[c] >= 34360 && ids[c] <= 34362) {
                    double v = stage(s, ids[c], days);
                    values[c] = ids[c] == 34360 ? String.format(Locale.ROOT, "%+.2f%%", v) : Market.Stock.money(v);
                    colors[c] = ids[c] == 34360 ? signColor(v) : Reply.NONE;
                } else {
                    Object[] cell = cell(s, ids[c]);
                    values[c] = cell == null ? "--" : (String) cell[0];
                    colors[c] = cell == null ? Reply.NONE : (Integer) cell[1];
                }
            }
            table.row(values, colors);
        }
        return table.attribute(34056, rows.size()).attribute(34055, 0);
    }

    /** Whether the stock meets a picking condition, null for an unknown condition. */
    static Boolean meets(Market.Stock s, String condition) {
        switch (condition == null ? "" : condition) {
        case "dzf":
            return s.changePercent() > 3;
        case "ddf":
            return s.changePercent() < -3;
        case "hsl":
            return s.floatShares > 0 && s.volume() * 100.0 / (s.floatShares * 10000) * 100 > 1;
        case "zjlr":
            return netInflow(s) > 0;
        case "xg5":
            return s.price() >= stage(s, 34361, 5);
        default:
            return null;
        }
    }

    Reply pick(ClientRequest req) {
        sync();
        String condition = req.param("condition");
        List<Market.Stock> rows = new ArrayList<>();
        for (Market.Stock s : server.market().stocks()) {
            Boolean ok = meets(s, condition);
            if (ok == null) {
                return Reply.text(req, 0, "条件选股", "不支持的选股条件 " + condition);
            }
            if (ok && listsOf(s).contains(LIST_ALL_A)) {
                rows.add(s);
            }
        }
        return table(req, condition, rows);
    }

    Reply ddeTable(ClientRequest req) {
        sync();
        int market = intParam(req, "marketid", 0);
        List<Market.Stock> rows = new ArrayList<>();
        for (Market.Stock s : server.market().stocks()) {
            if (listsOf(s).contains(LIST_ALL_A) && (market == 0 || s.marketId == market)) {
                rows.add(s);
            }
        }
        return table(req, "DDE", rows, DDE_COLUMNS);
    }

    // ---- curves ----

    /** The trading day k days before today (weekends skipped), as yyyyMMdd. */
    static int tradingDay(int k) {
        LocalDate d = LocalDate.now();
        for (int i = 0; i < k; ) {
            d = d.minusDays(1);
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                i++;
            }
        }
        return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
    }

    /** One bar: date, open, high, low, close, volume. */
    static double[] dayBar(Market.Stock s, int k) {
        if (k == 0) {
            return new double[] {tradingDay(0), s.open(), Math.max(s.high(), s.price()), Math.min(s.low(), s.price()),
                s.price(), s.volume()};
        }
        double open = closeDaysAgo(s, k + 1);
        double close = closeDaysAgo(s, k);
        double high = Math.max(open, close);
        double low = Math.min(open, close);
        long volume = 0;
        double last = open;
        for (long t = -(long) k * TICKS_PER_DAY; t < -(long) (k - 1) * TICKS_PER_DAY; t++) {
            double p = s.priceAt(t);
            high = Math.max(high, p);
            low = Math.min(low, p);
            volume += s.lots(t, last, p);
            last = p;
        }
        return new double[] {tradingDay(k), open, high, low, close, volume};
    }

    /** Merges consecutive bars (oldest first) into one: the last date, first open, last close. */
    static double[] merge(List<double[]> bars) {
        double[] m = bars.get(0).clone();
        for (double[] b : bars) {
            m[0] = b[0];
            m[2] = Math.max(m[2], b[2]);
            m[3] = Math.min(m[3], b[3]);
            m[4] = b[4];
        }
        m[5] = 0;
        for (double[] b : bars) {
            m[5] += b[5];
        }
        return m;
    }

    /** The last count bars of a period, oldest first. */
    List<double[]> bars(Market.Stock s, int period, int count, int endDate) {
        List<double[]> out = new ArrayList<>();
        if (period >= 0 && period < PERIOD_MINUTES.length) {
            int minutes = PERIOD_MINUTES[period];
            long ticks = server.market().ticks();
            String day = Integer.toString(tradingDay(0));
            for (long start = 0; start <= ticks; start += minutes) {
                double open = s.priceAt(start);
                double high = open;
                double low = open;
                long volume = 0;
                double last = open;
                long end = Math.min(ticks, start + minutes - 1);
                for (long t = start; t <= end; t++) {
                    double p = s.priceAt(t);
                    high = Math.max(high, p);
                    low = Math.min(low, p);
                    volume += t == 0 ? 0 : s.lots(t, last, p);
                    last = p;
                }
                out.add(new double[] {Double.parseDouble(day + hhmm((int) end)), open, high, low, last, volume});
            }
        } else {
            int group = period == PERIOD_WEEK ? 5 : period == PERIOD_MONTH ? 20 : 1;
            int days = Math.min(MAX_BARS, count) * group;
            List<double[]> daily = new ArrayList<>();
            for (int k = days - 1; k >= 0; k--) {
                double[] bar = dayBar(s, k);
                if (endDate <= 0 || bar[0] <= endDate) {
                    daily.add(bar);
                }
            }
            for (int i = 0; i < daily.size(); i += group) {
                out.add(merge(daily.subList(i, Math.min(daily.size(), i + group))));
            }
        }
        return out.size() > count ? new ArrayList<>(out.subList(out.size() - count, out.size())) : out;
    }

    /** The clock time HHmm of minute i of the trading day (09:30-11:30, 13:00-15:00). */
    static String hhmm(int minute) {
        int m = minute <= MORNING_MINUTES ? 9 * 60 + 30 + minute : 13 * 60 + (minute - MORNING_MINUTES);
        return String.format(Locale.ROOT, "%02d%02d", m / 60, m % 60);
    }

    private Map<Integer, Object> curveExtra(Market.Stock s, int period) {
        Map<Integer, Object> extra = new LinkedHashMap<>();
        extra.put(4, s.code);
        extra.put(6, s.text(s.prevClose));
        extra.put(32773, s.decimals);
        if (period >= 0) {
            extra.put(32769, period);
        }
        return extra;
    }

    Reply kline(ClientRequest req) {
        sync();
        Market.Stock s = instrumentOrContract(req.param("stockcode"));
        if (s == null) {
            return Reply.text(req, 0, "提示", "没有找到股票 " + req.param("stockcode"));
        }
        int period = intParam(req, "klineperiod", PERIOD_DAY);
        if (period == PERIOD_DAY_FLAG || period < 0 || period > PERIOD_MONTH) {
            period = PERIOD_DAY;
        }
        int count = Math.max(1, Math.min(MAX_BARS, Math.abs(intParam(req, "klinecount", 100))));
        List<double[]> bars = bars(s, period, count, intParam(req, "klineendtime", 0));
        int[] ids = {1, 7, 8, 9, 11, 13};
        Map<Integer, double[]> main = new LinkedHashMap<>();
        for (int c = 0; c < ids.length; c++) {
            double[] column = new double[bars.size()];
            for (int r = 0; r < bars.size(); r++) {
                column[r] = bars.get(r)[c];
            }
            main.put(ids[c], column);
        }
        return Reply.curve(req, CURVE_FULL, bars.size(), main, new LinkedHashMap<>(), curveExtra(s, period));
    }

    Reply timeShare(ClientRequest req) {
        sync();
        Market.Stock s = instrumentOrContract(req.param("stockcode"));
        if (s == null) {
            return Reply.text(req, 0, "提示", "没有找到股票 " + req.param("stockcode"));
        }
        int rows = (int) Math.min(2 * MORNING_MINUTES, server.market().ticks()) + 1;
        double[] time = new double[rows];
        double[] price = new double[rows];
        double[] average = new double[rows];
        double[] volume = new double[rows];
        double amount = 0;
        long lotsSoFar = 0;
        double last = s.priceAt(0);
        for (int i = 0; i < rows; i++) {
            double p = s.priceAt(i);
            long v = i == 0 ? 0 : s.lots(i, last, p);
            lotsSoFar += v;
            amount += v * p;
            time[i] = Double.parseDouble(hhmm(i));
            price[i] = p;
            average[i] = lotsSoFar == 0 ? p : s.round(amount / lotsSoFar);
            volume[i] = v;
            last = p;
        }
        Map<Integer, double[]> main = new LinkedHashMap<>();
        main.put(1, time);
        main.put(10, price);
        main.put(40, average);
        main.put(13, volume);
        return Reply.curve(req, CURVE_FULL, rows, main, new LinkedHashMap<>(), curveExtra(s, intParam(req, "klineperiod", -1)));
    }

    // ---- options ----

    /** A contract of the option chain, priced from its underlying. */
    static final class Option {
        final Market.Stock underlying;
        final boolean call;
        final int month;
        final double strike;
        final LocalDate expiry;

        Option(Market.Stock underlying, boolean call, int month, double strike) {
            this.underlying = underlying;
            this.call = call;
            this.month = month;
            this.strike = strike;
            LocalDate m = LocalDate.now().plusMonths(month);
            this.expiry = m.withDayOfMonth(m.lengthOfMonth());
        }

        String code() {
            return underlying.code + (call ? "C" : "P") + month + String.format(Locale.ROOT, "%04d", Math.round(strike * 1000));
        }

        String name() {
            return underlying.name + (call ? "购" : "沽") + expiry.getMonthValue() + "月" + Math.round(strike * 1000);
        }

        /** Intrinsic value plus 5% of the underlying times the square root of the years left. */
        double valueAt(double s) {
            long days = Math.max(1, java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), expiry));
            double intrinsic = Math.max(0, call ? s - strike : strike - s);
            return Math.round((intrinsic + s * 0.05 * Math.sqrt(days / 365.0)) * 10000) / 10000.0;
        }

        /** The contract as an instrument of its own: its price over the underlying's ticks, to 0.0001. */
        Market.Stock asInstrument(long ticks) {
            return new Market.Stock(code(), underlying.marketId, name(), valueAt(underlying.prevClose),
                    valueAt(call ? underlying.limitUp() : underlying.limitDown()),
                    valueAt(call ? underlying.limitDown() : underlying.limitUp()), 0.0001, t -> valueAt(underlying.priceAt(t)),
                    t -> underlying.lots(t, underlying.priceAt(t - 1), underlying.priceAt(t)) / 10, ticks);
        }

        Object[] cell(int field) {
            double price = valueAt(underlying.price());
            double prev = valueAt(underlying.prevClose);
            double change = price - prev;
            switch (field) {
            case 4: return new Object[] {code(), Reply.NONE};
            case 55: return new Object[] {name(), Reply.NONE};
            case 10: return new Object[] {String.format(Locale.ROOT, "%.4f", price), signColor(change)};
            case 34818: return new Object[] {String.format(Locale.ROOT, "%+.2f%%", change / prev * 100), signColor(change)};
            case 34821: return new Object[] {String.format(Locale.ROOT, "%+.4f", change), signColor(change)};
            case 6:
            case 66: return new Object[] {String.format(Locale.ROOT, "%.4f", prev), Reply.NONE};
            case 72: return new Object[] {String.format(Locale.ROOT, "%.4f", price), signColor(change)};
            case 7: return new Object[] {String.format(Locale.ROOT, "%.4f", valueAt(underlying.open())), Reply.NONE};
            case 8: return new Object[] {String.format(Locale.ROOT, "%.4f", valueAt(call ? underlying.high() : underlying.low())), Reply.NONE};
            case 9: return new Object[] {String.format(Locale.ROOT, "%.4f", valueAt(call ? underlying.low() : underlying.high())), Reply.NONE};
            case 69: return new Object[] {String.format(Locale.ROOT, "%.4f", valueAt(call ? underlying.limitUp() : underlying.limitDown())), Reply.RED};
            case 70: return new Object[] {String.format(Locale.ROOT, "%.4f", valueAt(call ? underlying.limitDown() : underlying.limitUp())), Reply.GREEN};
            case 280: return new Object[] {String.format(Locale.ROOT, "%.3f", strike), Reply.NONE};
            case 283: return new Object[] {expiry.toString().replace("-", ""), Reply.NONE};
            case 284: return new Object[] {call ? "认购" : "认沽", Reply.NONE};
            case 13: return new Object[] {Long.toString(underlying.volume() / 10), Reply.NONE};
            case 19: return new Object[] {Market.Stock.big(underlying.volume() / 10 * 10000 * price), Reply.NONE};
            default: {
                Object[] c = underlying.field(field);
                return c == null ? null : new Object[] {c[0], Reply.NONE};
            }
            }
        }
    }

    /** The contracts of an underlying for a month, by strike then call before put. */
    List<Option> chain(Market.Stock underlying, int month) {
        List<Option> out = new ArrayList<>();
        double base = Math.round(underlying.prevClose / STRIKE_STEP) * STRIKE_STEP;
        for (int i = -STRIKES_EACH_SIDE; i <= STRIKES_EACH_SIDE; i++) {
            double strike = Math.round((base + i * STRIKE_STEP) * 1000) / 1000.0;
            out.add(new Option(underlying, true, month, strike));
            out.add(new Option(underlying, false, month, strike));
        }
        return out;
    }

    /** The contract of a code, or null. */
    Option option(String code) {
        if (code == null || code.length() != 12) {
            return null;
        }
        Market.Stock underlying = instrument(code.substring(0, 6));
        if (underlying == null || !listsOf(underlying).contains(LIST_OPTION_UNDERLYING)) {
            return null;
        }
        for (Option o : contracts(underlying)) {
            if (o.code().equals(code)) {
                return o;
            }
        }
        return null;
    }

    /** The contracts of an underlying for this month and the next. */
    List<Option> contracts(Market.Stock underlying) {
        List<Option> out = chain(underlying, 0);
        out.addAll(chain(underlying, 1));
        return out;
    }

    Reply optionChain(ClientRequest req) {
        sync();
        Market.Stock underlying = instrument(req.param("stockcode"));
        if (underlying == null || !listsOf(underlying).contains(LIST_OPTION_UNDERLYING)) {
            return Reply.text(req, 0, "个股期权", "没有该标的的期权: " + req.param("stockcode"));
        }
        int month = Math.max(0, Math.min(1, intParam(req, "month", 0)));
        int[] ids = {4, 55, 10, 34818, 280, 283, 284};
        Reply table = Reply.table(req, underlying.name);
        for (int id : ids) {
            table.column(id, null);
        }
        for (Option o : chain(underlying, month)) {
            String[] values = new String[ids.length];
            int[] colors = new int[ids.length];
            for (int c = 0; c < ids.length; c++) {
                Object[] cell = o.cell(ids[c]);
                values[c] = (String) cell[0];
                colors[c] = (Integer) cell[1];
            }
            table.row(values, colors);
        }
        return table;
    }

    Reply quote(ClientRequest req) {
        sync();
        String code = req.param("stockcode");
        Option contract = option(code);
        if (contract != null) {
            Reply table = Reply.table(req, contract.name());
            String[] values = new String[OPTION_FIELDS.length];
            int[] colors = new int[OPTION_FIELDS.length];
            for (int i = 0; i < OPTION_FIELDS.length; i++) {
                Object[] cell = contract.cell(OPTION_FIELDS[i]);
                table.column(OPTION_FIELDS[i], null);
                values[i] = cell == null ? "--" : (String) cell[0];
                colors[i] = cell == null ? Reply.NONE : (Integer) cell[1];
            }
            return table.row(values, colors);
        }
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
                if (s.code.toUpperCase(Locale.ROOT).startsWith(upper) || s.name.startsWith(key)
                        || s.initials.startsWith(upper)) {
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

    // ---- the client's stock table ----

    Reply stockList(ClientRequest req) {
        List<Market.Stock> all = allInstruments();
        all.addAll(server.handler(OtherTradeHandler.class).repoInstruments());
        for (Market.Stock underlying : allInstruments()) {
            if (listsOf(underlying).contains(LIST_OPTION_UNDERLYING)) {
                for (Option o : contracts(underlying)) {
                    all.add(o.asInstrument(0));
                }
            }
        }
        all.sort(Comparator.comparing(st -> st.code));
        StringBuilder codes = new StringBuilder();
        StringBuilder list = new StringBuilder();
        for (Market.Stock st : all) {
            codes.append(st.code);
            list.append(st.code).append('|').append(st.marketId).append('|').append(st.name).append('|')
                    .append(st.initials).append('\n');
        }
        int version = list.toString().hashCode() & 0x7FFFFFFF;
        CRC32 crc = new CRC32();
        crc.update(codes.toString().getBytes(StandardCharsets.UTF_8));
        Reply table = Reply.table(req, "ALL");
        String[] names = {"", "code", "name", "pinyin", "market"};
        for (int c = 0; c < names.length; c++) {
            table.column(c + 1, names[c]);
        }
        if (!String.valueOf(version).equals(req.param("version"))) {
            for (Market.Stock st : all) {
                table.row(new String[] {"+", st.code, st.name, st.initials, String.valueOf(st.marketId)}, null);
            }
        }
        return table.attribute(1, version).attribute(2, String.valueOf(crc.getValue()));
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
        if ("getalarm".equals(type)) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><getalarm><success>1</success>");
            for (Map.Entry<String, String> e : alarmsOf(user).entrySet()) {
                Market.Stock w = instrument(e.getKey());
                xml.append("<item stockcode=\"").append(e.getKey()).append("\" stockname=\"")
                        .append(w != null ? w.name : e.getKey()).append("\" arr0=\"").append(e.getValue()).append("\"/>");
            }
            xml.append("</getalarm>");
            return Reply.resource(req, RESOURCE_XML, xml.toString().getBytes(StandardCharsets.UTF_8));
        }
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
