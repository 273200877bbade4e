/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the A-share
 * trading requests of the client (issue 7).
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The A-share trading of the logged-in account ({@link Session#account}); every answer is
 * computed from the account and the market, and orders, cancels and transfers change them.
 * Without a logged-in account the answer is text 3000 ("login first").
 * <ul>
 * <li>capital 2601|2605/1807: one row, 36628 total assets, 36629 floating profit, 36626 market
 * value, 36625 available, 36623 balance, 36622 withdrawable;</li>
 * <li>holdings 2601|2605|2682|2604/1808: 2102 code, 2103 name, 2125 shares, 2147 cost, 3616
 * price, 2117 profit, 2121 profit %, 2122 value, 2124 today's profit, 2171 market;</li>
 * <li>stock for an order 2682|2604/1804 (ctrl 2102): ctrl reply 2103 name, 3616 price, 69/70
 * limits, 2130 the most that can be bought (cash) or sold (shares);</li>
 * <li>order 2682 buy|2604 sell/1805 (ctrl 2102 code, 2127 price, 2126 amount): a buy at or
 * above the price (a sell at or below) is filled at once at the market price, else it waits;
 * the cash (shares) is held until it fills or is cancelled; text 3004 accepted, 3005 refused;</li>
 * <li>today's orders 2610/1811|20506, today's deals 2609/1810, the cancellable orders
 * 2683/1806; a tap 2610|2683/20525 (index=N into that list) answers 3024
 * "操作*代码*名称*价格*数量*合同编号"; cancel 2610|2683/20526 (ctrl 2135 order number,
 * reorder=1 for cancel-and-order-again) answers 3008, 3010 "message*frame*code*name" or 3009;</li>
 * <li>history deals 2611/20509|1824 and history orders 2611/20510 over ctrls 36633..36634
 * (yyyyMMdd).</li>
 * </ul>
 */
final class WeituoHandler implements Handler {
    static final int TEXT_LOGIN_FIRST = 3000;
    static final int TEXT_ACCEPTED = 3004;
    static final int TEXT_REFUSED = 3005;
    static final int TEXT_CANCELLED = 3008;
    static final int TEXT_CANCEL_REFUSED = 3009;
    static final int TEXT_CANCEL_REORDER = 3010;
    static final int TEXT_ORDER = 3024;

    static final int[] CAPITAL_IDS = {36628, 36629, 36626, 36625, 36623, 36622};
    static final String[] CAPITAL_NAMES = {"总资产", "浮动盈亏", "总市值", "可用资金", "资金余额", "可取资金"};

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        for (int frame : new int[] {2601, 2605}) {
            server.on(frame, 1807, account((req, a, out) -> out.add(capital(req, a))));
        }
        for (int frame : new int[] {2601, 2605, 2682, 2604}) {
            server.on(frame, 1808, account((req, a, out) -> out.add(holdings(req, a))));
        }
        for (int frame : new int[] {2682, 2604}) {
            server.on(frame, 1804, account(this::stockForOrder));
            server.on(frame, 1805, account(this::order));
        }
        server.on(2610, 1811, account((req, a, out) -> out.add(orders(req, a, false))));
        server.on(2610, 20506, account((req, a, out) -> out.add(orders(req, a, false))));
        server.on(2683, 1806, account((req, a, out) -> out.add(orders(req, a, true))));
        server.on(2609, 1810, account((req, a, out) -> out.add(deals(req, a, today(), today()))));
        for (int frame : new int[] {2610, 2683}) {
            boolean waitingOnly = frame == 2683;
            server.on(frame, 20525, account((req, a, out) -> out.add(selectOrder(req, a, waitingOnly))));
            server.on(frame, 20526, account((req, a, out) -> out.add(cancel(req, a))));
        }
        server.on(2611, 20509, account((req, a, out) -> out.add(deals(req, a, req.ctrl(36633), req.ctrl(36634)))));
        server.on(2611, 1824, account((req, a, out) -> out.add(deals(req, a, req.ctrl(36633), req.ctrl(36634)))));
        server.on(2611, 20510, account((req, a, out) -> out.add(historyOrders(req, a))));
    }

    /** A route that needs a logged-in trading account. */
    interface AccountRoute {
        void handle(ClientRequest req, Accounts.Account account, List<Reply> out);
    }

    static Route account(AccountRoute route) {
        return (req, s, out) -> {
            Accounts.Account a = s.account;
            if (a == null) {
                out.add(Reply.text(req, TEXT_LOGIN_FIRST, "系统信息", "请先登录交易账户"));
                return;
            }
            synchronized (a) {
                route.handle(req, a, out);
            }
        };
    }

    // ---- capital and holdings ----

    private double price(String code) {
        Market.Stock stock = server.market().stock(code);
        return stock == null ? 0 : stock.price();
    }

    private String name(String code) {
        Market.Stock stock = server.market().stock(code);
        return stock == null ? code : stock.name;
    }

    static double frozenCash(Accounts.Account a) {
        double frozen = 0;
        for (Accounts.Order o : a.orders) {
            if (o.state == 0 && o.side == 1) {
                frozen += o.price * o.shares;
            }
        }
        return frozen;
    }

    static long frozenShares(Accounts.Account a, String code) {
        long frozen = 0;
        for (Accounts.Order o : a.orders) {
            if (o.state == 0 && o.side == 2 && o.code.equals(code)) {
                frozen += o.shares;
            }
        }
        return frozen;
    }

    /** The shares of a holding, those held for waiting sells included. */
    static long totalShares(Accounts.Account a, Accounts.Holding h) {
        return h.shares + frozenShares(a, h.code);
    }

    Reply capital(ClientRequest req, Accounts.Account a) {
        double value = 0;
        double profit = 0;
        for (Accounts.Holding h : a.holdings.values()) {
            long shares = totalShares(a, h);
            double p = price(h.code);
            value += shares * p;
            profit += shares * (p - h.cost);
        }
        double balance = a.cash + frozenCash(a);
        double[] values = {balance + value, profit, value, a.cash, balance, a.cash};
        Reply table = Reply.table(req, "资金");
        String[] row = new String[values.length];
        int[] colors = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            table.column(CAPITAL_IDS[i], CAPITAL_NAMES[i]);
            row[i] = money(values[i]);
            colors[i] = i == 1 ? sign(values[i]) : Reply.NONE;
        }
        return table.row(row, colors);
    }

    Reply holdings(ClientRequest req, Accounts.Account a) {
        Reply table = Reply.table(req, "持仓")
                .column(2103, "证券名称").column(2102, "证券代码").column(2125, "股票余额")
                .column(2147, "成本价").column(3616, "当前价").column(2117, "浮动盈亏")
                .column(2121, "盈亏比例").column(2122, "市值").column(2124, "当日盈亏")
                .column(2171, "交易市场");
        for (Accounts.Holding h : a.holdings.values()) {
            long shares = totalShares(a, h);
            Market.Stock stock = server.market().stock(h.code);
            double p = price(h.code);
            double profit = shares * (p - h.cost);
            double rate = h.cost == 0 ? 0 : (p - h.cost) / h.cost * 100;
            double today = stock == null ? 0 : shares * (p - stock.prevClose);
            String market = stock == null ? "" : stock.marketId == 17 ? "上海A股" : "深圳A股";
            table.row(new String[] {name(h.code), h.code, Long.toString(shares), money(h.cost), money(p),
                money(profit), String.format(Locale.ROOT, "%.2f%%", rate), money(shares * p), money(today), market},
                new int[] {Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE, sign(p - h.cost), sign(profit),
                    sign(rate), Reply.NONE, sign(today), Reply.NONE});
        }
        return table.attribute(34056, a.holdings.size());
    }

    // ---- orders ----

    private void stockForOrder(ClientRequest req, Accounts.Account a, List<Reply> out) {
        String code = req.ctrl(2102);
        Market.Stock stock = server.market().stock(code);
        if (stock == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", "证券代码不存在：" + code));
            return;
        }
        double p = stock.price();
        long max;
        if (req.frameId == 2604) {
            Accounts.Holding h = a.holdings.get(code);
            max = h == null ? 0 : h.shares;
        } else {
            max = (long) (a.cash / p / 100) * 100;
        }
        out.add(Reply.ctrl(req, 1)
                .put(2102, 0, code)
                .put(2103, 0, stock.name)
                .put(3616, 0, money(p))
                .put(69, 0, money(stock.limitUp()))
                .put(70, 0, money(stock.limitDown()))
                .put(2130, 0, Long.toString(max)));
    }

    private void order(ClientRequest req, Accounts.Account a, List<Reply> out) {
        int side = req.frameId == 2604 ? 2 : 1;
        String code = req.ctrl(2102);
        Market.Stock stock = server.market().stock(code);
        double price;
        long shares;
        try {
            price = Double.parseDouble(req.ctrl(2127));
            shares = Long.parseLong(req.ctrl(2126));
        } catch (NumberFormatException | NullPointerException e) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", "委托价格或数量有误"));
            return;
        }
        String refusal = null;
        if (stock == null) {
            refusal = "证券代码不存在：" + code;
        } else if (shares <= 0 || (side == 1 && shares % 100 != 0)) {
            refusal = "委托数量有误";
        } else if (price > stock.limitUp() + 1e-6 || price < stock.limitDown() - 1e-6) {
            refusal = "委托价格超出涨跌停范围（" + money(stock.limitDown()) + "-" + money(stock.limitUp()) + "）";
        } else if (side == 1 && price * shares > a.cash + 1e-6) {
            refusal = "可用资金不足";
        } else if (side == 2 && (a.holdings.get(code) == null || a.holdings.get(code).shares < shares)) {
            refusal = "可卖股份不足";
        }
        if (refusal != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", refusal));
            return;
        }
        Accounts.Order o = new Accounts.Order(a.orders.size() + 1, code, side, price, shares);
        a.orders.add(o);
        // hold the cash or the shares until the order fills or is cancelled
        if (side == 1) {
            a.cash -= price * shares;
        } else {
            a.holdings.get(code).shares -= shares;
        }
        double now = stock.price();
        boolean fills = side == 1 ? price >= now : price <= now;
        if (fills) {
            fill(a, o, now);
        }
        out.add(Reply.text(req, TEXT_ACCEPTED, "委托成功", "委托已提交，合同编号：" + o.id
                + (fills ? "，已成交（成交价 " + money(now) + "）" : "")));
    }

    private static void fill(Accounts.Account a, Accounts.Order o, double at) {
        o.state = 1;
        a.deals.add(new Accounts.Deal(o.id, o.code, o.side, at, o.shares));
        if (o.side == 1) {
            a.cash += (o.price - at) * o.shares;
            Accounts.Holding h = a.holdings.get(o.code);
            if (h == null) {
                a.holdings.put(o.code, new Accounts.Holding(o.code, o.shares, at));
            } else {
                double cost = (h.cost * totalShares(a, h) + at * o.shares) / (totalShares(a, h) + o.shares);
                h.shares += o.shares;
                h.cost = Math.round(cost * 1000) / 1000.0;
            }
        } else {
            a.cash += at * o.shares;
            Accounts.Holding h = a.holdings.get(o.code);
            if (h != null && totalShares(a, h) == 0) {
                a.holdings.remove(o.code);
            }
        }
    }

    private static String sideName(int side) {
        return side == 1 ? "买入" : "卖出";
    }

    private static String stateName(int state) {
        return state == 0 ? "已报" : state == 1 ? "已成" : "已撤";
    }

    /** Today's orders, the latest first; only the waiting ones when waitingOnly. */
    private static List<Accounts.Order> todaysOrders(Accounts.Account a, boolean waitingOnly) {
        List<Accounts.Order> list = new ArrayList<>();
        String today = today();
        for (int i = a.orders.size() - 1; i >= 0; i--) {
            Accounts.Order o = a.orders.get(i);
            if (date(o.time).equals(today) && (!waitingOnly || o.state == 0)) {
                list.add(o);
            }
        }
        return list;
    }

    private Accounts.Deal dealOf(Accounts.Account a, Accounts.Order o) {
        for (Accounts.Deal d : a.deals) {
            if (d.orderId == o.id) {
                return d;
            }
        }
        return null;
    }

    private Reply orderTable(ClientRequest req, Accounts.Account a, List<Accounts.Order> list, String title) {
        Reply table = Reply.table(req, title)
                .column(2103, "证券名称").column(2140, "委托时间").column(2127, "委托价格")
                .column(2129, "成交均价").column(2126, "委托数量").column(2128, "成交数量")
                .column(2109, "操作").column(2105, "状态").column(2102, "证券代码")
                .column(2135, "合同编号").column(2141, "委托日期");
        for (Accounts.Order o : list) {
            Accounts.Deal d = dealOf(a, o);
            int color = o.side == 1 ? Reply.RED : Reply.GREEN;
            table.row(new String[] {name(o.code), time(o.time), money(o.price), d == null ? "0.00" : money(d.price),
                Long.toString(o.shares), d == null ? "0" : Long.toString(d.shares), sideName(o.side),
                stateName(o.state), o.code, Integer.toString(o.id), date(o.time)},
                new int[] {Reply.NONE, Reply.NONE, color, color, Reply.NONE, Reply.NONE, color, Reply.NONE,
                    Reply.NONE, Reply.NONE, Reply.NONE});
        }
        return table.attribute(34056, list.size());
    }

    Reply orders(ClientRequest req, Accounts.Account a, boolean waitingOnly) {
        return orderTable(req, a, todaysOrders(a, waitingOnly), waitingOnly ? "撤单" : "当日委托");
    }

    private Reply selectOrder(ClientRequest req, Accounts.Account a, boolean waitingOnly) {
        List<Accounts.Order> list = todaysOrders(a, waitingOnly);
        int index;
        try {
            index = Integer.parseInt(req.param("index"));
        } catch (NumberFormatException | NullPointerException e) {
            index = -1;
        }
        if (index < 0 || index >= list.size()) {
            return Reply.text(req, TEXT_CANCEL_REFUSED, "系统信息", "没有这笔委托，请刷新后重试");
        }
        Accounts.Order o = list.get(index);
        if (o.state != 0) {
            return Reply.text(req, TEXT_CANCEL_REFUSED, "系统信息", "该委托" + stateName(o.state) + "，不能撤单");
        }
        return Reply.text(req, TEXT_ORDER, "撤单确认", sideName(o.side) + "*" + o.code + "*" + name(o.code) + "*"
                + money(o.price) + "*" + o.shares + "*" + o.id);
    }

    private Reply cancel(ClientRequest req, Accounts.Account a) {
        Accounts.Order o = null;
        for (Accounts.Order x : a.orders) {
            if (Integer.toString(x.id).equals(req.ctrl(2135))) {
                o = x;
            }
        }
        if (o == null) {
            return Reply.text(req, TEXT_CANCEL_REFUSED, "撤单失败", "合同编号不存在");
        }
        if (o.state != 0) {
            return Reply.text(req, TEXT_CANCEL_REFUSED, "撤单失败", "该委托" + stateName(o.state) + "，不能撤单");
        }
        o.state = 2;
        if (o.side == 1) {
            a.cash += o.price * o.shares;
        } else {
            Accounts.Holding h = a.holdings.get(o.code);
            if (h != null) {
                h.shares += o.shares;
            }
        }
        String message = "撤单成功，合同编号：" + o.id;
        if ("1".equals(req.param("reorder"))) {
            return Reply.text(req, TEXT_CANCEL_REORDER, "撤单成功", message + "*" + (o.side == 1 ? 2682 : 2604)
                    + "*" + o.code + "*" + name(o.code));
        }
        return Reply.text(req, TEXT_CANCELLED, "撤单成功", message);
    }

    // ---- deals and history ----

    Reply deals(ClientRequest req, Accounts.Account a, String from, String to) {
        Reply table = Reply.table(req, "成交")
                .column(2103, "证券名称").column(2141, "成交日期").column(2129, "成交价格")
                .column(2128, "成交数量").column(2117, "成交金额").column(2109, "操作")
                .column(2131, "成交编号").column(2102, "证券代码").column(2142, "成交时间")
                .column(2135, "合同编号");
        int n = 0;
        for (int i = a.deals.size() - 1; i >= 0; i--) {
            Accounts.Deal d = a.deals.get(i);
            if (!inRange(date(d.time), from, to)) {
                continue;
            }
            int color = d.side == 1 ? Reply.RED : Reply.GREEN;
            table.row(new String[] {name(d.code), date(d.time), money(d.price), Long.toString(d.shares),
                money(d.price * d.shares), sideName(d.side), Integer.toString(i + 1), d.code, time(d.time),
                Integer.toString(d.orderId)},
                new int[] {Reply.NONE, Reply.NONE, color, Reply.NONE, Reply.NONE, color, Reply.NONE, Reply.NONE,
                    Reply.NONE, Reply.NONE});
            n++;
        }
        return table.attribute(34056, n);
    }

    private Reply historyOrders(ClientRequest req, Accounts.Account a) {
        List<Accounts.Order> list = new ArrayList<>();
        for (int i = a.orders.size() - 1; i >= 0; i--) {
            Accounts.Order o = a.orders.get(i);
            if (inRange(date(o.time), req.ctrl(36633), req.ctrl(36634))) {
                list.add(o);
            }
        }
        return orderTable(req, a, list, "历史委托");
    }

    /** Whether yyyyMMdd day lies in [from, to]; an empty bound is open. */
    static boolean inRange(String day, String from, String to) {
        return (from == null || from.isEmpty() || day.compareTo(from) >= 0)
                && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
    }

    // ---- formats ----

    static String today() {
        return date(System.currentTimeMillis());
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(millis));
    }

    static String time(long millis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static int sign(double v) {
        return v > 1e-9 ? Reply.RED : v < -1e-9 ? Reply.GREEN : Reply.NONE;
    }
}
