/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the A-share
 * trading requests of the client.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
 * the cash (shares) is held until it fills or is cancelled; text 3004 accepted, 3005 refused; a
 * buy of a new share's code (data/newshares.txt) is its subscription (3055/1835), 已申购 among
 * today's orders;</li>
 * <li>today's orders 2610/1811|20506, today's deals 2609/1810, the cancellable orders
 * 2683/1806; a tap 2610|2683/20525 (index=N into that list) answers 3024
 * "操作*代码*名称*价格*数量*合同编号"; cancel 2610|2683/20526 (ctrl 2135 order number,
 * reorder=1 for cancel-and-order-again) answers 3008, 3010 "message*frame*code*name" or 3009;</li>
 * <li>history deals 2611/20509|1824 and history orders 2611/20510 over ctrls 36633..36634
 * (yyyyMMdd); the cash flow 2611/20511;</li>
 * <li>bank transfers: the form 2621/1807, a bank's lines 2621/1828, in 2621/1832, out 2621/1833
 * (ctrls 118 bank, 36621 amount, 36630 the trading password), today's records 2621/1829 and
 * 2622/1807, records of a range 2622/1808, reset 2623/1831; booked transfers 2645/22410, book
 * 2645/22412, the bank accounts 2648/22411; the transfer agreement 2602/22422 and its check
 * 2621/22421;</li>
 * <li>password changes 2613/1814 (trading) and 2614/1815|1833|1838|1839 (communication);</li>
 * <li>the risk test 3091/2050 (wt_url=param*..|cmd*..), the assessment 3091/20400 and as text
 * 2601/2050 (cmd*dxb_cx_fxjb, cmd*jj_qu_fxjb);</li>
 * <li>the risk-warning stock agreement 2604/22423 (accounts), 22424 (text), 22425|22470 (sign);</li>
 * <li>new shares: quota 3058/20436, 3056/20435, 3059/20455|20035; today's new shares 3056/20437
 * and 3055/20433 (data/newshares.txt); the subscription form 3055/20431 (ctrl 2102), 20432 (ctrl
 * 2127: the amount that can be subscribed), the subscription 3055/1835 (已申购 among today's
 * orders); 2685/20504|20756 allotments,
 * 20505|20483 winning lots, 20119 交割单, 20524 对账单, 20033; rights issues 2604/22450.</li>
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
        server.on(2621, 1807, account((req, a, out) -> out.add(transferForm(req, a))));
        server.on(2621, 1828, account((req, a, out) -> out.add(bankLines(req, a))));
        server.on(2621, 1832, account((req, a, out) -> out.add(transfer(req, a, true))));
        server.on(2621, 1833, account((req, a, out) -> out.add(transfer(req, a, false))));
        server.on(2621, 1829, account((req, a, out) -> out.add(transfers(req, a, today(), today()))));
        server.on(2645, 22410, account((req, a, out) -> out.add(bookings(req, a))));
        server.on(2648, 22411, account((req, a, out) -> out.add(bankAccounts(req, a))));
        server.on(2645, 22412, account((req, a, out) -> out.add(book(req, a))));
        server.on(3091, 2050, account((req, a, out) -> out.add(riskTest(req, a))));
        server.on(2611, 20511, account((req, a, out) -> out.add(cashFlow(req, a))));
        server.on(2604, 22423, account((req, a, out) -> out.add(shareholderAccounts(req, a))));
        server.on(2604, 22450, account((req, a, out) -> out.add(rightsIssues(req, a))));
        for (int[] route : new int[][] {{3058, 20436}, {3056, 20435}, {3059, 20455}, {3059, 20035}}) {
            server.on(route[0], route[1], account((req, a, out) -> out.add(subscriptionQuota(req, a))));
        }
        for (int page : new int[] {20504, 20756}) {
            server.on(2685, page, account((req, a, out) -> out.add(subscriptionTable(req, a, "配号查询", false))));
        }
        for (int page : new int[] {20505, 20483}) {
            server.on(2685, page, account((req, a, out) -> out.add(subscriptionTable(req, a, "中签查询", true))));
        }
        server.on(3056, 20437, account((req, a, out) -> out.add(newShareList(req, a))));
        server.on(3055, 20433, account((req, a, out) -> out.add(newShareList(req, a))));
        server.on(3055, 20431, account((req, a, out) -> out.add(newShareInfo(req, a))));
        server.on(3055, 20432, account((req, a, out) -> out.add(subscribableAmount(req, a))));
        server.on(3055, 1835, account((req, a, out) -> out.add(subscribe(req, a))));
        server.on(2685, 20033, account((req, a, out) -> out.add(Reply.table(req, "信用合约已平仓查询")
                .column(2102, "证券代码").column(2103, "证券名称").column(2141, "平仓日期").attribute(34056, 0))));
        server.on(2685, 20119, account((req, a, out) -> out.add(statement(req, a, false))));
        server.on(2685, 20524, account((req, a, out) -> out.add(statement(req, a, true))));
        server.on(2604, 22424, account((req, a, out) -> out.add(riskWarningAgreement(req, a))));
        server.on(2604, 22425, account((req, a, out) -> out.add(signRiskWarning(req, a))));
        server.on(2604, 22470, account((req, a, out) -> out.add(signRiskWarning(req, a))));
        server.on(2613, 1814, account((req, a, out) -> out.add(changePassword(req, a, false))));
        for (int page : new int[] {1815, 1833, 1838, 1839}) {
            server.on(2614, page, account((req, a, out) -> out.add(changePassword(req, a, true))));
        }
        server.on(2602, 22422, account((req, a, out) -> out.add(signTransferAgreement(req, a))));
        server.on(2621, 22421, account((req, a, out) -> out.add(Reply.text(req, 4100, "银证转账",
                Integer.toString(signedAgreements.contains(a.id) ? 16384 : 0)))));
        server.on(3091, 20400, account((req, a, out) -> out.add(riskLevel(req, a))));
        server.on(2601, 2050, account((req, a, out) -> out.add(riskLevelText(req, a))));
        server.on(2623, 1831, account((req, a, out) -> { }));
        server.on(2622, 1807, account((req, a, out) -> out.add(transfers(req, a, today(), today()))));
        server.on(2622, 1808, account((req, a, out) -> out.add(transfers(req, a, req.ctrl(36633), req.ctrl(36634)))));
    }

    /** A route that needs a logged-in trading account. */
    interface AccountRoute {
        void handle(ClientRequest req, Accounts.Account account, List<Reply> out) throws IOException;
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
        if (stock == null) {
            try {
                NewShare share = newShare(code);
                return share == null ? code : share.name;
            } catch (IOException e) {
                return code;
            }
        }
        return stock.name;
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

    private void stockForOrder(ClientRequest req, Accounts.Account a, List<Reply> out) throws IOException {
        String code = req.ctrl(2102);
        Market.Stock stock = server.market().stock(code);
        NewShare share = req.frameId == 2682 && stock == null ? newShare(code) : null;
        if (share != null) {
            // a buy of a new share's code subscribes it at its issue price
            String price = money(share.price);
            out.add(Reply.ctrl(req, 1).put(2102, 0, code).put(2103, 0, share.name).put(3616, 0, price)
                    .put(69, 0, price).put(70, 0, price).put(2130, 0, Long.toString(subscribable(a, share))));
            return;
        }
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
            max = (long) ((a.cash - commission(a.cash)) / p / 100) * 100;
        }
        out.add(Reply.ctrl(req, 1)
                .put(2102, 0, code)
                .put(2103, 0, stock.name)
                .put(3616, 0, money(p))
                .put(69, 0, money(stock.limitUp()))
                .put(70, 0, money(stock.limitDown()))
                .put(2130, 0, Long.toString(max)));
    }

    private void order(ClientRequest req, Accounts.Account a, List<Reply> out) throws IOException {
        int side = req.frameId == 2604 ? 2 : 1;
        String code = req.ctrl(2102);
        Market.Stock stock = server.market().stock(code);
        if (side == 1 && stock == null && newShare(code) != null) {
            // the subscription
            out.add(subscribe(req, a));
            return;
        }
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
        } else if (side == 1 && price * shares + commission(price * shares) > a.cash + 1e-6) {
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

    /** Commission of a deal: 0.03% of the amount, at least 5 yuan. */
    static double commission(double amount) {
        return Math.max(5, Math.round(amount * 0.0003 * 100) / 100.0);
    }

    /** Stamp duty of a deal: 0.1% of a sell's amount. */
    static double stampDuty(int side, double amount) {
        return side == 2 ? Math.round(amount * 0.001 * 100) / 100.0 : 0;
    }

    /** The cash a deal moves: a buy pays amount and commission, a sell gets amount less fees. */
    static double settlement(Accounts.Deal d) {
        double amount = d.price * d.shares;
        return d.side == 1 ? -(amount + commission(amount)) : amount - commission(amount) - stampDuty(2, amount);
    }

    static void fill(Accounts.Account a, Accounts.Order o, double at) {
        o.state = 1;
        a.deals.add(new Accounts.Deal(o.id, o.code, o.side, at, o.shares));
        double fees = commission(at * o.shares) + stampDuty(o.side, at * o.shares);
        a.cash -= fees;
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
        return state == 0 ? "已报" : state == 1 ? "已成" : state == 2 ? "已撤" : "已申购";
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

    /** Today's orders of these codes (the repo query's 当日委托). */
    Reply orders(ClientRequest req, Accounts.Account a, java.util.Set<String> codes) {
        List<Accounts.Order> list = todaysOrders(a, false);
        list.removeIf(o -> !codes.contains(o.code));
        return orderTable(req, a, list, "当日委托");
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

    // ---- bank transfers ----

    static final String[] BANKS = {"工商银行", "建设银行"};
    static final double BANK_START_BALANCE = 100000;

    /** A bank transfer of an account: in (bank to securities) or out. */
    static final class Transfer {
        final boolean in;
        final int bank;
        final double amount;
        final boolean ok;
        final String reason;
        final long time = System.currentTimeMillis();

        Transfer(boolean in, int bank, double amount, boolean ok, String reason) {
            this.in = in;
            this.bank = bank;
            this.amount = amount;
            this.ok = ok;
            this.reason = reason;
        }
    }

    /** The balances of each account's bank accounts (by bank index) and its transfers. */
    private final Map<String, double[]> bankBalances = new HashMap<>();
    private final Map<String, List<Transfer>> transfers = new HashMap<>();

    private double[] banksOf(Accounts.Account a) {
        return bankBalances.computeIfAbsent(a.id, id -> {
            double[] b = new double[BANKS.length];
            Arrays.fill(b, BANK_START_BALANCE);
            return b;
        });
    }

    private static int bankIndex(ClientRequest req) {
        try {
            int i = Integer.parseInt(req.ctrl(118));
            return i >= 0 && i < BANKS.length ? i : -1;
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private Reply transferForm(ClientRequest req, Accounts.Account a) {
        return Reply.ctrl(req, BANKS.length)
                .put(118, 0, String.join("\n", BANKS))
                .put(36622, 0, money(a.cash))
                .put(36625, 0, money(a.cash));
    }

    private Reply bankLines(ClientRequest req, Accounts.Account a) {
        int bank = bankIndex(req);
        if (bank < 0) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "请选择转账银行");
        }
        String number = String.format(Locale.ROOT, "6222 **** %04d", (Math.abs(a.id.hashCode()) + bank) % 10000);
        return Reply.text(req, 4101, BANKS[bank], "银行：" + BANKS[bank] + "\n银行账号：" + number
                + "\n币种：人民币\n银行余额：" + money(banksOf(a)[bank]));
    }

    private Reply transfer(ClientRequest req, Accounts.Account a, boolean in) {
        int bank = bankIndex(req);
        double amount;
        try {
            amount = Double.parseDouble(req.ctrl(36621));
        } catch (NumberFormatException | NullPointerException e) {
            amount = -1;
        }
        String refusal = null;
        if (bank < 0) {
            refusal = "请选择转账银行";
        } else if (amount <= 0) {
            refusal = "转账金额有误";
        } else if (!a.checkPassword(req.ctrl(36630))) {
            refusal = "资金密码错误";
        } else if (in && amount > banksOf(a)[bank] + 1e-6) {
            refusal = "银行余额不足";
        } else if (!in && amount > a.cash + 1e-6) {
            refusal = "可取资金不足";
        }
        List<Transfer> list = transfers.computeIfAbsent(a.id, id -> new ArrayList<>());
        list.add(new Transfer(in, Math.max(bank, 0), Math.max(amount, 0), refusal == null, refusal));
        if (refusal != null) {
            return Reply.text(req, TEXT_REFUSED, "转账失败", refusal);
        }
        if (in) {
            banksOf(a)[bank] -= amount;
            a.cash += amount;
        } else {
            banksOf(a)[bank] += amount;
            a.cash -= amount;
        }
        return Reply.text(req, TEXT_ACCEPTED, "转账成功", (in ? "银行转证券" : "证券转银行") + " " + money(amount)
                + " 元已完成，可用资金：" + money(a.cash));
    }

    private Reply transfers(ClientRequest req, Accounts.Account a, String from, String to) {
        Reply table = Reply.table(req, "转账记录")
                .column(2103, "业务名称").column(118, "银行").column(36621, "转账金额")
                .column(2141, "日期").column(2142, "时间").column(2105, "结果");
        int n = 0;
        List<Transfer> list = transfers.getOrDefault(a.id, new ArrayList<>());
        for (int i = list.size() - 1; i >= 0; i--) {
            Transfer t = list.get(i);
            if (!inRange(date(t.time), from, to)) {
                continue;
            }
            table.row(new String[] {t.in ? "银行转证券" : "证券转银行", BANKS[t.bank], money(t.amount), date(t.time),
                time(t.time), t.ok ? "成功" : "失败：" + t.reason}, null);
            n++;
        }
        return table.attribute(34056, n);
    }

    /** Booked securities-to-bank transfers (carried out on the next trading day). */
    private final Map<String, List<Transfer>> bookings = new HashMap<>();

    private String bankAccountName(Accounts.Account a, int bank) {
        return BANKS[bank] + " " + String.format(Locale.ROOT, "6222 **** %04d", (Math.abs(a.id.hashCode()) + bank) % 10000);
    }

    private Reply bankAccounts(ClientRequest req, Accounts.Account a) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < BANKS.length; i++) {
            names.add(bankAccountName(a, i));
        }
        return Reply.ctrl(req, BANKS.length).put(118, 0, String.join("\n", names)).put(36622, 0, money(a.cash));
    }

    private Reply bookings(ClientRequest req, Accounts.Account a) {
        Reply table = Reply.table(req, "预约转账")
                .column(2103, "业务名称").column(118, "银行").column(36621, "转账金额")
                .column(2141, "预约日期").column(2105, "状态");
        List<Transfer> list = bookings.getOrDefault(a.id, new ArrayList<>());
        for (int i = list.size() - 1; i >= 0; i--) {
            Transfer t = list.get(i);
            table.row(new String[] {"预约证券转银行", BANKS[t.bank], money(t.amount), date(t.time), "已预约"}, null);
        }
        return table.attribute(34056, list.size());
    }

    private Reply book(ClientRequest req, Accounts.Account a) {
        int bank = bankIndex(req);
        double amount;
        try {
            amount = Double.parseDouble(req.ctrl(36621));
        } catch (NumberFormatException | NullPointerException e) {
            amount = -1;
        }
        String refusal = null;
        if (bank < 0) {
            refusal = "请选择银行账户";
        } else if (amount <= 0) {
            refusal = "转账金额有误";
        } else if (!a.checkPassword(req.ctrl(36630))) {
            refusal = "资金密码错误";
        } else if (amount > a.cash + 1e-6) {
            refusal = "可取资金不足";
        }
        if (refusal != null) {
            return Reply.text(req, TEXT_REFUSED, "预约失败", refusal);
        }
        bookings.computeIfAbsent(a.id, id -> new ArrayList<>()).add(new Transfer(false, bank, amount, true, null));
        return Reply.text(req, TEXT_ACCEPTED, "预约成功", "已预约将 " + money(amount) + " 元于下一交易日转入"
                + bankAccountName(a, bank));
    }

    // ---- risk assessment ----

    static final int RESOURCE_JSON = 4;
    static final String[][] RISK_QUESTIONS = {
        {"您的年龄是？", "60岁以上", "46-60岁", "31-45岁", "30岁以下"},
        {"您的投资经验有多长？", "没有经验", "1年以内", "1-5年", "5年以上"},
        {"您能承受的最大投资损失是？", "不能有损失", "10%以内", "10%-30%", "30%以上"},
        {"您的投资目的是？", "保本", "稳定增值", "较高收益", "高收益"},
        {"您的金融资产占家庭资产的比例？", "10%以下", "10%-30%", "30%-50%", "50%以上"},
    };
    static final String[] RISK_LEVELS = {"保守型", "稳健型", "平衡型", "成长型", "进取型"};

    /** The assessment of each account: level and date. */
    private final Map<String, String[]> riskLevels = new HashMap<>();

    /** "param*X|cmd*Y|..." of a risk test request: the value of the key. */
    static String wtUrlPart(ClientRequest req, String key) {
        String url = req.param("wt_url");
        if (url == null) {
            return null;
        }
        for (String part : url.split("\\|")) {
            if (part.startsWith(key + "*")) {
                return part.substring(key.length() + 1);
            }
        }
        return null;
    }

    private Reply riskTest(ClientRequest req, Accounts.Account a) throws IOException {
        String cmd = wtUrlPart(req, "cmd");
        String param = wtUrlPart(req, "param");
        String json;
        if ("ajax_html".equals(cmd)) {
            Path page = server.dataFile("fxpc").resolve("default.html");
            String html = new String(Files.readAllBytes(page), StandardCharsets.UTF_8);
            json = "{\"extend_return\":{\"retcode\":\"0\",\"data\":\""
                    + Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8)) + "\"}}";
        } else if ("risk_preinfo".equals(cmd)) {
            String[] level = riskLevels.get(a.id);
            json = "{\"extend_return\":{\"retcode\":\"0\",\"data\":{\"name\":\"" + a.name + "\""
                    + (level == null ? "" : ",\"level\":\"" + level[0] + "\",\"date\":\"" + level[1] + "\"") + "}}}";
        } else if ("risk_questions".equals(cmd)) {
            StringBuilder list = new StringBuilder("[");
            for (int i = 0; i < RISK_QUESTIONS.length; i++) {
                list.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1).append(",\"title\":\"")
                        .append(RISK_QUESTIONS[i][0]).append("\",\"options\":[");
                for (int j = 1; j < RISK_QUESTIONS[i].length; j++) {
                    list.append(j == 1 ? "" : ",").append('"').append(RISK_QUESTIONS[i][j]).append('"');
                }
                list.append("]}");
            }
            json = "{\"extend_return\":{\"retcode\":\"0\",\"data\":" + list.append(']') + "}}";
        } else if ("risk_answer".equals(cmd)) {
            // answers "1A,2C,...": A scores 1 ... D scores 4
            Map<String, Integer> answers = new HashMap<>();
            for (String answer : (param == null ? "" : param).split(",")) {
                if (answer.length() >= 2) {
                    answers.put(answer.substring(0, answer.length() - 1), answer.charAt(answer.length() - 1) - 'A' + 1);
                }
            }
            if (answers.size() < RISK_QUESTIONS.length) {
                json = "{\"extend_return\":{\"retcode\":\"-1\",\"retmsg\":\"请回答全部" + RISK_QUESTIONS.length
                        + "道题目后再提交\",\"data\":{}}}";
            } else {
                int score = 0;
                for (int v : answers.values()) {
                    score += Math.max(1, Math.min(4, v));
                }
                String level = RISK_LEVELS[Math.min(RISK_LEVELS.length - 1, (score - RISK_QUESTIONS.length) * RISK_LEVELS.length
                        / (3 * RISK_QUESTIONS.length + 1))];
                riskLevels.put(a.id, new String[] {level, today()});
                json = "{\"extend_return\":{\"retcode\":\"0\",\"retmsg\":\"评估完成，您的风险承受能力等级为：" + level
                        + "\",\"data\":{\"score\":" + score + ",\"level\":\"" + level + "\"}}}";
            }
        } else {
            json = "{\"extend_return\":{\"retcode\":\"-1\",\"retmsg\":\"不支持的请求\",\"data\":{}}}";
        }
        return Reply.resource(req, RESOURCE_JSON, json.getBytes(StandardCharsets.UTF_8));
    }

    private Reply riskLevel(ClientRequest req, Accounts.Account a) {
        String[] level = riskLevels.get(a.id);
        if (level == null) {
            return Reply.text(req, 4111, "风险测评", "您尚未进行风险承受能力评估，请先完成风险测评");
        }
        return Reply.text(req, 4110, "风险测评", "您的风险承受能力等级为：" + level[0] + "（" + level[1] + "）");
    }

    /** The risk level asked through 2601/2050 (wt_url=cmd*dxb_cx_fxjb or cmd*jj_qu_fxjb) as text. */
    private Reply riskLevelText(ClientRequest req, Accounts.Account a) {
        String cmd = wtUrlPart(req, "cmd");
        if (!"dxb_cx_fxjb".equals(cmd) && !"jj_qu_fxjb".equals(cmd)) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "不支持的查询");
        }
        String[] level = riskLevels.get(a.id);
        return Reply.text(req, 0, "风险等级", level == null ? "您尚未进行风险承受能力评估"
                : "您的风险承受能力等级为" + level[0]);
    }

    // ---- passwords and the transfer agreement ----

    /** The communication passwords; an account that never changed it uses its trading password. */
    private final Map<String, String> communicationPasswords = new HashMap<>();
    private final java.util.Set<String> signedAgreements = new java.util.HashSet<>();

    /**
     * A password change (ctrls 36630 old, 36631 new, 36632 again). Success is addressed to frame
     * 2602 (the client then logs out and asks for the new password), a refusal to the request.
     */
    private Reply changePassword(ClientRequest req, Accounts.Account a, boolean communication) {
        String old = req.ctrl(36630);
        String changed = req.ctrl(36631);
        String again = req.ctrl(36632);
        boolean oldOk = communication
                ? (communicationPasswords.containsKey(a.id) ? communicationPasswords.get(a.id).equals(old) : a.checkPassword(old))
                : a.checkPassword(old);
        String refusal = null;
        if (!oldOk) {
            refusal = "原密码错误";
        } else if (changed == null || !changed.matches("\\d{6}")) {
            refusal = "新密码必须为6位数字";
        } else if (!changed.equals(again)) {
            refusal = "两次输入的新密码不一致";
        } else if (changed.equals(old)) {
            refusal = "新密码不能与原密码相同";
        }
        if (refusal != null) {
            return Reply.text(req, TEXT_REFUSED, "修改失败", refusal);
        }
        if (communication) {
            communicationPasswords.put(a.id, changed);
        } else {
            a.setPassword(changed);
        }
        return Reply.text(req, TEXT_ACCEPTED, "修改成功", (communication ? "通讯" : "交易")
                + "密码修改成功，请使用新密码重新登录").to(2602, req.pageId, req.instanceId);
    }

    private Reply signTransferAgreement(ClientRequest req, Accounts.Account a) {
        signedAgreements.add(a.id);
        return Reply.text(req, 3012, "签署成功", "银证转账协议签署成功，现在可以办理银证转账");
    }

    // ---- new shares and statements ----

    /**
     * The new-share subscription quota of each market from the market value of the account's
     * holdings there: 1000 shares per 10000 yuan in Shanghai, 500 per 5000 in Shenzhen.
     */
    private Reply subscriptionQuota(ClientRequest req, Accounts.Account a) {
        long[] quota = quota(a);
        return Reply.table(req, "新股申购额度")
                .column(2108, "交易市场").column(36690, "申购额度（股）").column(2141, "计算日期")
                .row(new String[] {"上海A股", Long.toString(quota[0]), today()}, null)
                .row(new String[] {"深圳A股", Long.toString(quota[1]), today()}, null)
                .attribute(34056, 2);
    }

    /** The subscription quota of the account: {Shanghai, Shenzhen} shares. */
    private long[] quota(Accounts.Account a) {
        double sh = 0;
        double sz = 0;
        for (Accounts.Holding h : a.holdings.values()) {
            Market.Stock stock = server.market().stock(h.code);
            if (stock != null) {
                double value = totalShares(a, h) * stock.price();
                if (stock.marketId == 17) {
                    sh += value;
                } else {
                    sz += value;
                }
            }
        }
        return new long[] {(long) (sh / 10000) * 1000, (long) (sz / 5000) * 500};
    }

    /**
     * Allotment numbers (one per 1000 shares in Shanghai, per 500 in Shenzhen, given at the
     * subscription) of the account's subscriptions in both books (3055 here; 3846 and 3849 in its
     * OtherTradeBook), or the lots won of them: a number wins when its last digit is the last
     * digit of the share's code, one unit of shares each; and the account's lots won before
     * (data/othertrade.txt) of the query's days (36633..36634).
     */
    private Reply subscriptionTable(ClientRequest req, Accounts.Account a, String title, boolean winning)
            throws IOException {
        Reply table = Reply.table(req, title).column(2141, "日期").column(2102, "证券代码").column(2103, "证券名称");
        if (winning) {
            table.column(2128, "中签数量").column(2129, "发行价格");
        } else {
            table.column(36700, "起始配号").column(36701, "配号数量");
        }
        List<Subscription> all = new ArrayList<>(subscriptions.getOrDefault(a.id, List.of()));
        for (OtherTradeBook.Subscription o : a.othertrade.subscriptions) {
            NewShare share = newShare(o.code);
            if (share != null) {
                all.add(new Subscription(share, o.shares, o.firstNumber, o.day));
            }
        }
        int n = 0;
        for (Subscription sub : all) {
            long won = 0;
            for (long x = sub.firstNumber; x < sub.firstNumber + sub.numbers; x++) {
                won += x % 10 == sub.share.code.charAt(sub.share.code.length() - 1) - '0' ? 1 : 0;
            }
            if (!winning) {
                table.row(new String[] {sub.date, sub.share.code, sub.share.name, Long.toString(sub.firstNumber),
                    Long.toString(sub.numbers)}, null);
                n++;
            } else if (won > 0) {
                table.row(new String[] {sub.date, sub.share.code, sub.share.name, Long.toString(won * sub.share.unit()),
                    money(sub.share.price)}, null);
                n++;
            }
        }
        for (OtherTradeBook.Lot l : a.othertrade.lots) {
            if (winning && inRange(l.day, req.ctrl(36633), req.ctrl(36634))) {
                table.row(new String[] {l.day, l.code, l.name, Long.toString(l.won), money(l.price)}, null);
                n++;
            }
        }
        return table.attribute(34056, n);
    }

    // ---- new-share subscription ----

    /** A new share of data/newshares.txt. */
    static final class NewShare {
        final String code;
        final String name;
        final double price;
        final int market;
        final long limit;

        NewShare(String[] f) {
            code = f[0];
            name = f[1];
            price = Double.parseDouble(f[2]);
            market = Integer.parseInt(f[3]);
            limit = Long.parseLong(f[4]);
        }

        /** Shares per allotment number (and the step of an amount). */
        long unit() {
            return market == 17 ? 1000 : 500;
        }
    }

    static final class Subscription {
        final NewShare share;
        final long shares;
        final long firstNumber;
        final long numbers;
        final String date;

        Subscription(NewShare share, long shares, long firstNumber) {
            this(share, shares, firstNumber, today());
        }

        Subscription(NewShare share, long shares, long firstNumber, String date) {
            this.share = share;
            this.shares = shares;
            this.firstNumber = firstNumber;
            this.numbers = shares / share.unit();
            this.date = date;
        }
    }

    private final Map<String, List<Subscription>> subscriptions = new HashMap<>();
    /** The new share each account looked at last (3055/20431), for the amount query 3055/20432. */
    private final Map<String, NewShare> subscribing = new HashMap<>();
    private long nextAllotmentNumber = 100000001L;

    private List<NewShare> newShares() throws IOException {
        List<NewShare> list = new ArrayList<>();
        for (String line : Files.readAllLines(server.dataFile("newshares.txt"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                list.add(new NewShare(line.split("\\|")));
            }
        }
        return list;
    }

    private NewShare newShare(String code) throws IOException {
        for (NewShare share : newShares()) {
            if (share.code.equals(code)) {
                return share;
            }
        }
        return null;
    }

    /** The most the account may subscribe of the share: its limit within the market's quota. */
    private long subscribable(Accounts.Account a, NewShare share) {
        long quota = quota(a)[share.market == 17 ? 0 : 1];
        return Math.min(share.limit, quota);
    }

    /** Today's new shares (3056/20437, 3055/20433). */
    private Reply newShareList(ClientRequest req, Accounts.Account a) throws IOException {
        Reply table = Reply.table(req, "今日新股")
                .column(2102, "申购代码").column(2103, "证券名称").column(2127, "发行价格")
                .column(2131, "申购上限").column(2108, "交易市场");
        List<NewShare> list = newShares();
        for (NewShare share : list) {
            table.row(new String[] {share.code, share.name, money(share.price), Long.toString(share.limit),
                share.market == 17 ? "上海A股" : "深圳A股"}, null);
        }
        return table.attribute(34056, list.size());
    }

    /** A new share for the subscription form (3055/20431, ctrl 2102). */
    private Reply newShareInfo(ClientRequest req, Accounts.Account a) throws IOException {
        String code = req.ctrl(2102);
        NewShare share = newShare(code);
        if (share == null) {
            subscribing.remove(a.id);
            return Reply.text(req, 3020, "系统信息", "今日无此新股：" + code);
        }
        subscribing.put(a.id, share);
        return Reply.ctrl(req, 1)
                .put(2102, 0, share.code)
                .put(2103, 0, share.name)
                .put(2127, 0, money(share.price))
                .put(69, 0, money(share.price))
                .put(70, 0, money(share.price))
                .put(2131, 0, Long.toString(share.limit))
                .put(2130, 0, Long.toString(subscribable(a, share)));
    }

    /** How much of the share looked at last can be subscribed at the price (3055/20432, ctrl 2127). */
    private Reply subscribableAmount(ClientRequest req, Accounts.Account a) {
        NewShare share = subscribing.get(a.id);
        long most = 0;
        if (share != null) {
            try {
                if (Math.abs(Double.parseDouble(req.ctrl(2127)) - share.price) < 1e-6) {
                    most = subscribable(a, share);
                }
            } catch (NumberFormatException | NullPointerException e) {
                most = 0;
            }
        }
        return Reply.ctrl(req, 1).put(3016, 0, "可申购\n" + most);
    }

    /**
     * A subscription (3055/1835: ctrl 2102 code, 2127 price, 2126 amount): at the issue price, in
     * whole allotment units, within the limit and the quota, once a day per share. The cash is
     * paid only for lots won, so it does not change here.
     */
    private Reply subscribe(ClientRequest req, Accounts.Account a) throws IOException {
        NewShare share = newShare(req.ctrl(2102));
        long shares;
        double price;
        try {
            shares = Long.parseLong(req.ctrl(2126));
            price = Double.parseDouble(req.ctrl(2127));
        } catch (NumberFormatException | NullPointerException e) {
            return Reply.text(req, TEXT_REFUSED, "申购失败", "申购价格或数量有误");
        }
        List<Subscription> mine = subscriptions.computeIfAbsent(a.id, k -> new ArrayList<>());
        String refusal = null;
        if (share == null) {
            refusal = "今日无此新股：" + req.ctrl(2102);
        } else if (Math.abs(price - share.price) > 1e-6) {
            refusal = "申购价格应为发行价格 " + money(share.price);
        } else if (shares <= 0 || shares % share.unit() != 0) {
            refusal = "申购数量应为" + share.unit() + "股的整数倍";
        } else if (shares > share.limit) {
            refusal = "申购数量超过申购上限 " + share.limit + " 股";
        } else if (shares > subscribable(a, share)) {
            refusal = "申购数量超过申购额度 " + subscribable(a, share) + " 股";
        } else {
            for (Subscription sub : mine) {
                if (sub.share.code.equals(share.code) && sub.date.equals(today())) {
                    refusal = "同一新股只能申购一次";
                }
            }
        }
        if (refusal != null) {
            return Reply.text(req, TEXT_REFUSED, "申购失败", refusal);
        }
        Subscription sub = new Subscription(share, shares, nextAllotmentNumber);
        nextAllotmentNumber += sub.numbers;
        mine.add(sub);
        // listed with today's orders as subscribed (no cash held, not cancelled)
        Accounts.Order o = new Accounts.Order(a.orders.size() + 1, share.code, 1, price, shares);
        o.state = 3;
        a.orders.add(o);
        return Reply.text(req, TEXT_ACCEPTED, "申购成功", "申购委托已提交：" + share.name + "（" + share.code + "）"
                + shares + "股，起始配号 " + sub.firstNumber + "，共 " + sub.numbers + " 个配号");
    }

    /**
     * 交割单 (the deals of [36633, 36634] with commission 0.03% at least 5 yuan and stamp duty
     * 0.1% on sells) or 对账单 (the same and the bank transfers).
     */
    private Reply statement(ClientRequest req, Accounts.Account a, boolean withTransfers) {
        String from = req.ctrl(36633);
        String to = req.ctrl(36634);
        Reply table = Reply.table(req, withTransfers ? "对账单" : "交割单")
                .column(2141, "成交日期").column(36640, "业务名称").column(2102, "证券代码").column(2103, "证券名称")
                .column(2128, "成交数量").column(2129, "成交价格").column(2117, "成交金额")
                .column(36702, "佣金").column(36703, "印花税").column(36704, "清算金额");
        int n = 0;
        for (int i = a.deals.size() - 1; i >= 0; i--) {
            Accounts.Deal d = a.deals.get(i);
            if (!inRange(date(d.time), from, to)) {
                continue;
            }
            double amount = d.price * d.shares;
            table.row(new String[] {date(d.time), sideName(d.side), d.code, name(d.code), Long.toString(d.shares),
                money(d.price), money(amount), money(commission(amount)), money(stampDuty(d.side, amount)),
                money(settlement(d))}, null);
            n++;
        }
        if (withTransfers) {
            for (Transfer t : transfers.getOrDefault(a.id, new ArrayList<>())) {
                if (t.ok && inRange(date(t.time), from, to)) {
                    table.row(new String[] {date(t.time), t.in ? "银行转证券" : "证券转银行", "", "", "", "",
                        money(t.amount), "0.00", "0.00", money(t.in ? t.amount : -t.amount)}, null);
                    n++;
                }
            }
        }
        return table.attribute(34056, n);
    }

    /** The rights issues of data/rights.txt for the stocks the account holds. */
    private Reply rightsIssues(ClientRequest req, Accounts.Account a) throws IOException {
        Reply table = Reply.table(req, "配股查询")
                .column(2102, "证券代码").column(2103, "证券名称").column(2123, "配股比例").column(2127, "配股价格")
                .column(2125, "持有数量").column(36710, "可配数量").column(36711, "缴款期间");
        int n = 0;
        for (String line : Files.readAllLines(server.dataFile("rights.txt"), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|");
            Accounts.Holding h = a.holdings.get(f[0]);
            if (h == null) {
                continue;
            }
            long held = totalShares(a, h);
            long allotted = held * Integer.parseInt(f[1]) / 10;
            table.row(new String[] {f[0], name(f[0]), "10配" + f[1], f[2], Long.toString(held), Long.toString(allotted),
                f[3].replace("-", "至")}, null);
            n++;
        }
        return table.attribute(34056, n);
    }

    // ---- risk-warning stock agreement ----

    /** The shareholder accounts that signed, and the account whose agreement is being read. */
    private final java.util.Set<String> riskWarningSigned = new java.util.HashSet<>();
    private final Map<String, String> agreementReading = new HashMap<>();

    /** The shareholder accounts of a trading account: Shanghai and Shenzhen. */
    static String[][] shareholders(Accounts.Account a) {
        String digits = String.format(Locale.ROOT, "%09d", Math.abs(a.id.hashCode()) % 1000000000);
        return new String[][] {{"A" + digits, "上海A股", "沪A"}, {"0" + digits, "深圳A股", "深A"}};
    }

    private Reply shareholderAccounts(ClientRequest req, Accounts.Account a) {
        Reply table = Reply.table(req, "股东账户")
                .column(2106, "股东账号").column(2108, "交易市场").column(2200, "协议名称")
                .column(2202, "签署状态").column(2201, "市场简称");
        String[][] holders = shareholders(a);
        for (String[] h : holders) {
            boolean signed = riskWarningSigned.contains(h[0]);
            table.row(new String[] {h[0], h[1], "风险警示股票风险揭示书", signed ? "已签署" : "未签署", h[2]},
                    new int[] {Reply.NONE, Reply.NONE, Reply.NONE, signed ? Reply.NONE : Reply.RED, Reply.NONE});
        }
        return table.attribute(34056, holders.length);
    }

    private Reply riskWarningAgreement(ClientRequest req, Accounts.Account a) {
        String holder = req.ctrl(2106);
        agreementReading.put(a.id, holder);
        return Reply.text(req, 3101, "风险警示股票风险揭示书", "<p>股东账号：" + holder + "</p>"
                + "<p>风险警示股票（ST、*ST股票）存在较大的投资风险，可能因公司经营异常、财务状况异常等原因被终止上市。</p>"
                + "<p>风险警示股票的涨跌幅限制与其他股票不同，价格波动较大。投资者应充分了解相关规则，审慎参与交易。</p>"
                + "<p>本人已阅读并充分理解上述风险，自愿承担由此产生的全部损失。</p>");
    }

    private Reply signRiskWarning(ClientRequest req, Accounts.Account a) {
        String holder = req.ctrl(2106);
        if (holder == null || holder.isEmpty()) {
            holder = agreementReading.remove(a.id);
        }
        boolean known = false;
        for (String[] h : shareholders(a)) {
            known |= h[0].equals(holder);
        }
        if (!known) {
            return Reply.text(req, TEXT_REFUSED, "签署失败", "股东账号有误");
        }
        riskWarningSigned.add(holder);
        return Reply.text(req, TEXT_ACCEPTED, "签署成功", "股东账号 " + holder + " 已签署风险警示股票风险揭示书");
    }

    // ---- cash flow ----

    /**
     * The cash movements (deals, bank transfers) of [36633, 36634], latest first, each with the
     * balance after it (counted back from today's cash).
     */
    private Reply cashFlow(ClientRequest req, Accounts.Account a) {
        List<Object[]> events = new ArrayList<>();
        for (Accounts.Deal d : a.deals) {
            double delta = settlement(d);
            events.add(new Object[] {d.time, d.side == 1 ? "证券买入" : "证券卖出", delta, d.code});
        }
        for (Transfer t : transfers.getOrDefault(a.id, new ArrayList<>())) {
            if (t.ok) {
                events.add(new Object[] {t.time, t.in ? "银行转证券" : "证券转银行", t.in ? t.amount : -t.amount, null});
            }
        }
        events.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
        Reply table = Reply.table(req, "资金明细")
                .column(2141, "发生日期").column(2142, "时间").column(36640, "业务名称")
                .column(36621, "发生金额").column(36625, "资金余额").column(2102, "证券代码").column(2103, "证券名称");
        double balance = a.cash + frozenCash(a);
        int n = 0;
        for (Object[] e : events) {
            long time = (Long) e[0];
            double delta = (Double) e[2];
            if (inRange(date(time), req.ctrl(36633), req.ctrl(36634))) {
                String code = (String) e[3];
                table.row(new String[] {date(time), time(time), (String) e[1], String.format(Locale.ROOT, "%+.2f", delta),
                    money(balance), code == null ? "" : code, code == null ? "" : name(code)},
                    new int[] {Reply.NONE, Reply.NONE, Reply.NONE, sign(delta), Reply.NONE, Reply.NONE, Reply.NONE});
                n++;
            }
            balance -= delta;
        }
        return table.attribute(34056, n);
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
