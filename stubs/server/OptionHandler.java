/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the stock-option
 * (个股期权) requests of the client.
 */
package server;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The option account of the session's option login ({@link OptionBook} of the account), priced
 * from the option chain of the quote part ({@link QuotesHandler#chain}). One contract is
 * {@link #UNIT} shares of its underlying. Without the option login the answer is text 3000. Text
 * ids: 3121 done, 3005 refused, 3014 to be confirmed (the same page sent again with an empty text
 * confirms what waits), 3123 the agreement document (Base64 of GBK text).
 * <ul>
 * <li>3600/22000 login (34305 the trading account, "88" appended or not, 34306 the options
 * password): 3121 or 3005;</li>
 * <li>3601|3616/22003: ctrl 36623 balance, 36625 available, 36631 margin, 36626 value of the long
 * positions, 36629 floating profit, 36628 equity, 36632 risk %; and the positions table
 * ({@link #POSITION_IDS}: 3951 name, 4091 contracts, 2147 cost, 4085 available, 3617 price, 2129
 * profit, 2124 value, 3950 code, 3955 kind 0 long 1 short 2 covered, 3957 underlying, 2108
 * market); 3601/22034 the fund details (one row); 3606/22044 the long positions;</li>
 * <li>4001/4001: the underlyings (list 4096 of the quotes: 55 name, 4 code, 10, 34818); 4002/4002
 * (stockcode=underlying): the contracts of this and next month ({@link #CHAIN_IDS}, 284 the expiry
 * yyyyMMdd, 36012 认购/认沽, 280 strike, 36008 premium %, 34338 the trading code, 148 market);
 * 4004/4004 and 4003/{@link #PAGE_QUOTE} (stockcode=): 55, 4, 10, 6, 34818 change %, 34821;</li>
 * <li>3616/22020 (2102 contract, 3029 effect bk|sk|bp|sp|bdk|bdp, 2127 price): ctrl 3886
 * "label\nquantity" the contracts that can be ordered; 3616/22035 (3028 contract): text, empty or
 * a warning; 3616/22021 the order (2102, 3029, 2127, 2126 contracts, 2109 price type: 0 limit, 1
 * FOK limit, others market) to be confirmed; a buy at or above the price (a sell at or below)
 * and a market type fill at once at the price, else it waits and fills at its limit when the
 * price crosses it;</li>
 * <li>3616/22025 the waiting orders ({@link #ORDER_IDS}), with 2135 the order number: cancel it;
 * 3616/22026 cancel all; 3603/22040 today's orders, 22041 orders of a range (36633..36634
 * yyyyMMdd); 3604/22042 today's deals, 22043 a range;</li>
 * <li>3606/22045 (2102): the contract for an exercise (280 strike, 36011 unit, 4085 contracts,
 * 3957 underlying, 36012 type); 3606/22005 exercise (2102, 2126): a call pays the strike and gets
 * the underlying shares, a put delivers them (the stand-in does not wait for the expiry day);</li>
 * <li>3619/22002 (34321=1315[, 2102 a contract]): the contracts held long, for agreements (3950,
 * 3951, 2108, 3957, 3958); 22037 the agreements (3916 number, 3950, 3951, 3016 contracts, 2682
 * strategy, 2658 value, 4063 state); 22030 add, 22031 modify (2102 contract, 3029 strategy 0 by
 * amount / 1 by percent, 3015 value, 3016 contracts), 22032 delete (3916); 22033 the agreement
 * document;</li>
 * <li>3608|3609/22024 (2102 optional, 34319 ksd lockable | ysd locked): 2102, 2103, 4086; 22010
 * (2102, 3029 zqsd|zqjs): ctrl 2103, 4086; 22011 lock (zqsd) or unlock (zqjs) (2102, 3029, 3016
 * shares); 3610/22012 the locked shares (2102, 2103, 4086);</li>
 * <li>3612/22081 and 3613/22085: text "bank\naccount\navailable\nbank balance\nbank password
 * needed 1/0\nfund password needed 1/0"; 3612/22082 in and 3613/22086 out (36621 amount, 36631
 * bank password, 36630 options password), to be confirmed; 3614/22087 today's transfers;</li>
 * <li>1178/22016 the options password (36630 old, 36631 new, 36632 again);</li>
 * <li>2642/22038 the simulation pages (ctrl 36650 account, 36651 detail); 2642/22039 (3619
 * "1:A|2:B..") the risk quiz: 3121 passed (60 or more), 3005 not; 2642/22040 authorise the
 * simulation account after a passed quiz.</li>
 * </ul>
 */
public final class OptionHandler implements Handler {
    static final int TEXT_LOGIN_FIRST = 3000;
    static final int TEXT_REFUSED = 3005;
    static final int TEXT_CONFIRM = 3014;
    static final int TEXT_OK = 3121;
    static final int TEXT_AGREEMENT = 3123;
    /** Shares of the underlying per contract. */
    static final int UNIT = 10000;
    static final int PAGE_QUOTE = 22019;
    static final int[] POSITION_IDS = {3951, 4091, 2147, 4085, 3617, 2129, 2124, 3950, 3955, 3957, 2108};
    static final String[] POSITION_NAMES = {"合约名称", "持仓数量", "成本价", "可用数量", "最新价", "浮动盈亏", "市值",
        "合约代码", "持仓类别", "标的代码", "交易市场"};
    static final int[] ORDER_IDS = {3951, 3950, 2109, 4064, 4043, 2127, 2126, 2128, 4063, 2140, 4061, 2135};
    static final String[] ORDER_NAMES = {"合约名称", "合约代码", "买卖", "开平", "开平", "委托价格", "委托数量",
        "成交数量", "价格类型", "委托时间", "状态", "委托编号"};
    static final int[] DEAL_IDS = {3951, 3950, 2109, 2201, 2129, 2142, 3617, 4063, 2140};
    static final String[] DEAL_NAMES = {"合约名称", "合约代码", "买卖", "开平", "成交价格", "成交数量", "成交金额",
        "成交编号", "成交时间"};
    static final int[] CHAIN_IDS = {4, 55, 34338, 10, 34818, 34821, 24, 25, 30, 31, 8, 9, 143, 36008, 284, 36012,
        280, 148};
    static final String[] EFFECTS = {"bk", "sk", "bp", "sp", "bdk", "bdp"};
    static final String[] EFFECT_LABELS = {"可买开", "可卖开", "可买平", "可卖平", "可备兑开", "可备兑平"};
    static final String[] STRATEGIES = {"实值金额大于等于", "实值百分比大于等于"};
    static final String[] QUIZ_KEYS = {"C", "B", "B", "C", "A"};
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.ROOT);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.ROOT);

    private StubServer server;
    /** The option logins, by connection. */
    private final Map<Session, Accounts.Account> logins = Collections.synchronizedMap(new WeakHashMap<>());
    /** Submissions waiting for the confirmation, by connection and kind. */
    private final Map<Session, Map<String, ClientRequest>> pending = Collections.synchronizedMap(new WeakHashMap<>());

    interface OptionRoute {
        void handle(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out);
    }

    private Route opt(OptionRoute route) {
        return (req, s, out) -> {
            Accounts.Account a = logins.get(s);
            if (a == null) {
                out.add(Reply.text(req, TEXT_LOGIN_FIRST, "系统信息", "请先登录个股期权账户"));
                return;
            }
            synchronized (a) {
                match(a.options);
                route.handle(req, s, a, a.options, out);
            }
        };
    }

    /** The account of the session's option login, or null (for tests). */
    public Accounts.Account optionAccount(Session s) {
        return logins.get(s);
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on(3600, 22000, this::login);
        server.on(4001, 4001, (req, s, out) -> out.add(underlyings(req)));
        server.on(4002, 4002, (req, s, out) -> out.add(chain(req)));
        server.on(4004, 4004, (req, s, out) -> out.add(quote(req)));
        server.on(4003, PAGE_QUOTE, (req, s, out) -> out.add(quote(req)));
        for (int frame : new int[] {3601, 3616}) {
            server.on(frame, 22003, opt((req, s, a, b, out) -> {
                out.add(funds(req, b));
                out.add(positions(req, b, -1));
            }));
        }
        server.on(3601, 22034, opt((req, s, a, b, out) -> out.add(fundDetails(req, a, b))));
        server.on(3606, 22044, opt((req, s, a, b, out) -> out.add(positions(req, b, OptionBook.LONG))));
        server.on(3616, 22020, opt(this::available));
        server.on(3616, 22035, opt(this::orderCheck));
        server.on(3616, 22021, opt(this::order));
        server.on(3616, 22025, opt(this::waitingOrCancel));
        server.on(3616, 22026, opt(this::cancelAll));
        server.on(3603, 22040, opt((req, s, a, b, out) -> out.add(orders(req, b, today(), today(), false))));
        server.on(3603, 22041, opt((req, s, a, b, out) -> out.add(orders(req, b, req.ctrl(36633), req.ctrl(36634), false))));
        server.on(3604, 22042, opt((req, s, a, b, out) -> out.add(deals(req, b, today(), today()))));
        server.on(3604, 22043, opt((req, s, a, b, out) -> out.add(deals(req, b, req.ctrl(36633), req.ctrl(36634)))));
        server.on(3606, 22045, opt(this::exerciseContract));
        server.on(3606, 22005, opt(this::exercise));
        server.on(3619, 22002, opt(this::optionList));
        server.on(3619, 22037, opt((req, s, a, b, out) -> out.add(agreements(req, b))));
        server.on(3619, 22030, opt((req, s, a, b, out) -> out.add(saveAgreement(req, b, true))));
        server.on(3619, 22031, opt((req, s, a, b, out) -> out.add(saveAgreement(req, b, false))));
        server.on(3619, 22032, opt(this::deleteAgreement));
        server.on(3619, 22033, opt((req, s, a, b, out) -> out.add(agreementDocument(req))));
        for (int frame : new int[] {3608, 3609}) {
            server.on(frame, 22024, opt(this::lockable));
            server.on(frame, 22010, opt(this::lockQuantity));
            server.on(frame, 22011, opt(this::lock));
        }
        server.on(3610, 22012, opt((req, s, a, b, out) -> out.add(lockedTable(req, a, b))));
        server.on(3612, 22081, opt((req, s, a, b, out) -> out.add(bankInfo(req, b, true))));
        server.on(3613, 22085, opt((req, s, a, b, out) -> out.add(bankInfo(req, b, false))));
        server.on(3612, 22082, opt((req, s, a, b, out) -> out.add(transfer(req, s, a, b, true))));
        server.on(3613, 22086, opt((req, s, a, b, out) -> out.add(transfer(req, s, a, b, false))));
        server.on(3614, 22087, opt((req, s, a, b, out) -> out.add(transfers(req, b))));
        server.on(1178, 22016, opt(this::changePassword));
        server.on(2642, 22038, opt((req, s, a, b, out) -> out.add(Reply.ctrl(req, 1)
                .put(36650, 0, a.id + " " + a.name)
                .put(36651, 0, b.simulation ? "已开通模拟账户" : "未开通模拟账户"))));
        server.on(2642, 22039, opt(this::quiz));
        server.on(2642, 22040, opt(this::authorise));
    }

    // ---- login ----

    private void login(ClientRequest req, Session s, List<Reply> out) {
        String id = req.ctrl(34305);
        String password = req.ctrl(34306);
        Accounts.Account a = id == null ? null : server.accounts().account(id);
        if (a == null && id != null && id.endsWith("88")) {
            a = server.accounts().account(id.substring(0, id.length() - 2));
        }
        if (a == null || !a.options.opened) {
            out.add(Reply.text(req, TEXT_REFUSED, "登录失败", "该账户未开通个股期权业务"));
            return;
        }
        synchronized (a) {
            if (!a.options.checkPassword(a, password)) {
                out.add(Reply.text(req, TEXT_REFUSED, "登录失败", "账号或密码错误"));
                return;
            }
        }
        logins.put(s, a);
        out.add(Reply.text(req, TEXT_OK, "登录成功", "个股期权账户" + a.id + "登录成功"));
    }

    // ---- prices ----

    private QuotesHandler quotes() {
        QuotesHandler q = server.handler(QuotesHandler.class);
        q.sync();
        return q;
    }

    /** The contract of a code, or null. */
    QuotesHandler.Option contract(String code) {
        return quotes().option(code);
    }

    static double price(QuotesHandler.Option o) {
        return o.valueAt(o.underlying.price());
    }

    /** Margin of one short contract: its value plus 12% of the underlying less the out-of-the-money part, at least 7%. */
    static double margin(QuotesHandler.Option o, double price) {
        double s = o.underlying.price();
        double otm = Math.max(0, o.call ? o.strike - s : s - o.strike);
        return round2((price + Math.max(0.12 * s - otm, 0.07 * s)) * UNIT);
    }

    static String market(QuotesHandler.Option o) {
        return o.underlying.code.startsWith("5") || o.underlying.code.startsWith("6") ? "233" : "234";
    }

    static String name(QuotesHandler.Option o, String code) {
        return o == null ? code : o.name();
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String price4(double v) {
        return String.format(Locale.ROOT, "%.4f", v);
    }

    static int sign(double v) {
        return v > 1e-9 ? Reply.RED : v < -1e-9 ? Reply.GREEN : Reply.NONE;
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    private Reply underlyings(ClientRequest req) {
        QuotesHandler q = quotes();
        List<Market.Stock> list = new ArrayList<>();
        for (Market.Stock s : q.allInstruments()) {
            if (q.listsOf(s).contains(QuotesHandler.LIST_OPTION_UNDERLYING)) {
                list.add(s);
            }
        }
        if ("34818".equals(req.param("sortid"))) {
            list.sort((x, y) -> Double.compare(x.changePercent(), y.changePercent()) * ("0".equals(req.param("sortorder")) ? 1 : -1));
        }
        int start = intParam(req, "startrow", 0);
        int rows = intParam(req, "rowcount", list.size());
        Reply table = Reply.table(req, "期权标的").column(55, "名称").column(4, "代码").column(10, "最新")
                .column(34818, "涨幅");
        for (int i = start; i < list.size() && i < start + rows; i++) {
            Market.Stock s = list.get(i);
            table.row(new String[] {s.name, s.code, money(s.price()), String.format(Locale.ROOT, "%+.2f%%", s.changePercent())},
                    new int[] {Reply.NONE, Reply.NONE, sign(s.change()), sign(s.change())});
        }
        return table.attribute(34056, list.size()).attribute(34055, start);
    }

    private Reply chain(ClientRequest req) {
        QuotesHandler q = quotes();
        Market.Stock u = q.instrument(req.param("stockcode"));
        if (u == null || !q.listsOf(u).contains(QuotesHandler.LIST_OPTION_UNDERLYING)) {
            return Reply.text(req, 0, "个股期权", "没有该标的的期权：" + req.param("stockcode"));
        }
        Reply table = Reply.table(req, u.name);
        for (int id : CHAIN_IDS) {
            table.column(id, null);
        }
        for (int month = 0; month < 2; month++) {
            for (QuotesHandler.Option o : q.chain(u, month)) {
                double p = price(o);
                double prev = o.valueAt(u.prevClose);
                double change = p - prev;
                double premium = (o.call ? o.strike + p - u.price() : u.price() - o.strike + p) / u.price() * 100;
                int c = sign(change);
                table.row(new String[] {o.code(), o.name(), o.code(), price4(p),
                    String.format(Locale.ROOT, "%+.2f%%", change / prev * 100), String.format(Locale.ROOT, "%+.4f", change),
                    price4(Math.max(0.0001, p - 0.0005)), "10", price4(p + 0.0005), "10",
                    price4(o.valueAt(o.call ? u.high() : u.low())), price4(o.valueAt(o.call ? u.low() : u.high())),
                    Long.toString(1000 + Math.round(o.strike * 100)), String.format(Locale.ROOT, "%.2f%%", premium),
                    o.expiry.format(DAY), o.call ? "认购" : "认沽", String.format(Locale.ROOT, "%.3f", o.strike), market(o)},
                    new int[] {Reply.NONE, Reply.NONE, Reply.NONE, c, c, c, Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE,
                        Reply.NONE, Reply.NONE, Reply.NONE, sign(premium), Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE});
            }
        }
        return table;
    }

    private Reply quote(ClientRequest req) {
        String code = req.param("stockcode");
        QuotesHandler q = quotes();
        QuotesHandler.Option o = q.option(code);
        Reply table = Reply.table(req, "行情").column(55, "名称").column(4, "代码").column(10, "最新").column(6, "昨收")
                .column(34818, "涨幅").column(34821, "涨跌");
        if (o != null) {
            double p = price(o);
            double prev = o.valueAt(o.underlying.prevClose);
            int c = sign(p - prev);
            return table.row(new String[] {o.name(), o.code(), price4(p), price4(prev),
                String.format(Locale.ROOT, "%+.2f%%", (p - prev) / prev * 100), String.format(Locale.ROOT, "%+.4f", p - prev)},
                    new int[] {Reply.NONE, Reply.NONE, c, Reply.NONE, c, c});
        }
        Market.Stock s = q.instrument(code);
        if (s == null) {
            return Reply.text(req, 0, "提示", "没有找到代码 " + code);
        }
        int c = sign(s.change());
        return table.row(new String[] {s.name, s.code, money(s.price()), money(s.prevClose),
            String.format(Locale.ROOT, "%+.2f%%", s.changePercent()), String.format(Locale.ROOT, "%+.2f", s.change())},
                new int[] {Reply.NONE, Reply.NONE, c, Reply.NONE, c, c});
    }

    static int intParam(ClientRequest req, String key, int fallback) {
        try {
            return Integer.parseInt(req.param(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---- funds and positions ----

    /** Margin held by the short positions. */
    private double marginUsed(OptionBook b) {
        double m = 0;
        for (OptionBook.Position p : b.positions) {
            QuotesHandler.Option o = p.kind == OptionBook.SHORT && p.qty > 0 ? contract(p.code) : null;
            if (o != null) {
                m += margin(o, price(o)) * p.qty;
            }
        }
        return round2(m);
    }

    /** Cash that can be used: the balance less the cash held by orders and the margin. */
    private double available(OptionBook b) {
        return round2(b.cash - b.frozen - marginUsed(b));
    }

    private double longValue(OptionBook b) {
        double v = 0;
        for (OptionBook.Position p : b.positions) {
            QuotesHandler.Option o = p.kind == OptionBook.LONG ? contract(p.code) : null;
            if (o != null) {
                v += price(o) * UNIT * p.qty;
            }
        }
        return round2(v);
    }

    private double profit(OptionBook.Position p, QuotesHandler.Option o) {
        double now = price(o);
        return round2((p.kind == OptionBook.LONG ? now - p.cost : p.cost - now) * UNIT * p.qty);
    }

    private Reply funds(ClientRequest req, OptionBook b) {
        double margin = marginUsed(b);
        double value = longValue(b);
        double profit = 0;
        double shortValue = 0;
        for (OptionBook.Position p : b.positions) {
            QuotesHandler.Option o = contract(p.code);
            if (o != null) {
                profit += profit(p, o);
                if (p.kind != OptionBook.LONG) {
                    shortValue += price(o) * UNIT * p.qty;
                }
            }
        }
        double equity = round2(b.cash + value - shortValue);
        double risk = equity <= 0 ? 0 : margin / equity * 100;
        return Reply.ctrl(req, 1).put(36623, 0, money(b.cash)).put(36625, 0, money(available(b)))
                .put(36631, 0, money(margin)).put(36626, 0, money(value)).put(36629, sign(profit), money(profit))
                .put(36628, 0, money(equity)).put(36632, 0, String.format(Locale.ROOT, "%.2f%%", risk));
    }

    private Reply fundDetails(ClientRequest req, Accounts.Account a, OptionBook b) {
        Reply table = Reply.table(req, "资金详情").column(2106, "资金账号").column(2107, "币种").column(36623, "资金余额")
                .column(36625, "可用资金").column(36624, "冻结资金").column(36631, "占用保证金")
                .column(36626, "权利仓市值").column(36628, "总权益");
        double shortValue = 0;
        for (OptionBook.Position p : b.positions) {
            QuotesHandler.Option o = p.kind != OptionBook.LONG ? contract(p.code) : null;
            if (o != null) {
                shortValue += price(o) * UNIT * p.qty;
            }
        }
        return table.row(new String[] {a.id + "88", "人民币", money(b.cash), money(available(b)), money(b.frozen),
            money(marginUsed(b)), money(longValue(b)), money(b.cash + longValue(b) - shortValue)}, null);
    }

    /** The positions of a kind (-1: all). */
    private Reply positions(ClientRequest req, OptionBook b, int kind) {
        Reply table = Reply.table(req, "期权持仓");
        for (int i = 0; i < POSITION_IDS.length; i++) {
            table.column(POSITION_IDS[i], POSITION_NAMES[i]);
        }
        int rows = 0;
        for (OptionBook.Position p : b.positions) {
            QuotesHandler.Option o = contract(p.code);
            if (p.qty <= 0 || o == null || (kind >= 0 && p.kind != kind)) {
                continue;
            }
            double now = price(o);
            double profit = profit(p, o);
            table.row(new String[] {o.name(), String.valueOf(p.qty), price4(p.cost), String.valueOf(p.available()),
                price4(now), money(profit), money(now * UNIT * p.qty), p.code, String.valueOf(p.kind), o.underlying.code,
                market(o)}, new int[] {Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE, sign(now - p.cost), sign(profit),
                    Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE});
            rows++;
        }
        return table.attribute(34056, rows);
    }

    // ---- orders ----

    static int effectIndex(String effect) {
        for (int i = 0; i < EFFECTS.length; i++) {
            if (EFFECTS[i].equals(effect)) {
                return i;
            }
        }
        return -1;
    }

    static boolean isBuy(String effect) {
        return effect.equals("bk") || effect.equals("bp") || effect.equals("bdp");
    }

    static String side(String effect) {
        return isBuy(effect) ? "买入" : "卖出";
    }

    static String openClose(String effect) {
        switch (effect) {
        case "bk":
        case "sk":
            return "开仓";
        case "bdk":
            return "备兑开仓";
        case "bdp":
            return "备兑平仓";
        default:
            return "平仓";
        }
    }

    static boolean isMarketType(String type) {
        return type != null && !type.equals("0") && !type.equals("1");
    }

    /** Contracts of the underlying's locked shares not yet covering a call (nor held by a waiting covered order). */
    private long coverable(OptionBook b, QuotesHandler.Option o) {
        long used = 0;
        for (OptionBook.Position p : b.positions) {
            QuotesHandler.Option po = p.kind == OptionBook.COVERED ? contract(p.code) : null;
            if (po != null && po.underlying.code.equals(o.underlying.code)) {
                used += p.qty;
            }
        }
        for (OptionBook.Order w : b.orders) {
            QuotesHandler.Option wo = w.state == OptionBook.WAITING && w.effect.equals("bdk") ? contract(w.code) : null;
            if (wo != null && wo.underlying.code.equals(o.underlying.code)) {
                used += w.qty;
            }
        }
        return Math.max(0, b.lockedShares(o.underlying.code) / UNIT - used);
    }

    /** The most contracts of an effect at a price. */
    private long maxQuantity(OptionBook b, QuotesHandler.Option o, String effect, double price) {
        OptionBook.Position p;
        switch (effect) {
        case "bk":
            return price <= 0 ? 0 : (long) Math.floor(available(b) / (price * UNIT));
        case "sk":
            return (long) Math.floor(available(b) / margin(o, price));
        case "bp":
            p = b.position(o.code(), OptionBook.SHORT);
            return p == null ? 0 : p.available();
        case "sp":
            p = b.position(o.code(), OptionBook.LONG);
            return p == null ? 0 : p.available();
        case "bdk":
            return o.call ? coverable(b, o) : 0;
        default:
            p = b.position(o.code(), OptionBook.COVERED);
            return p == null ? 0 : p.available();
        }
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private void available(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        QuotesHandler.Option o = contract(req.ctrl(2102));
        int e = effectIndex(req.ctrl(3029));
        if (o == null || e < 0) {
            out.add(Reply.text(req, TEXT_REFUSED, "提示", o == null ? "合约代码不存在" : "委托类别不正确"));
            return;
        }
        double p = parse(req.ctrl(2127));
        if (p <= 0) {
            p = price(o);
        }
        out.add(Reply.ctrl(req, 1).put(3886, 0, EFFECT_LABELS[e] + "\n" + maxQuantity(b, o, EFFECTS[e], p)));
    }

    private void orderCheck(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        QuotesHandler.Option o = contract(req.ctrl(3028));
        if (o == null) {
            out.add(Reply.text(req, 0, "风险提示", "合约代码不存在：" + req.ctrl(3028)));
            return;
        }
        long days = ChronoUnit.DAYS.between(LocalDate.now(), o.expiry);
        if (days <= 7) {
            out.add(Reply.text(req, 0, "风险提示", o.name() + "将于" + o.expiry + "到期（剩余" + days
                    + "天），临近到期的合约价格波动大，是否继续委托？"));
        } else {
            out.add(Reply.text(req, 0, "", ""));
        }
    }

    private Map<String, ClientRequest> pendingOf(Session s) {
        return pending.computeIfAbsent(s, k -> Collections.synchronizedMap(new HashMap<>()));
    }

    /** The reason an order can't be placed, or null. */
    private String orderRefusal(OptionBook b, QuotesHandler.Option o, String effect, String type, double price, long qty) {
        if (o == null) {
            return "合约代码不存在";
        }
        if (effectIndex(effect) < 0) {
            return "委托类别不正确";
        }
        if (qty <= 0) {
            return "委托数量必须为正整数";
        }
        if (!isMarketType(type) && price <= 0) {
            return "请输入正确的委托价格";
        }
        double at = isMarketType(type) ? price(o) : price;
        if (qty > maxQuantity(b, o, effect, at)) {
            switch (effect) {
            case "bk":
            case "sk":
                return "可用资金不足";
            case "bdk":
                return o.call ? "备兑锁定的标的证券不足" : "认沽合约不能备兑开仓";
            default:
                return "可平仓数量不足";
            }
        }
        return null;
    }

    private void order(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        ClientRequest order = req;
        boolean confirm = req.ctrl(2102) == null;
        if (confirm) {
            order = pendingOf(s).remove("order");
            if (order == null) {
                out.add(Reply.text(req, TEXT_REFUSED, "委托失败", "没有需要确认的委托"));
                return;
            }
        }
        QuotesHandler.Option o = contract(order.ctrl(2102));
        String effect = order.ctrl(3029);
        String type = order.ctrl(2109) == null ? "0" : order.ctrl(2109);
        double price = parse(order.ctrl(2127));
        long qty = (long) parse(order.ctrl(2126));
        if (parse(order.ctrl(2126)) != qty) {
            qty = -1;
        }
        String refusal = orderRefusal(b, o, effect, type, price, qty);
        if (refusal != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", refusal));
            return;
        }
        if (!confirm) {
            pendingOf(s).put("order", req);
            out.add(Reply.text(req, TEXT_CONFIRM, "委托确认", "合约：" + o.name() + "(" + o.code() + ")\n操作："
                    + side(effect) + openClose(effect) + "\n价格：" + (isMarketType(type) ? "市价" : price4(price))
                    + "\n数量：" + qty + "张\n是否确认委托？"));
            return;
        }
        double now = price(o);
        double at = isMarketType(type) ? now : price;
        OptionBook.Order w = new OptionBook.Order(b.newOrderNo(), o.code(), effect, type, at, qty);
        b.orders.add(w);
        hold(b, w, o);
        boolean fills = isMarketType(type) || (isBuy(effect) ? at >= now : at <= now);
        if (fills) {
            fill(b, w, o, now);
        }
        out.add(Reply.text(req, TEXT_OK, "委托成功", "委托已提交，委托编号：" + w.no + (fills ? "，已成交" : "")));
    }

    /** Holds what a waiting order needs: cash for buys and margin for sell-opens, contracts for closes. */
    private void hold(OptionBook b, OptionBook.Order w, QuotesHandler.Option o) {
        switch (w.effect) {
        case "bk":
        case "bp":
        case "bdp":
            w.held = round2(w.price * UNIT * w.qty);
            break;
        case "sk":
            w.held = round2(margin(o, w.price) * w.qty);
            break;
        default:
            break;
        }
        b.frozen = round2(b.frozen + w.held);
        OptionBook.Position p = closing(b, w);
        if (p != null) {
            p.frozen += w.qty;
        }
    }

    /** The position a closing order closes, or null for an opening order. */
    private static OptionBook.Position closing(OptionBook b, OptionBook.Order w) {
        switch (w.effect) {
        case "bp":
            return b.position(w.code, OptionBook.SHORT);
        case "sp":
            return b.position(w.code, OptionBook.LONG);
        case "bdp":
            return b.position(w.code, OptionBook.COVERED);
        default:
            return null;
        }
    }

    private static void release(OptionBook b, OptionBook.Order w) {
        b.frozen = round2(b.frozen - w.held);
        w.held = 0;
        OptionBook.Position p = closing(b, w);
        if (p != null) {
            p.frozen -= w.qty;
        }
    }

    private void fill(OptionBook b, OptionBook.Order w, QuotesHandler.Option o, double at) {
        release(b, w);
        w.state = OptionBook.FILLED;
        w.dealPrice = at;
        b.deals.add(new OptionBook.Deal(w.no, w.code, w.effect, at, w.qty));
        double amount = round2(at * UNIT * w.qty);
        b.cash = round2(b.cash + (isBuy(w.effect) ? -amount : amount));
        switch (w.effect) {
        case "bk":
            add(b.positionOrNew(w.code, OptionBook.LONG), w.qty, at);
            break;
        case "sk":
            add(b.positionOrNew(w.code, OptionBook.SHORT), w.qty, at);
            break;
        case "bdk":
            add(b.positionOrNew(w.code, OptionBook.COVERED), w.qty, at);
            break;
        default:
            OptionBook.Position p = closing(b, w);
            p.qty -= w.qty;
            if (p.qty == 0) {
                b.positions.remove(p);
            }
            break;
        }
    }

    private static void add(OptionBook.Position p, long qty, double at) {
        p.cost = (p.cost * p.qty + at * qty) / (p.qty + qty);
        p.qty += qty;
    }

    /** Fills the waiting orders the price has crossed. */
    private void match(OptionBook b) {
        for (OptionBook.Order w : b.orders) {
            if (w.state != OptionBook.WAITING) {
                continue;
            }
            QuotesHandler.Option o = contract(w.code);
            double now = o == null ? 0 : price(o);
            if (o != null && (isBuy(w.effect) ? w.price >= now : w.price <= now)) {
                fill(b, w, o, w.price);
            }
        }
    }

    private Reply orders(ClientRequest req, OptionBook b, String from, String to, boolean waitingOnly) {
        Reply table = Reply.table(req, waitingOnly ? "可撤委托" : "委托查询");
        for (int i = 0; i < ORDER_IDS.length; i++) {
            table.column(ORDER_IDS[i], ORDER_NAMES[i]);
        }
        int rows = 0;
        for (int i = b.orders.size() - 1; i >= 0; i--) {
            OptionBook.Order w = b.orders.get(i);
            String day = w.time.format(DAY);
            if (waitingOnly ? w.state != OptionBook.WAITING : !inRange(day, from, to)) {
                continue;
            }
            QuotesHandler.Option o = contract(w.code);
            long filled = w.state == OptionBook.FILLED ? w.qty : 0;
            String state = w.state == OptionBook.WAITING ? "未成交" : w.state == OptionBook.FILLED ? "已成交" : "已撤单";
            int color = isBuy(w.effect) ? Reply.RED : Reply.GREEN;
            table.row(new String[] {name(o, w.code), w.code, side(w.effect), openClose(w.effect), openClose(w.effect),
                price4(w.price), String.valueOf(w.qty), String.valueOf(filled), isMarketType(w.priceType) ? "市价" : "限价",
                waitingOnly || from.equals(to) ? w.time.format(TIME) : day + " " + w.time.format(TIME), state,
                String.valueOf(w.no)}, new int[] {Reply.NONE, Reply.NONE, color, Reply.NONE, Reply.NONE, Reply.NONE,
                    Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE});
            rows++;
        }
        return table.attribute(34056, rows);
    }

    static boolean inRange(String day, String from, String to) {
        return from != null && to != null && day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }

    private Reply deals(ClientRequest req, OptionBook b, String from, String to) {
        Reply table = Reply.table(req, "成交查询");
        for (int i = 0; i < DEAL_IDS.length; i++) {
            table.column(DEAL_IDS[i], DEAL_NAMES[i]);
        }
        int rows = 0;
        for (int i = b.deals.size() - 1; i >= 0; i--) {
            OptionBook.Deal d = b.deals.get(i);
            String day = d.time.format(DAY);
            if (!inRange(day, from, to)) {
                continue;
            }
            QuotesHandler.Option o = contract(d.code);
            table.row(new String[] {name(o, d.code), d.code, side(d.effect), openClose(d.effect), price4(d.price),
                String.valueOf(d.qty), money(d.price * UNIT * d.qty), "CJ" + d.orderNo,
                from.equals(to) ? d.time.format(TIME) : day + " " + d.time.format(TIME)},
                    new int[] {Reply.NONE, Reply.NONE, isBuy(d.effect) ? Reply.RED : Reply.GREEN});
            rows++;
        }
        return table.attribute(34056, rows);
    }

    private void waitingOrCancel(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        String no = req.ctrl(2135);
        if (no == null) {
            out.add(orders(req, b, null, null, true));
            return;
        }
        OptionBook.Order w = b.order((int) parse(no));
        if (w == null || w.state != OptionBook.WAITING) {
            out.add(Reply.text(req, TEXT_REFUSED, "撤单失败", "委托" + no + "不可撤销"));
            return;
        }
        release(b, w);
        w.state = OptionBook.CANCELLED;
        out.add(Reply.text(req, TEXT_OK, "撤单成功", "委托" + no + "已撤销"));
    }

    private void cancelAll(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        int n = 0;
        for (OptionBook.Order w : b.orders) {
            if (w.state == OptionBook.WAITING) {
                release(b, w);
                w.state = OptionBook.CANCELLED;
                n++;
            }
        }
        out.add(n == 0 ? Reply.text(req, TEXT_REFUSED, "撤单失败", "没有可撤销的委托")
                : Reply.text(req, TEXT_OK, "撤单成功", "已撤销" + n + "笔委托"));
    }

    // ---- exercise ----

    private void exerciseContract(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        QuotesHandler.Option o = contract(req.ctrl(2102));
        if (o == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "提示", "合约代码不存在：" + req.ctrl(2102)));
            return;
        }
        OptionBook.Position p = b.position(o.code(), OptionBook.LONG);
        out.add(Reply.table(req, "行权合约").column(3950, "合约代码").column(3951, "合约名称").column(280, "行权价")
                .column(36011, "合约单位").column(4085, "可行权数量").column(3957, "标的代码").column(36012, "类型")
                .row(new String[] {o.code(), o.name(), String.format(Locale.ROOT, "%.3f", o.strike), String.valueOf(UNIT),
                    String.valueOf(p == null ? 0 : p.available()), o.underlying.code, o.call ? "认购" : "认沽"}, null));
    }

    private void exercise(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        ClientRequest ex = req;
        boolean confirm = req.ctrl(2102) == null;
        if (confirm) {
            ex = pendingOf(s).remove("exercise");
            if (ex == null) {
                out.add(Reply.text(req, TEXT_REFUSED, "行权失败", "没有需要确认的行权"));
                return;
            }
        }
        QuotesHandler.Option o = contract(ex.ctrl(2102));
        long qty = (long) parse(ex.ctrl(2126));
        OptionBook.Position p = o == null ? null : b.position(o.code(), OptionBook.LONG);
        String refusal = null;
        long shares = qty * UNIT;
        double amount = o == null ? 0 : round2(o.strike * shares);
        Accounts.Holding h = o == null ? null : a.holdings.get(o.underlying.code);
        if (o == null) {
            refusal = "合约代码不存在";
        } else if (qty <= 0 || parse(ex.ctrl(2126)) != qty) {
            refusal = "行权数量必须为正整数";
        } else if (p == null || p.available() < qty) {
            refusal = "可行权数量不足";
        } else if (o.call && amount > available(b) + 1e-6) {
            refusal = "行权资金不足，需要" + money(amount) + "元";
        } else if (!o.call && (h == null || h.shares < shares)) {
            refusal = "可交割的标的证券不足，需要" + shares + "份";
        }
        if (refusal != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "行权失败", refusal));
            return;
        }
        if (!confirm) {
            pendingOf(s).put("exercise", req);
            out.add(Reply.text(req, TEXT_CONFIRM, "行权确认", "合约：" + o.name() + "(" + o.code() + ")\n行权数量：" + qty
                    + "张\n行权价：" + String.format(Locale.ROOT, "%.3f", o.strike) + "\n"
                    + (o.call ? "应付资金：" : "应收资金：") + money(amount) + "元\n是否确认行权？"));
            return;
        }
        p.qty -= qty;
        if (p.qty == 0) {
            b.positions.remove(p);
        }
        if (o.call) {
            b.cash = round2(b.cash - amount);
            if (h == null) {
                a.holdings.put(o.underlying.code, new Accounts.Holding(o.underlying.code, shares, o.strike));
            } else {
                h.cost = (h.cost * h.shares + o.strike * shares) / (h.shares + shares);
                h.shares += shares;
            }
        } else {
            b.cash = round2(b.cash + amount);
            h.shares -= shares;
        }
        out.add(Reply.text(req, TEXT_OK, "行权成功", "行权申请已提交：" + o.name() + " " + qty + "张"));
    }

    // ---- auto-exercise agreements ----

    private void optionList(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        String only = req.ctrl(2102);
        Reply table = Reply.table(req, "期权合约").column(3950, "合约代码").column(3951, "合约名称").column(2108, "交易市场")
                .column(3957, "标的代码").column(3958, "标的名称");
        int rows = 0;
        for (OptionBook.Position p : b.positions) {
            QuotesHandler.Option o = p.kind == OptionBook.LONG ? contract(p.code) : null;
            if (o == null || (only != null && !only.equals(p.code))) {
                continue;
            }
            table.row(new String[] {o.code(), o.name(), market(o), o.underlying.code, o.underlying.name}, null);
            rows++;
        }
        if (only != null && rows == 0) {
            out.add(Reply.text(req, TEXT_REFUSED, "提示", "未持有该合约的权利仓：" + only));
            return;
        }
        out.add(table.attribute(34056, rows));
    }

    private Reply agreements(ClientRequest req, OptionBook b) {
        Reply table = Reply.table(req, "自动行权协议").column(3916, "协议编号").column(3950, "合约代码")
                .column(3951, "合约名称").column(3016, "协议数量").column(2682, "行权策略").column(2658, "策略值")
                .column(4063, "状态");
        for (OptionBook.Agreement g : b.agreements) {
            QuotesHandler.Option o = contract(g.code);
            table.row(new String[] {g.no, g.code, name(o, g.code), String.valueOf(g.qty), STRATEGIES[g.strategy],
                g.value, "有效"}, null);
        }
        return table.attribute(34056, b.agreements.size());
    }

    private OptionBook.Agreement agreementOf(OptionBook b, String code) {
        for (OptionBook.Agreement g : b.agreements) {
            if (g.code.equals(code)) {
                return g;
            }
        }
        return null;
    }

    private Reply saveAgreement(ClientRequest req, OptionBook b, boolean add) {
        String code = req.ctrl(2102);
        QuotesHandler.Option o = contract(code);
        OptionBook.Position p = o == null ? null : b.position(code, OptionBook.LONG);
        int strategy = (int) parse(req.ctrl(3029));
        double value = parse(req.ctrl(3015));
        long qty = (long) parse(req.ctrl(3016));
        OptionBook.Agreement g = code == null ? null : agreementOf(b, code);
        String refusal = null;
        if (o == null) {
            refusal = "合约代码不存在";
        } else if (p == null) {
            refusal = "未持有该合约的权利仓";
        } else if (add && g != null) {
            refusal = "该合约已签署自动行权协议（" + g.no + "）";
        } else if (!add && g == null) {
            refusal = "该合约没有自动行权协议";
        } else if (strategy != 0 && strategy != 1) {
            refusal = "请选择行权策略";
        } else if (value < 0) {
            refusal = "策略值必须为不小于0的数字";
        } else if (qty <= 0 || qty > p.qty) {
            refusal = "协议数量必须在1至" + p.qty + "之间";
        }
        if (refusal != null) {
            return Reply.text(req, TEXT_REFUSED, add ? "签署失败" : "修改失败", refusal);
        }
        if (add) {
            g = new OptionBook.Agreement(b.newAgreementNo(), code, strategy, req.ctrl(3015), qty);
            b.agreements.add(g);
        } else {
            g.strategy = strategy;
            g.value = req.ctrl(3015);
            g.qty = qty;
        }
        return Reply.text(req, TEXT_OK, add ? "签署成功" : "修改成功", "自动行权协议" + g.no + (add ? "已签署" : "已修改"));
    }

    private void deleteAgreement(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        String no = req.ctrl(3916);
        for (OptionBook.Agreement g : b.agreements) {
            if (g.no.equals(no)) {
                b.agreements.remove(g);
                out.add(Reply.text(req, TEXT_OK, "删除成功", "自动行权协议" + no + "已删除"));
                return;
            }
        }
        out.add(Reply.text(req, TEXT_REFUSED, "删除失败", "没有该协议：" + no));
    }

    private Reply agreementDocument(ClientRequest req) {
        String text = "个股期权自动行权协议\n\n一、投资者委托证券公司在合约到期日，对其持有的、满足所选行权策略的权利仓自动提交行权申请。\n"
                + "二、行权策略：实值金额大于等于策略值（元），或实值百分比大于等于策略值（%）。\n"
                + "三、投资者应在到期日前备足行权所需的资金或标的证券；不足时自动行权不予执行。\n"
                + "四、投资者可在到期日前修改或删除本协议。";
        return Reply.text(req, TEXT_AGREEMENT, "自动行权协议",
                Base64.getEncoder().encodeToString(text.getBytes(Charset.forName("GBK"))));
    }

    // ---- covered stock ----

    private String stockName(String code) {
        Market.Stock s = quotes().instrument(code);
        return s == null ? code : s.name;
    }

    private void lockable(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        boolean locked = "ysd".equals(req.ctrl(34319));
        String only = req.ctrl(2102);
        QuotesHandler q = quotes();
        Reply table = Reply.table(req, locked ? "已锁定证券" : "可锁定证券").column(2102, "证券代码").column(2103, "证券名称")
                .column(4086, locked ? "已锁定数量" : "可锁定数量");
        int rows = 0;
        List<String> codes = new ArrayList<>(locked ? b.locked.keySet() : a.holdings.keySet());
        for (String code : codes) {
            Market.Stock st = q.instrument(code);
            long n = locked ? b.lockedShares(code) : a.holdings.get(code).shares;
            if (st == null || !q.listsOf(st).contains(QuotesHandler.LIST_OPTION_UNDERLYING) || n <= 0
                    || (only != null && !only.isEmpty() && !only.equals(code))) {
                continue;
            }
            table.row(new String[] {code, st.name, String.valueOf(n)}, null);
            rows++;
        }
        if (only != null && !only.isEmpty() && rows == 0) {
            out.add(Reply.text(req, TEXT_REFUSED, "提示", (locked ? "没有已锁定的" : "没有可锁定的") + "证券：" + only));
            return;
        }
        out.add(table.attribute(34056, rows));
    }

    /** Locked shares that no covered position uses. */
    private long unlockable(OptionBook b, String underlying) {
        long used = 0;
        for (OptionBook.Position p : b.positions) {
            QuotesHandler.Option o = p.kind == OptionBook.COVERED ? contract(p.code) : null;
            if (o != null && o.underlying.code.equals(underlying)) {
                used += p.qty * UNIT;
            }
        }
        return Math.max(0, b.lockedShares(underlying) - used);
    }

    private void lockQuantity(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        String code = req.ctrl(2102);
        Market.Stock st = quotes().instrument(code);
        if (st == null || !quotes().listsOf(st).contains(QuotesHandler.LIST_OPTION_UNDERLYING)) {
            out.add(Reply.text(req, TEXT_REFUSED, "提示", "不是期权标的证券：" + code));
            return;
        }
        Accounts.Holding h = a.holdings.get(code);
        long n = "zqsd".equals(req.ctrl(3029)) ? (h == null ? 0 : h.shares) : unlockable(b, code);
        out.add(Reply.ctrl(req, 1).put(2103, 0, st.name).put(4086, 0, String.valueOf(n)));
    }

    private void lock(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        String code = req.ctrl(2102);
        boolean lock = "zqsd".equals(req.ctrl(3029));
        long n = (long) parse(req.ctrl(3016));
        Market.Stock st = code == null ? null : quotes().instrument(code);
        Accounts.Holding h = code == null ? null : a.holdings.get(code);
        String refusal = null;
        if (st == null || !quotes().listsOf(st).contains(QuotesHandler.LIST_OPTION_UNDERLYING)) {
            refusal = "不是期权标的证券：" + code;
        } else if (n <= 0 || parse(req.ctrl(3016)) != n) {
            refusal = "数量必须为正整数";
        } else if (lock && (h == null || h.shares < n)) {
            refusal = "可锁定数量不足";
        } else if (!lock && unlockable(b, code) < n) {
            refusal = "可解锁数量不足";
        }
        if (refusal != null) {
            out.add(Reply.text(req, TEXT_REFUSED, lock ? "锁定失败" : "解锁失败", refusal));
            return;
        }
        if (lock) {
            h.shares -= n;
            b.locked.put(code, b.lockedShares(code) + n);
        } else {
            b.locked.put(code, b.lockedShares(code) - n);
            if (h == null) {
                a.holdings.put(code, new Accounts.Holding(code, n, st.prevClose));
            } else {
                h.shares += n;
            }
        }
        out.add(Reply.text(req, TEXT_OK, lock ? "锁定成功" : "解锁成功",
                st.name + (lock ? "已锁定" : "已解锁") + n + "份"));
    }

    private Reply lockedTable(ClientRequest req, Accounts.Account a, OptionBook b) {
        Reply table = Reply.table(req, "备兑证券").column(2102, "证券代码").column(2103, "证券名称").column(4086, "锁定数量");
        int rows = 0;
        for (Map.Entry<String, Long> e : b.locked.entrySet()) {
            if (e.getValue() > 0) {
                table.row(new String[] {e.getKey(), stockName(e.getKey()), String.valueOf(e.getValue())}, null);
                rows++;
            }
        }
        return table.attribute(34056, rows);
    }

    // ---- bank transfers ----

    private Reply bankInfo(ClientRequest req, OptionBook b, boolean in) {
        return Reply.text(req, 0, in ? "银行转衍生品" : "衍生品转银行", b.bankName + "\n" + b.bankAccount + "\n"
                + money(available(b)) + "\n" + money(b.bankBalance) + "\n" + (in ? "1" : "0") + "\n1");
    }

    private Reply transfer(ClientRequest req, Session s, Accounts.Account a, OptionBook b, boolean in) {
        String kind = in ? "in" : "out";
        ClientRequest t = req;
        boolean confirm = req.ctrl(36621) == null;
        if (confirm) {
            t = pendingOf(s).remove(kind);
            if (t == null) {
                return Reply.text(req, TEXT_REFUSED, "转账失败", "没有需要确认的转账");
            }
        }
        double amount = parse(t.ctrl(36621));
        String refusal = null;
        if (amount <= 0) {
            refusal = "请输入正确的转账金额";
        } else if (in && (t.ctrl(36631) == null || !t.ctrl(36631).matches("\\d{6}"))) {
            refusal = "银行密码错误";
        } else if (!b.checkPassword(a, t.ctrl(36630))) {
            refusal = "资金密码错误";
        } else if (in && amount > b.bankBalance + 1e-6) {
            refusal = "银行余额不足";
        } else if (!in && amount > available(b) + 1e-6) {
            refusal = "可转金额不足";
        }
        if (refusal != null) {
            if (confirm) {
                b.transfers.add(new OptionBook.Transfer(in, amount, false, refusal));
            }
            return Reply.text(req, TEXT_REFUSED, "转账失败", refusal);
        }
        if (!confirm) {
            pendingOf(s).put(kind, req);
            return Reply.text(req, TEXT_CONFIRM, "转账确认", (in ? "从" + b.bankName + "转入衍生品账户" : "从衍生品账户转出到"
                    + b.bankName) + money(amount) + "元，是否确认？");
        }
        b.cash = round2(b.cash + (in ? amount : -amount));
        b.bankBalance = round2(b.bankBalance + (in ? -amount : amount));
        b.transfers.add(new OptionBook.Transfer(in, amount, true, "转账成功"));
        return Reply.text(req, TEXT_OK, "转账成功", (in ? "银行转衍生品" : "衍生品转银行") + money(amount) + "元，转账成功");
    }

    private Reply transfers(ClientRequest req, OptionBook b) {
        Reply table = Reply.table(req, "转账记录").column(36640, "业务名称").column(36621, "转账金额")
                .column(36641, "转账时间").column(36642, "备注").column(36643, "状态");
        for (int i = b.transfers.size() - 1; i >= 0; i--) {
            OptionBook.Transfer t = b.transfers.get(i);
            table.row(new String[] {t.in ? "银行转衍生品" : "衍生品转银行", money(t.amount), t.time.format(TIME), t.message,
                t.ok ? "0" : "1"}, null);
        }
        return table.attribute(34056, b.transfers.size());
    }

    // ---- password, simulation ----

    private void changePassword(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        String old = req.ctrl(36630);
        String changed = req.ctrl(36631);
        String refusal = null;
        if (!b.checkPassword(a, old)) {
            refusal = "原密码错误";
        } else if (changed == null || changed.length() < 6 || changed.length() > 18) {
            refusal = "新密码长度应为6~18位";
        } else if (!changed.equals(req.ctrl(36632))) {
            refusal = "两次输入的新密码不一致";
        } else if (changed.equals(old)) {
            refusal = "新密码不能与原密码相同";
        }
        if (refusal != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "修改失败", refusal));
            return;
        }
        b.password = changed;
        out.add(Reply.text(req, TEXT_OK, "修改成功", "期权密码修改成功，请牢记新密码"));
    }

    private void quiz(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        String answers = req.ctrl(3619);
        Map<String, String> given = new HashMap<>();
        for (String part : answers == null ? new String[0] : answers.split("\\|")) {
            String[] kv = part.split(":");
            if (kv.length == 2) {
                given.put(kv[0].trim(), kv[1].trim());
            }
        }
        if (given.size() < QUIZ_KEYS.length) {
            out.add(Reply.text(req, TEXT_REFUSED, "风险测评", "请回答全部" + QUIZ_KEYS.length + "道题目"));
            return;
        }
        int score = 0;
        for (int i = 0; i < QUIZ_KEYS.length; i++) {
            if (QUIZ_KEYS[i].equals(given.get(String.valueOf(i + 1)))) {
                score += 100 / QUIZ_KEYS.length;
            }
        }
        b.quizScore = score;
        out.add(score >= 60 ? Reply.text(req, TEXT_OK, "风险测评", "测评得分" + score + "分，已通过期权知识测评")
                : Reply.text(req, TEXT_REFUSED, "风险测评", "测评得分" + score + "分，未达到60分，请重新测评"));
    }

    private void authorise(ClientRequest req, Session s, Accounts.Account a, OptionBook b, List<Reply> out) {
        if (b.quizScore < 60) {
            out.add(Reply.text(req, TEXT_REFUSED, "开通失败", "请先通过期权知识测评"));
        } else if (b.simulation) {
            out.add(Reply.text(req, TEXT_REFUSED, "开通失败", "已开通模拟账户"));
        } else {
            b.simulation = true;
            out.add(Reply.text(req, TEXT_OK, "开通成功", "已授权开通个股期权模拟账户：" + a.id + "88"));
        }
    }
}
