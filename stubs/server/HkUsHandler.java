/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the HK/US
 * trading and the HK Connect (港股通) requests of the client.
 */
package server;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * HK/US trading: a HK/US account logs in on a connection (2616/1803 with account=, password=,
 * commpassword=; without them 2616/1803 stays the login choices of CoreHandler); then, without a
 * HK/US login the answer is text 3000:
 * <ul>
 * <li>login: ctrl 36601 account, 36602 type (1 HK, 2 US), 36603 market (HKEX, US), 36604 name,
 * 36606 available cash; refused: text 3021;</li>
 * <li>3312/22112 (stockcode=, stocktype=B|S): the stock of the account's market: ctrl
 * "caption\nvalue" 2102, 2103, 2167, 10 price (HK price steps), 6, 8, 9, 2170 lot, 2171
 * currency, 36614 what can be bought or sold;</li>
 * <li>3316/22116 buy, 3317/22117 sell (ctrls 2102, 2127, 2126): a buy at or above the price (a
 * sell at or below) is filled at once at the price, else it waits until the price gets there;
 * the cash (shares) is held meanwhile; text 3004 with the order number or 3005 refused; an order
 * over {@link #LARGE_ORDER} waits for a confirmation (text 3050): 2617/1835 places it, 2633/1837
 * drops it (text 3008);</li>
 * <li>3303/22103 unfinished orders, 3303/22110 cancelled ones, 3303/22102 (36917=ok) deals; the
 * modify (2683/22108 index=N: ctrl 2102, 2103, 3638, 2167, 2127, 2126, 4001 lot; then 3309/22109
 * price=, mount=) and the cancel (2683/22106 index=N: text 3024; then 3307/22107): text 3008 done
 * or 3009;</li>
 * <li>3302/22104 holdings, 3302/22105 capital, 3302/22106 the funds (ctrl); 3305/22119 a password
 * (oldpassword, newpassword, passwordtype 1 trading / 2 communication); 3308/22122 what can be
 * taken out, 3308/22120 a transfer out (36620 bank account, 36621 amount, 36630 password).</li>
 * </ul>
 * HK Connect, for the A-share account logged in (else text 3000): the HK stocks of data/quotes.txt
 * that a Connect lists ({@link #CONNECT}); prices in HKD, cash in yuan at the reference rates
 * ({@link #RATE_BUY} for buys, {@link #RATE_SELL} for sells):
 * <ul>
 * <li>3330/21628 the daily quotas left (34820 Shanghai, 34832 Shenzhen) and whether today is a
 * trading day (34834, 34835);</li>
 * <li>1835/21607 (2102): a table of the Connects listing the code (2102, 2103, 2167); with 2167
 * (or mkcode) the stock: ctrl 2102, 2103, 2167, 10, 2170, 34836 rate; 1835/21606 (2219 B/S): ctrl
 * 2127 the price to order at; 1835/21608 (2102, 2127, 3019 B/S): ctrl 36614 the amount;
 * 2617|2618/1835: ctrl 34836 the rate, 36625 the cash;</li>
 * <li>2617/1820 buy, 2618/1821 sell: the form (2102, 2127, 2126, 34829, mkcode) is checked
 * (permission, lot, cash or shares) and answered by text 3016 (to confirm) or 3005; the
 * confirmation (reqctrl=2001 / 4626) places it: text 3004 (filled or waiting as above);</li>
 * <li>3183/1808 holdings (HKD), 3183/1807 capital (yuan); 3184/1806 cancellable orders (text
 * 3001 when none), 3184/20525 index=N (text 3024 "操作*代码*名称*价格*数量*合同编号"),
 * 3184/20526 (2135): text 3008 or 3009;</li>
 * <li>the queries: 3185/1811 the orders of the day, 3185/1810 its deals, 3185/1807 the capital;</li>
 * <li>3331/21641 (2102): the meetings of the stock (ctrl 2103, 36720, 36721 shares that vote),
 * 3331/21642 (2102, 36722 meeting, 36723 motion, 36724..36726 for, against, abstain): text 3008
 * or 3009;</li>
 * <li>3320/21650 the permission (ctrl 36730..36734), 3320/21652 the risk disclosure (36740 HTML),
 * 3320/21653 signs it, 3320/21651 opens the permission (signed, and at least
 * {@link #GGT_MIN_ASSETS} yuan of assets): text 3008 or 3009.</li>
 * </ul>
 */
final class HkUsHandler implements Handler {
    static final int TEXT_LOGIN_FIRST = 3000;
    static final int TEXT_NO_ORDERS = 3001;
    static final int TEXT_ACCEPTED = 3004;
    static final int TEXT_REFUSED = 3005;
    static final int TEXT_DONE = 3008;
    static final int TEXT_FAILED = 3009;
    static final int TEXT_CONFIRM = 3016;
    static final int TEXT_LOGIN_REFUSED = 3021;
    static final int TEXT_ORDER = 3024;
    static final int TEXT_LARGE_ORDER = 3050;

    static final int MARKET_HK = 177;
    static final int MARKET_US = 169;
    /** An HK/US order of more than this (account currency) is confirmed first. */
    static final double LARGE_ORDER = 100000;
    static final double FEE_RATE = 0.001;
    static final double RATE_BUY = 0.9373;
    static final double RATE_SELL = 0.8827;
    static final double RATE_MID = 0.9100;
    static final double DAILY_QUOTA = 42_000_000_000.0;
    static final double GGT_MIN_ASSETS = 200000;
    /** Board lots of the HK stocks (others: 100); US stocks trade by the share. */
    static final Map<String, Integer> LOTS = new LinkedHashMap<>();
    /** The Connects that list a HK stock. */
    static final Map<String, String[]> CONNECT = new LinkedHashMap<>();
    /** The meetings a HK stock announced: number, name, motions. */
    static final Map<String, String[][]> MEETINGS = new LinkedHashMap<>();

    static {
        LOTS.put("00700", 100);
        LOTS.put("00005", 400);
        LOTS.put("09988", 100);
        LOTS.put("03690", 100);
        CONNECT.put("00700", new String[] {"HGT", "SGT"});
        CONNECT.put("00005", new String[] {"HGT", "SGT"});
        CONNECT.put("03690", new String[] {"HGT", "SGT"});
        CONNECT.put("09988", new String[] {"SGT"});
        MEETINGS.put("00700", new String[][] {{"V2024001", "2024年股东周年大会", "5"}});
        MEETINGS.put("00005", new String[][] {{"V2024002", "2024年股东周年大会", "3"}, {"V2024003", "2024年第一次临时股东大会", "1"}});
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.ROOT);

    private StubServer server;
    private HkUsBook book;
    /** The HK/US account logged in on each connection. */
    private final Map<Session, HkUsBook.HkUsAccount> sessions = Collections.synchronizedMap(new WeakHashMap<>());

    interface HkUsRoute {
        void handle(ClientRequest req, HkUsBook.HkUsAccount a, List<Reply> out);
    }

    interface GgtRoute {
        void handle(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out);
    }

    private Route hkus(HkUsRoute route) {
        return (req, s, out) -> {
            HkUsBook.HkUsAccount a = sessions.get(s);
            if (a == null) {
                out.add(Reply.text(req, TEXT_LOGIN_FIRST, "系统信息", "请先登录港美股交易账户"));
                return;
            }
            synchronized (book) {
                settle(a);
                route.handle(req, a, out);
            }
        };
    }

    private Route ggt(GgtRoute route) {
        return (req, s, out) -> {
            Accounts.Account a = s.account;
            if (a == null) {
                out.add(Reply.text(req, TEXT_LOGIN_FIRST, "系统信息", "请先登录交易账户"));
                return;
            }
            synchronized (book) {
                synchronized (a) {
                    HkUsBook.GgtAccount g = book.ggtOf(a.id);
                    settle(a, g);
                    route.handle(req, a, g, out);
                }
            }
        };
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.book = server.accounts().hkus;
        // HK/US
        server.on(3312, 22112, hkus(this::stock));
        server.on(3316, 22116, hkus((req, a, out) -> order(req, a, 1, out)));
        server.on(3317, 22117, hkus((req, a, out) -> order(req, a, 2, out)));
        server.on(2633, 1837, hkus(this::dropPending));
        server.on(3303, 22103, hkus((req, a, out) -> out.add(orderTable(req, a, HkUsBook.WAITING))));
        server.on(3303, 22110, hkus((req, a, out) -> out.add(orderTable(req, a, HkUsBook.CANCELLED))));
        server.on(3303, 22102, hkus((req, a, out) -> out.add(dealTable(req, a))));
        server.on(2683, 22108, hkus(this::selectForModify));
        server.on(2683, 22106, hkus(this::selectForCancel));
        server.on(3307, 22107, hkus(this::cancelSelected));
        server.on(3309, 22109, hkus(this::modifySelected));
        server.on(3302, 22104, hkus((req, a, out) -> out.add(holdings(req, a.holdings, a.type == 1 ? MARKET_HK : MARKET_US,
                a.market(), 1))));
        server.on(3302, 22105, hkus((req, a, out) -> out.add(capital(req, a))));
        server.on(3302, 22106, hkus(this::funds));
        server.on(3305, 22119, hkus(this::changePassword));
        server.on(3308, 22122, hkus((req, a, out) -> out.add(Reply.ctrl(req, 1).put(36625, 0, money(a.cash))
                .put(2171, 0, a.currency()))));
        server.on(3308, 22120, hkus(this::transferOut));
        // both: 2617/1835 confirms a waiting large HK/US order, else it is the HK Connect's form info
        server.on(2617, 1835, (req, s, out) -> {
            HkUsBook.HkUsAccount a = sessions.get(s);
            if (a != null && a.pending != null) {
                synchronized (book) {
                    placePending(req, a, out);
                }
            } else {
                ggt(this::ggtInfo).handle(req, s, out);
            }
        });
        // HK Connect
        server.on(2618, 1835, ggt(this::ggtInfo));
        server.on(3330, 21628, ggt(this::quotas));
        server.on(1835, 21607, ggt(this::ggtStock));
        server.on(1835, 21606, ggt(this::ggtOrderPrice));
        server.on(1835, 21608, ggt(this::ggtAmount));
        server.on(2617, 1820, ggt((req, a, g, out) -> ggtOrder(req, a, g, 1, out)));
        server.on(2618, 1821, ggt((req, a, g, out) -> ggtOrder(req, a, g, 2, out)));
        server.on(3183, 1808, ggt((req, a, g, out) -> out.add(holdings(req, g.holdings, MARKET_HK, null, 1))));
        server.on(3183, 1807, ggt((req, a, g, out) -> out.add(ggtCapital(req, a, g))));
        server.on(3184, 1806, ggt(this::ggtCancellable));
        server.on(3185, 1811, ggt((req, a, g, out) -> out.add(ggtOrders(req, g, false))));
        server.on(3185, 1810, ggt((req, a, g, out) -> out.add(ggtOrders(req, g, true))));
        server.on(3185, 1807, ggt((req, a, g, out) -> out.add(ggtCapital(req, a, g))));
        server.on(3184, 20525, ggt(this::ggtSelect));
        server.on(3184, 20526, ggt(this::ggtCancel));
        server.on(3331, 21641, ggt(this::voteInfo));
        server.on(3331, 21642, ggt(this::vote));
        server.on(3320, 21650, ggt(this::permission));
        server.on(3320, 21652, ggt((req, a, g, out) -> out.add(Reply.ctrl(req, 1).put(36740, 0, DISCLOSURE))));
        server.on(3320, 21653, ggt((req, a, g, out) -> {
            g.signed = true;
            out.add(Reply.text(req, TEXT_DONE, "港股通权限", "《港股通交易风险揭示书》签署成功"));
        }));
        server.on(3320, 21651, ggt(this::openPermission));
    }

    // ---- the market ----

    private Market.Stock stockOf(String code) {
        QuotesHandler quotes = server.handler(QuotesHandler.class);
        if (quotes == null || code == null) {
            return null;
        }
        quotes.sync();
        return quotes.instrument(code.toUpperCase(Locale.ROOT));
    }

    static int lotOf(Market.Stock s) {
        return s.marketId == MARKET_US ? 1 : LOTS.getOrDefault(s.code, 100);
    }

    /** The price step at a price: the HK spread table, or a cent for US stocks. */
    static double step(Market.Stock s, double price) {
        if (s.marketId == MARKET_US) {
            return 0.01;
        }
        double[][] table = {{0.25, 0.001}, {0.5, 0.005}, {10, 0.01}, {20, 0.02}, {100, 0.05}, {200, 0.1}, {500, 0.2},
            {1000, 0.5}, {2000, 1}, {5000, 2}};
        for (double[] row : table) {
            if (price < row[0]) {
                return row[1];
            }
        }
        return 5;
    }

    /** The stock's current price on its price steps. */
    static double quote(Market.Stock s) {
        double p = s.price();
        double st = step(s, p);
        return Math.round(Math.round(p / st) * st * 1000) / 1000.0;
    }

    static boolean onStep(Market.Stock s, double price) {
        double st = step(s, price);
        double n = price / st;
        return Math.abs(n - Math.round(n)) < 1e-6;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String price(double v) {
        return String.format(Locale.ROOT, "%.3f", v);
    }

    static double fee(double value, double min) {
        return round2(Math.max(value * FEE_RATE, min));
    }

    static double number(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static long integer(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String time(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).format(TIME);
    }

    // ---- HK/US login ----

    /** The HK/US login of 2616/1803 (CoreHandler hands it over). */
    void login(ClientRequest req, Session s, List<Reply> out) {
        HkUsBook.HkUsAccount a = book.account(req.param("account"));
        if (a == null) {
            out.add(Reply.text(req, TEXT_LOGIN_REFUSED, "系统信息", "港美股资金账号不存在，请重新输入"));
        } else if (!a.checkPassword(req.param("password"))) {
            out.add(Reply.text(req, TEXT_LOGIN_REFUSED, "系统信息", "交易密码错误，请重新输入"));
        } else if (!a.checkCommPassword(req.param("commpassword"))) {
            out.add(Reply.text(req, TEXT_LOGIN_REFUSED, "系统信息", "通讯密码错误，请重新输入"));
        } else {
            sessions.put(s, a);
            synchronized (book) {
                settle(a);
                out.add(Reply.ctrl(req, 1).put(36601, 0, a.id).put(36602, 0, String.valueOf(a.type))
                        .put(36603, 0, a.market()).put(36604, 0, a.name).put(36606, 0, money(a.cash)));
            }
        }
    }

    /** The HK/US account logged in on the connection (for tests), or null. */
    HkUsBook.HkUsAccount sessionAccount(Session s) {
        return sessions.get(s);
    }

    // ---- HK/US orders ----

    /** Fills the waiting orders whose price the market reached. */
    private void settle(HkUsBook.HkUsAccount a) {
        for (HkUsBook.Order o : a.orders) {
            if (o.state == HkUsBook.WAITING) {
                Market.Stock s = stockOf(o.code);
                if (s != null && crosses(o, quote(s))) {
                    fill(a, o, quote(s));
                }
            }
        }
    }

    static boolean crosses(HkUsBook.Order o, double market) {
        return o.side == 1 ? o.price >= market : o.price <= market;
    }

    private static double minFee(HkUsBook.HkUsAccount a) {
        return a.type == 1 ? 5 : 1;
    }

    private static void fill(HkUsBook.HkUsAccount a, HkUsBook.Order o, double at) {
        long shares = o.shares - o.filled;
        if (o.side == 1) {
            double held = o.price * shares;
            double cost = at * shares;
            a.cash = round2(a.cash + held - cost);
            Accounts.Holding h = a.holdings.get(o.code);
            double paid = cost + fee(o.price * o.shares, minFee(a));
            if (h == null) {
                a.holdings.put(o.code, new Accounts.Holding(o.code, shares, round2(paid / shares * 1000) / 1000.0));
            } else {
                h.cost = Math.round((h.cost * h.shares + paid) / (h.shares + shares) * 1000) / 1000.0;
                h.shares += shares;
            }
        } else {
            Accounts.Holding h = a.holdings.get(o.code);
            double value = at * shares;
            a.cash = round2(a.cash + value - fee(value, minFee(a)));
            h.shares -= shares;
            if (h.shares <= 0) {
                a.holdings.remove(o.code);
            }
        }
        o.filled = o.shares;
        o.dealPrice = at;
        o.dealTime = System.currentTimeMillis();
        o.state = HkUsBook.FILLED;
    }

    /** Shares of a holding not held by waiting sells (except the order given). */
    private static long freeShares(HkUsBook.HkUsAccount a, String code, HkUsBook.Order except) {
        Accounts.Holding h = a.holdings.get(code);
        long n = h == null ? 0 : h.shares;
        for (HkUsBook.Order o : a.orders) {
            if (o != except && o.state == HkUsBook.WAITING && o.side == 2 && o.code.equals(code)) {
                n -= o.shares - o.filled;
            }
        }
        return Math.max(n, 0);
    }

    /** The stock must be of the account's market. */
    private Market.Stock accountStock(HkUsBook.HkUsAccount a, String code) {
        Market.Stock s = stockOf(code);
        if (s == null || s.marketId != (a.type == 1 ? MARKET_HK : MARKET_US)) {
            return null;
        }
        return s;
    }

    private void stock(ClientRequest req, HkUsBook.HkUsAccount a, List<Reply> out) {
        Market.Stock s = stockOf(req.param("stockcode"));
        if (s == null || (s.marketId != MARKET_HK && s.marketId != MARKET_US)) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", "证券代码不存在：" + req.param("stockcode")));
            return;
        }
        if (accountStock(a, s.code) == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", a.type == 1 ? "港股账户不能交易美股" : "美股账户不能交易港股"));
            return;
        }
        boolean sell = "S".equals(req.param("stocktype"));
        int lot = lotOf(s);
        double p = quote(s);
        long most = sell ? freeShares(a, s.code, null)
                : (long) (Math.max(a.cash - fee(a.cash, minFee(a)), 0) / p / lot) * lot;
        out.add(Reply.ctrl(req, 1).put(2102, 0, "证券代码\n" + s.code).put(2103, 0, "证券名称\n" + s.name)
                .put(2167, 0, "市场\n" + a.market()).put(10, 0, "现价\n" + price(p))
                .put(6, 0, "昨收\n" + price(s.prevClose)).put(8, 0, "最高\n" + price(s.high()))
                .put(9, 0, "最低\n" + price(s.low())).put(2170, 0, "每手股数\n" + lot)
                .put(2171, 0, "币种\n" + a.currency())
                .put(36614, 0, (sell ? "可卖" : "可买") + "\n" + most + "\n股"));
    }

    /** Checks an order; null when it may be placed, else the reason. */
    private String checkOrder(HkUsBook.HkUsAccount a, Market.Stock s, int side, double p, long shares, HkUsBook.Order except) {
        if (s == null) {
            return "证券代码不存在或不属于本账户的市场";
        }
        if (Double.isNaN(p) || p <= 0 || !onStep(s, p)) {
            return "委托价格不正确，价位须为" + price(step(s, Double.isNaN(p) ? 0 : p)) + "的整数倍";
        }
        if (shares <= 0 || shares % lotOf(s) != 0) {
            return "委托数量须为每手股数（" + lotOf(s) + "股）的整数倍";
        }
        if (side == 1) {
            double held = except == null ? 0 : except.price * (except.shares - except.filled);
            if (p * shares + fee(p * shares, minFee(a)) > a.cash + held) {
                return "可用资金不足，可用资金" + money(a.cash + held) + a.currency();
            }
        } else if (shares > freeShares(a, s.code, except)) {
            return "可卖数量不足，可卖" + freeShares(a, s.code, except) + "股";
        }
        return null;
    }

    private void order(ClientRequest req, HkUsBook.HkUsAccount a, int side, List<Reply> out) {
        Market.Stock s = accountStock(a, req.ctrl(2102));
        double p = number(req.ctrl(2127));
        long shares = integer(req.ctrl(2126));
        String problem = checkOrder(a, s, side, p, shares, null);
        if (problem != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", problem));
            return;
        }
        HkUsBook.Order o = new HkUsBook.Order(book.nextOrderNo(), s.code, s.name, side, p, shares, a.market());
        if (p * shares > LARGE_ORDER) {
            a.pending = o;
            out.add(Reply.text(req, TEXT_LARGE_ORDER, "大额委托确认", "本笔委托金额为" + money(p * shares) + a.currency()
                    + "，金额较大，是否确认委托？"));
            return;
        }
        place(req, a, o, out);
    }

    private void place(ClientRequest req, HkUsBook.HkUsAccount a, HkUsBook.Order o, List<Reply> out) {
        if (o.side == 1) {
            a.cash = round2(a.cash - o.price * o.shares);
        }
        a.orders.add(o);
        Market.Stock s = stockOf(o.code);
        if (s != null && crosses(o, quote(s))) {
            fill(a, o, quote(s));
        }
        out.add(Reply.text(req, TEXT_ACCEPTED, "委托成功", "委托已提交，合同编号：" + o.no));
    }

    private void placePending(ClientRequest req, HkUsBook.HkUsAccount a, List<Reply> out) {
        HkUsBook.Order o = a.pending;
        a.pending = null;
        Market.Stock s = accountStock(a, o.code);
        String problem = checkOrder(a, s, o.side, o.price, o.shares, null);
        if (problem != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", problem));
            return;
        }
        place(req, a, o, out);
    }

    private void dropPending(ClientRequest req, HkUsBook.HkUsAccount a, List<Reply> out) {
        if (a.pending == null) {
            out.add(Reply.text(req, TEXT_FAILED, "系统信息", "没有待确认的委托"));
            return;
        }
        a.pending = null;
        out.add(Reply.text(req, TEXT_DONE, "系统信息", "委托已取消"));
    }

    private static List<HkUsBook.Order> ordersIn(HkUsBook.HkUsAccount a, int state) {
        List<HkUsBook.Order> list = new ArrayList<>();
        for (HkUsBook.Order o : a.orders) {
            if (o.state == state) {
                list.add(o);
            }
        }
        return list;
    }

    private static String stateText(HkUsBook.Order o) {
        return o.state == HkUsBook.WAITING ? "已报" : o.state == HkUsBook.FILLED ? "已成" : "已撤";
    }

    /** Unfinished or cancelled orders: the columns of the client's list (HkUsWeiTuo). */
    private Reply orderTable(ClientRequest req, HkUsBook.HkUsAccount a, int state) {
        Reply t = Reply.table(req, state == HkUsBook.WAITING ? "未完成委托" : "已撤单").column(2103, "证券名称")
                .column(2140, "委托时间").column(2127, "委托价格").column(2129, "成交均价").column(2126, "委托数量")
                .column(2128, "成交数量").column(2109, "操作").column(2946, "状态").column(2102, "证券代码")
                .column(2116, "可用资金").column(2121, "可卖数量").column(3639, "买卖方向").column(999, "合同编号");
        for (HkUsBook.Order o : ordersIn(a, state)) {
            double usable = a.cash + (o.side == 1 && o.state == HkUsBook.WAITING ? o.price * (o.shares - o.filled) : 0);
            long sellable = freeShares(a, o.code, o.side == 2 && o.state == HkUsBook.WAITING ? o : null);
            t.row(new String[] {o.name, time(o.time), price(o.price), o.filled > 0 ? price(o.dealPrice) : "0.000",
                String.valueOf(o.shares), String.valueOf(o.filled), o.side == 1 ? "买入" : "卖出", stateText(o), o.code,
                money(usable), String.valueOf(sellable), String.valueOf(o.side), String.valueOf(o.no)},
                    new int[] {Reply.NONE, Reply.NONE, o.side == 1 ? Reply.RED : Reply.GREEN});
        }
        return t.attribute(34056, ordersIn(a, state).size());
    }

    private Reply dealTable(ClientRequest req, HkUsBook.HkUsAccount a) {
        Reply t = Reply.table(req, "已完成委托").column(2103, "证券名称").column(2142, "成交时间").column(2129, "成交价格")
                .column(2128, "成交数量").column(2109, "操作").column(2001, "成交编号").column(2102, "证券代码")
                .column(2116, "可用资金").column(2121, "可卖数量").column(3639, "买卖方向").column(999, "合同编号");
        List<HkUsBook.Order> deals = ordersIn(a, HkUsBook.FILLED);
        for (HkUsBook.Order o : deals) {
            t.row(new String[] {o.name, time(o.dealTime), price(o.dealPrice), String.valueOf(o.filled),
                o.side == 1 ? "买入" : "卖出", "CJ" + o.no, o.code, money(a.cash), String.valueOf(freeShares(a, o.code, null)),
                String.valueOf(o.side), String.valueOf(o.no)}, null);
        }
        return t.attribute(34056, deals.size());
    }

    private HkUsBook.Order waitingAt(HkUsBook.HkUsAccount a, ClientRequest req) {
        long index = integer(req.param("index"));
        List<HkUsBook.Order> list = ordersIn(a, HkUsBook.WAITING);
        return index >= 0 && index < list.size() ? list.get((int) index) : null;
    }

    private void selectForModify(ClientRequest req, HkUsBook.HkUsAccount a, List<Reply> out) {
        HkUsBook.Order o = waitingAt(a, req);
        a.selected = o;
        if (o == null) {
            out.add(Reply.text(req, TEXT_FAILED, "改单", "该委托已成交或已撤销，不能改单"));
            return;
        }
        Market.Stock s = stockOf(o.code);
        out.add(Reply.ctrl(req, 1).put(2102, 0, "证券代码\n" + o.code).put(2103, 0, "证券名称\n" + o.name)
                .put(3638, 0, "操作\n" + (o.side == 1 ? "买入" : "卖出")).put(2167, 0, "市场\n" + o.market)
                .put(2127, 0, "委托价格\n" + price(o.price)).put(2126, 0, "委托数量\n" + o.shares)
                .put(4001, 0, "每手股数\n" + (s == null ? 1 : lotOf(s))));
    }

    private void selectForCancel(ClientRequest req, HkUsBook.HkUsAccount a, List<Reply> out) {
        HkUsBook.Order o = waitingAt(a, req);
        a.selected = o;
        if (o == null) {
            out.add(Reply.text(req, TEXT_FAILED, "撤单", "该委托已成交或已撤销，不能撤单"));
            return;
        }
        out.add(Reply.text(req, TEXT_ORDER, "撤单确认", (o.side == 1 ? "买入 " : "卖出 ") + o.name + "（" + o.code + "）\n价格："
                + price(o.price) + "  数量：" + o.shares + "\n合同编号：" + o.no + "\n\n确定要撤销该委托吗？"));
    }

    private void cancelSelected(ClientRequest req, HkUsBook.HkUsAccount a, List<Reply> out) {
        HkUsBook.Order o = a.selected;
        a.selected = null;
        if (o == null || o.state != HkUsBook.WAITING) {
            out.add(Reply.text(req, TEXT_FAILED, "撤单", "该委托已成交或已撤销，撤单失败"));
            return;
        }
        if (o.side == 1) {
            a.cash = round2(a.cash + o.price * (o.shares - o.filled));
        }
        o.state = HkUsBook.CANCELLED;
        out.add(Reply.text(req, TEXT_DONE, "撤单", "撤单成功，合同编号：" + o.no));
    }

    private void modifySelected(ClientRequest req, HkUsBook.HkUsAccount a, List<Reply> out) {
        HkUsBook.Order o = a.selected;
        if (o == null || o.state != HkUsBook.WAITING) {
            out.add(Reply.text(req, TEXT_FAILED, "改单", "该委托已成交或已撤销，改单失败"));
            return;
        }
        double p = number(req.param("price"));
        long shares = integer(req.param("mount"));
        String problem = checkOrder(a, stockOf(o.code), o.side, p, shares, o);
        if (problem != null) {
            out.add(Reply.text(req, TEXT_FAILED, "改单失败", problem));
            return;
        }
        if (o.side == 1) {
            a.cash = round2(a.cash + o.price * o.shares - p * shares);
        }
        o.price = p;
        o.shares = shares;
        a.selected = null;
        Market.Stock s = stockOf(o.code);
        if (s != null && crosses(o, quote(s))) {
            fill(a, o, quote(s));
        }
        out.add(Reply.text(req, TEXT_DONE, "改单", "改单成功，合同编号：" + o.no));
    }

    // ---- holdings, capital, funds ----

    /** Holdings with prices in the stocks' currency; value in yuan at rate when rate is not 1. */
    private Reply holdings(ClientRequest req, Map<String, Accounts.Holding> held, int market, String marketCode, double rate) {
        Reply t = Reply.table(req, "持仓").column(2103, "证券名称").column(2102, "证券代码").column(2125, "股票余额")
                .column(2147, "成本价").column(3616, "当前价").column(2117, "浮动盈亏").column(2121, "盈亏比例")
                .column(2122, "市值").column(2124, "当日盈亏").column(marketCode == null ? 2167 : 2108, "交易市场");
        for (Accounts.Holding h : held.values()) {
            Market.Stock s = stockOf(h.code);
            if (s == null) {
                continue;
            }
            double p = quote(s);
            double profit = (p - h.cost) * h.shares;
            double today = (p - s.prevClose) * h.shares;
            String mk = marketCode != null ? marketCode : CONNECT.getOrDefault(h.code, new String[] {"HGT"})[0];
            t.row(new String[] {s.name, s.code, String.valueOf(h.shares), price(h.cost), price(p), money(profit),
                money(h.cost == 0 ? 0 : (p - h.cost) / h.cost * 100) + "%", money(p * h.shares * rate), money(today), mk},
                    new int[] {Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE, s.colorOf(p), colorOf(profit), colorOf(profit),
                        Reply.NONE, colorOf(today)});
        }
        return t.attribute(34056, held.size());
    }

    static int colorOf(double v) {
        return v > 0 ? Reply.RED : v < 0 ? Reply.GREEN : Reply.NONE;
    }

    private double[] valueAndProfit(Map<String, Accounts.Holding> held) {
        double value = 0;
        double profit = 0;
        for (Accounts.Holding h : held.values()) {
            Market.Stock s = stockOf(h.code);
            if (s != null) {
                value += quote(s) * h.shares;
                profit += (quote(s) - h.cost) * h.shares;
            }
        }
        return new double[] {value, profit};
    }

    private Reply capital(ClientRequest req, HkUsBook.HkUsAccount a) {
        double[] vp = valueAndProfit(a.holdings);
        double frozen = frozen(a);
        String c = "(" + a.currency() + ")";
        return Reply.table(req, "资金").column(36628, "总资产" + c).column(36625, "可用资金" + c).column(36626, "持仓市值" + c)
                .column(36629, "浮动盈亏" + c)
                .row(new String[] {money(a.cash + frozen + vp[0]), money(a.cash), money(vp[0]), money(vp[1])},
                        new int[] {Reply.NONE, Reply.NONE, Reply.NONE, colorOf(vp[1])});
    }

    /** The cash held by waiting buys. */
    private double frozen(HkUsBook.HkUsAccount a) {
        double frozen = 0;
        for (HkUsBook.Order o : ordersIn(a, HkUsBook.WAITING)) {
            if (o.side == 1) {
                frozen += o.price * (o.shares - o.filled);
            }
        }
        return frozen;
    }

    private void funds(ClientRequest req, HkUsBook.HkUsAccount a, List<Reply> out) {
        double frozen = frozen(a);
        double[] vp = valueAndProfit(a.holdings);
        out.add(Reply.ctrl(req, 1).put(36620, 0, a.currency()).put(36623, 0, money(a.cash + frozen))
                .put(36624, 0, money(frozen)).put(36625, 0, money(a.cash)).put(36622, 0, money(a.cash))
                .put(36627, 0, money(a.cash + vp[0] * 0.5)));
    }

    private void changePassword(ClientRequest req, HkUsBook.HkUsAccount a, List<Reply> out) {
        boolean trading = !"2".equals(req.param("passwordtype"));
        String old = req.param("oldpassword");
        String pw = req.param("newpassword");
        if (!(trading ? a.checkPassword(old) : a.checkCommPassword(old))) {
            out.add(Reply.text(req, TEXT_FAILED, "修改密码", "原密码错误"));
        } else if (pw == null || !pw.matches("\\d{6,}")) {
            out.add(Reply.text(req, TEXT_FAILED, "修改密码", "新密码须为6位以上数字"));
        } else {
            if (trading) {
                a.setPassword(pw);
            } else {
                a.setCommPassword(pw);
            }
            out.add(Reply.text(req, TEXT_DONE, "修改密码", (trading ? "交易" : "通讯") + "密码修改成功"));
        }
    }

    private void transferOut(ClientRequest req, HkUsBook.HkUsAccount a, List<Reply> out) {
        String bank = req.ctrl(36620);
        double amount = number(req.ctrl(36621));
        if (!a.checkPassword(req.ctrl(36630))) {
            out.add(Reply.text(req, TEXT_FAILED, "资金转出", "交易密码错误"));
        } else if (bank == null || !bank.matches("\\d{8,}")) {
            out.add(Reply.text(req, TEXT_FAILED, "资金转出", "银行账号不正确"));
        } else if (Double.isNaN(amount) || amount <= 0) {
            out.add(Reply.text(req, TEXT_FAILED, "资金转出", "转出金额不正确"));
        } else if (amount > a.cash) {
            out.add(Reply.text(req, TEXT_FAILED, "资金转出", "可转出资金不足，可转出" + money(a.cash) + a.currency()));
        } else {
            a.cash = round2(a.cash - amount);
            a.transfers.add(new Object[] {bank, amount, System.currentTimeMillis()});
            out.add(Reply.text(req, TEXT_DONE, "资金转出", "转出申请已提交，" + money(amount) + a.currency() + "将转入尾号"
                    + bank.substring(bank.length() - 4) + "的银行账户"));
        }
    }

    // ---- HK Connect ----

    private Market.Stock connectStock(String code, String market) {
        String[] connects = CONNECT.get(code);
        if (connects == null) {
            return null;
        }
        if (market != null && !market.isEmpty()) {
            boolean listed = false;
            for (String c : connects) {
                listed |= c.equals(market);
            }
            if (!listed) {
                return null;
            }
        }
        return stockOf(code);
    }

    private static String marketOf(ClientRequest req, String code) {
        String mk = req.ctrl(2167);
        if (mk == null || mk.isEmpty()) {
            mk = req.param("mkcode");
        }
        if (mk == null || mk.isEmpty()) {
            String[] c = CONNECT.get(code);
            mk = c == null ? null : c[0];
        }
        return mk;
    }

    /** Fills the waiting HK Connect orders whose price the market reached. */
    private void settle(Accounts.Account a, HkUsBook.GgtAccount g) {
        for (HkUsBook.Order o : g.orders) {
            if (o.state == HkUsBook.WAITING) {
                Market.Stock s = stockOf(o.code);
                if (s != null && crosses(o, quote(s))) {
                    ggtFill(a, g, o, quote(s));
                }
            }
        }
    }

    private static void ggtFill(Accounts.Account a, HkUsBook.GgtAccount g, HkUsBook.Order o, double at) {
        long shares = o.shares - o.filled;
        if (o.side == 1) {
            double held = o.price * shares * RATE_BUY;
            double cost = at * shares * RATE_BUY;
            a.cash = round2(a.cash + held - cost);
            Accounts.Holding h = g.holdings.get(o.code);
            if (h == null) {
                g.holdings.put(o.code, new Accounts.Holding(o.code, shares, at));
            } else {
                h.cost = Math.round((h.cost * h.shares + at * shares) / (h.shares + shares) * 1000) / 1000.0;
                h.shares += shares;
            }
        } else {
            Accounts.Holding h = g.holdings.get(o.code);
            double value = at * shares * RATE_SELL;
            a.cash = round2(a.cash + value - fee(value, 5));
            h.shares -= shares;
            if (h.shares <= 0) {
                g.holdings.remove(o.code);
            }
        }
        o.filled = o.shares;
        o.dealPrice = at;
        o.dealTime = System.currentTimeMillis();
        o.state = HkUsBook.FILLED;
    }

    private static long ggtFreeShares(HkUsBook.GgtAccount g, String code) {
        Accounts.Holding h = g.holdings.get(code);
        long n = h == null ? 0 : h.shares;
        for (HkUsBook.Order o : g.orders) {
            if (o.state == HkUsBook.WAITING && o.side == 2 && o.code.equals(code)) {
                n -= o.shares - o.filled;
            }
        }
        return Math.max(n, 0);
    }

    private static long ggtBuyable(Accounts.Account a, double p, int lot) {
        if (p <= 0) {
            return 0;
        }
        return (long) (Math.max(a.cash - 5, 0) / (p * RATE_BUY * (1 + FEE_RATE)) / lot) * lot;
    }

    private void ggtInfo(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        double rate = req.frameId == 2618 ? RATE_SELL : RATE_BUY;
        out.add(Reply.ctrl(req, 1).put(34836, 0, "参考汇率\n" + String.format(Locale.ROOT, "%.4f", rate))
                .put(36625, 0, "可用资金\n" + money(a.cash)));
    }

    private double boughtToday(String connect) {
        double sum = 0;
        long start = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (HkUsBook.GgtAccount g : book.ggt.values()) {
            for (HkUsBook.Order o : g.orders) {
                if (o.state == HkUsBook.FILLED && o.side == 1 && o.market.equals(connect) && o.dealTime >= start) {
                    sum += o.dealPrice * o.filled * RATE_BUY;
                }
            }
        }
        return sum;
    }

    private void quotas(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        DayOfWeek day = LocalDate.now().getDayOfWeek();
        String trading = day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY ? "非交易日" : "交易日";
        out.add(Reply.ctrl(req, 1).put(34820, 0, "沪港通剩余额度\n" + money(DAILY_QUOTA - boughtToday("HGT")))
                .put(34832, 0, "深港通剩余额度\n" + money(DAILY_QUOTA - boughtToday("SGT")))
                .put(34834, 0, "沪港通\n" + trading).put(34835, 0, "深港通\n" + trading));
    }

    private void ggtStock(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        String code = req.ctrl(2102);
        String mk = req.ctrl(2167) != null ? req.ctrl(2167) : req.param("mkcode");
        String[] connects = code == null ? null : CONNECT.get(code);
        Market.Stock s = connects == null ? null : stockOf(code);
        if (s == null) {
            out.add(Reply.table(req, "港股通证券").column(2102, "证券代码").column(2103, "证券名称").column(2167, "市场"));
            return;
        }
        if (mk == null || mk.isEmpty()) {
            Reply t = Reply.table(req, "港股通证券").column(2102, "证券代码").column(2103, "证券名称").column(2167, "市场");
            for (String c : connects) {
                t.row(new String[] {s.code, s.name, c}, null);
            }
            out.add(t);
            return;
        }
        if (connectStock(code, mk) == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", s.name + "不是" + ("SGT".equals(mk) ? "深港通" : "沪港通") + "标的"));
            return;
        }
        out.add(Reply.ctrl(req, 1).put(2102, 0, "证券代码\n" + s.code).put(2103, 0, "证券名称\n" + s.name)
                .put(2167, 0, "市场\n" + mk).put(10, 0, "现价\n" + price(quote(s))).put(2170, 0, "每手股数\n" + lotOf(s))
                .put(34836, 0, "参考汇率\n" + String.format(Locale.ROOT, "%.4f", RATE_BUY)));
    }

    private void ggtOrderPrice(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        Market.Stock s = connectStock(req.ctrl(2102), null);
        if (s == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", "证券代码不存在"));
            return;
        }
        out.add(Reply.ctrl(req, 1).put(2127, 0, "委托价格\n" + price(quote(s))));
    }

    private void ggtAmount(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        Market.Stock s = connectStock(req.ctrl(2102), null);
        if (s == null) {
            out.add(Reply.ctrl(req, 1).put(36614, 0, "可买\n0\n股"));
            return;
        }
        boolean sell = "S".equals(req.ctrl(3019));
        double p = number(req.ctrl(2127));
        long n = sell ? ggtFreeShares(g, s.code) : ggtBuyable(a, Double.isNaN(p) ? quote(s) : p, lotOf(s));
        out.add(Reply.ctrl(req, 1).put(36614, 0, (sell ? "可卖" : "可买") + "\n" + n + "\n股"));
    }

    private void ggtOrder(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, int side, List<Reply> out) {
        if (req.param("reqctrl") != null) {
            HkUsBook.Order o = g.pending;
            g.pending = null;
            if (o == null || o.side != side) {
                out.add(Reply.text(req, TEXT_REFUSED, "委托失败", "没有待确认的委托，请重新下单"));
                return;
            }
            if (side == 1) {
                if (o.price * o.shares * RATE_BUY * (1 + FEE_RATE) > a.cash) {
                    out.add(Reply.text(req, TEXT_REFUSED, "委托失败", "可用资金不足"));
                    return;
                }
                a.cash = round2(a.cash - o.price * o.shares * RATE_BUY - fee(o.price * o.shares * RATE_BUY, 5));
            } else if (o.shares > ggtFreeShares(g, o.code)) {
                out.add(Reply.text(req, TEXT_REFUSED, "委托失败", "可卖数量不足"));
                return;
            }
            g.orders.add(o);
            Market.Stock s = stockOf(o.code);
            if (s != null && crosses(o, quote(s))) {
                ggtFill(a, g, o, quote(s));
            }
            out.add(Reply.text(req, TEXT_ACCEPTED, "委托成功", "港股通委托已提交，合同编号：" + o.no));
            return;
        }
        String code = req.ctrl(2102);
        String mk = marketOf(req, code);
        Market.Stock s = connectStock(code, mk);
        double p = number(req.ctrl(2127));
        long shares = integer(req.ctrl(2126));
        String problem = null;
        if (!g.opened) {
            problem = "您尚未开通港股通交易权限，请先开通";
        } else if (s == null) {
            problem = "该证券不是港股通标的";
        } else if (Double.isNaN(p) || p <= 0 || !onStep(s, p)) {
            problem = "委托价格不正确，价位须为" + price(step(s, Double.isNaN(p) ? 0 : p)) + "港元的整数倍";
        } else if (shares <= 0 || shares % lotOf(s) != 0) {
            problem = "委托数量须为每手股数（" + lotOf(s) + "股）的整数倍";
        } else if (side == 1 && p * shares * RATE_BUY * (1 + FEE_RATE) > a.cash) {
            problem = "可用资金不足，可买" + ggtBuyable(a, p, lotOf(s)) + "股";
        } else if (side == 2 && shares > ggtFreeShares(g, s.code)) {
            problem = "可卖数量不足，可卖" + ggtFreeShares(g, s.code) + "股";
        }
        if (problem != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", problem));
            return;
        }
        g.pending = new HkUsBook.Order(book.nextOrderNo(), s.code, s.name, side, p, shares, mk);
        double rate = side == 1 ? RATE_BUY : RATE_SELL;
        out.add(Reply.text(req, TEXT_CONFIRM, "委托确认", (side == 1 ? "买入" : "卖出") + " " + s.name + "（" + s.code + "）\n"
                + ("SGT".equals(mk) ? "深港通" : "沪港通") + "  " + ("1".equals(req.ctrl(34829)) ? "竞价限价盘" : "增强限价盘")
                + "\n价格：" + price(p) + "港元  数量：" + shares + "股\n参考汇率：" + String.format(Locale.ROOT, "%.4f", rate)
                + "\n预估金额：" + money(p * shares * rate) + "元\n\n是否确认委托？"));
    }

    private Reply ggtCapital(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g) {
        double[] vp = valueAndProfit(g.holdings);
        return Reply.table(req, "港股通资金").column(36628, "总资产(元)").column(36625, "可用资金(元)")
                .column(36626, "港股通市值(元)").column(36629, "浮动盈亏(元)")
                .row(new String[] {money(a.cash + vp[0] * RATE_MID), money(a.cash), money(vp[0] * RATE_MID),
                    money(vp[1] * RATE_MID)}, new int[] {Reply.NONE, Reply.NONE, Reply.NONE, colorOf(vp[1])});
    }

    private static List<HkUsBook.Order> waiting(HkUsBook.GgtAccount g) {
        List<HkUsBook.Order> list = new ArrayList<>();
        for (HkUsBook.Order o : g.orders) {
            if (o.state == HkUsBook.WAITING) {
                list.add(o);
            }
        }
        return list;
    }

    /** The HK Connect orders placed today, or (deals) those of them filled. */
    private Reply ggtOrders(ClientRequest req, HkUsBook.GgtAccount g, boolean deals) {
        Reply t = deals ? Reply.table(req, "港股通当日成交").column(2103, "证券名称").column(2102, "证券代码")
                .column(2109, "操作").column(2129, "成交价格").column(2128, "成交数量").column(2142, "成交时间")
                .column(2135, "合同编号")
                : Reply.table(req, "港股通当日委托").column(2103, "证券名称").column(2102, "证券代码").column(2109, "操作")
                .column(2127, "委托价格").column(2126, "委托数量").column(2128, "成交数量").column(2105, "状态")
                .column(2140, "委托时间").column(2135, "合同编号");
        String today = java.time.LocalDate.now().toString();
        int count = 0;
        for (HkUsBook.Order o : g.orders) {
            long at = deals ? o.dealTime : o.time;
            if ((deals && o.state != HkUsBook.FILLED) || !java.time.Instant.ofEpochMilli(at)
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString().equals(today)) {
                continue;
            }
            String side = o.side == 1 ? "买入" : "卖出";
            t.row(deals ? new String[] {o.name, o.code, side, price(o.dealPrice), String.valueOf(o.filled), time(o.dealTime),
                String.valueOf(o.no)}
                : new String[] {o.name, o.code, side, price(o.price), String.valueOf(o.shares), String.valueOf(o.filled),
                    stateText(o), time(o.time), String.valueOf(o.no)}, null);
            count++;
        }
        return t.attribute(34056, count);
    }

    private void ggtCancellable(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        List<HkUsBook.Order> list = waiting(g);
        if (list.isEmpty()) {
            out.add(Reply.text(req, TEXT_NO_ORDERS, "港股通撤单", "您当前没有可撤销的港股通委托;"));
            return;
        }
        Reply t = Reply.table(req, "港股通撤单").column(2103, "证券名称").column(2102, "证券代码").column(2127, "委托价格")
                .column(2126, "委托数量").column(2128, "成交数量").column(2140, "委托时间").column(2109, "操作")
                .column(2105, "状态").column(2135, "合同编号");
        for (HkUsBook.Order o : list) {
            t.row(new String[] {o.name, o.code, price(o.price), String.valueOf(o.shares), String.valueOf(o.filled),
                time(o.time), o.side == 1 ? "买入" : "卖出", "已报", String.valueOf(o.no)}, null);
        }
        out.add(t.attribute(34056, list.size()));
    }

    private void ggtSelect(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        List<HkUsBook.Order> list = waiting(g);
        long index = integer(req.param("index"));
        if (index < 0 || index >= list.size()) {
            out.add(Reply.text(req, TEXT_FAILED, "港股通撤单", "该委托已成交或已撤销"));
            return;
        }
        HkUsBook.Order o = list.get((int) index);
        out.add(Reply.text(req, TEXT_ORDER, "港股通撤单", (o.side == 1 ? "买入" : "卖出") + "*" + o.code + "*" + o.name + "*"
                + price(o.price) + "*" + o.shares + "*" + o.no));
    }

    private void ggtCancel(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        long no = integer(req.ctrl(2135));
        for (HkUsBook.Order o : g.orders) {
            if (o.no == no && o.state == HkUsBook.WAITING) {
                if (o.side == 1) {
                    double held = o.price * (o.shares - o.filled) * RATE_BUY;
                    a.cash = round2(a.cash + held + fee(held, 5));
                }
                o.state = HkUsBook.CANCELLED;
                out.add(Reply.text(req, TEXT_DONE, "港股通撤单", "撤单成功，合同编号：" + no));
                return;
            }
        }
        out.add(Reply.text(req, TEXT_FAILED, "港股通撤单", "该委托已成交或已撤销，撤单失败"));
    }

    // ---- votes ----

    private void voteInfo(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        String code = req.ctrl(2102);
        Market.Stock s = code == null || !CONNECT.containsKey(code) ? null : stockOf(code);
        if (s == null) {
            out.add(Reply.text(req, TEXT_FAILED, "投票申报", "该证券不是港股通标的"));
            return;
        }
        StringBuilder list = new StringBuilder();
        for (String[] m : MEETINGS.getOrDefault(code, new String[0][])) {
            list.append(list.length() == 0 ? "" : "\n").append(m[0]).append(' ').append(m[1]).append("（议案1-").append(m[2]).append("）");
        }
        Accounts.Holding h = g.holdings.get(code);
        out.add(Reply.ctrl(req, 1).put(2103, 0, s.name).put(36720, 0, list.toString())
                .put(36721, 0, String.valueOf(h == null ? 0 : h.shares)));
    }

    private void vote(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        String code = req.ctrl(2102);
        String meeting = req.ctrl(36722);
        long motion = integer(req.ctrl(36723));
        double yes = number(req.ctrl(36724));
        double no = number(req.ctrl(36725));
        double abstain = number(req.ctrl(36726));
        String[] found = null;
        for (String[] m : MEETINGS.getOrDefault(code == null ? "" : code, new String[0][])) {
            if (m[0].equals(meeting)) {
                found = m;
            }
        }
        Accounts.Holding h = code == null ? null : g.holdings.get(code);
        if (found == null) {
            out.add(Reply.text(req, TEXT_FAILED, "投票申报", "股东大会不存在"));
        } else if (motion < 1 || motion > Integer.parseInt(found[2])) {
            out.add(Reply.text(req, TEXT_FAILED, "投票申报", "议案编号须为1到" + found[2]));
        } else if (Double.isNaN(yes) || Double.isNaN(no) || Double.isNaN(abstain) || yes < 0 || no < 0 || abstain < 0
                || yes + no + abstain <= 0) {
            out.add(Reply.text(req, TEXT_FAILED, "投票申报", "投票数量不正确"));
        } else if (h == null || yes + no + abstain > h.shares) {
            out.add(Reply.text(req, TEXT_FAILED, "投票申报", "投票数量超过持有数量" + (h == null ? 0 : h.shares) + "股"));
        } else {
            g.votes.add(new String[] {code, meeting, String.valueOf(motion), req.ctrl(36724), req.ctrl(36725), req.ctrl(36726)});
            out.add(Reply.text(req, TEXT_DONE, "投票申报", "投票申报已提交"));
        }
    }

    // ---- the permission ----

    private double assets(Accounts.Account a) {
        double sum = a.cash;
        for (Accounts.Holding h : a.holdings.values()) {
            Market.Stock s = server.market().stock(h.code);
            if (s != null) {
                sum += s.price() * h.shares;
            }
        }
        return round2(sum);
    }

    private void permission(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        out.add(Reply.ctrl(req, 1).put(36730, 0, g.opened ? "已开通" : "未开通").put(36731, 0, money(assets(a)) + "元")
                .put(36732, 0, "开通条件：签署《港股通交易风险揭示书》，证券账户及资金账户资产合计不低于"
                        + money(GGT_MIN_ASSETS) + "元")
                .put(36733, 0, g.signed ? "1" : "0").put(36734, 0, g.opened ? "1" : "0"));
    }

    private void openPermission(ClientRequest req, Accounts.Account a, HkUsBook.GgtAccount g, List<Reply> out) {
        if (g.opened) {
            out.add(Reply.text(req, TEXT_FAILED, "港股通权限", "您已开通港股通交易权限"));
        } else if (!g.signed) {
            out.add(Reply.text(req, TEXT_FAILED, "港股通权限", "请先阅读并签署《港股通交易风险揭示书》"));
        } else if (assets(a) < GGT_MIN_ASSETS) {
            out.add(Reply.text(req, TEXT_FAILED, "港股通权限", "资产合计" + money(assets(a)) + "元，不足" + money(GGT_MIN_ASSETS)
                    + "元，不能开通港股通交易权限"));
        } else {
            g.opened = true;
            out.add(Reply.text(req, TEXT_DONE, "港股通权限", "港股通交易权限开通成功"));
        }
    }

    static final String DISCLOSURE = "<html><body><h3>港股通交易风险揭示书</h3>"
            + "<p>一、港股通股票交易实行T+0回转交易，不设涨跌幅限制，股价可能大幅波动。</p>"
            + "<p>二、港股通交易以港币报价、以人民币交收，投资者承担汇率波动的风险。</p>"
            + "<p>三、港股通仅在沪深港三地均为交易日且能够满足结算安排时开通，投资者可能面临不能及时交易的风险。</p>"
            + "<p>四、港股通每日额度用尽时，当日不能继续买入。</p>"
            + "<p>本人已阅读并理解上述风险，自愿承担港股通交易的风险。</p></body></html>";
}
