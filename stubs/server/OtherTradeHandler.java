/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the othertrade
 * requests of the client: new shares, treasury reverse repo, quote repo, batch orders,
 * NEEQ, block trading, booked orders and the reserved message.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The othertrade business of the logged-in account ({@link Session#account}, its
 * {@link OtherTradeBook}), computed from the account, the market and data/othertrade.txt (repo
 * products, quote-repo products, NEEQ stocks, and the accounts' NEEQ holdings and lots won).
 * Without a logged-in account the answer is text 3000. Two-step orders are answered by a text to
 * confirm (3020 or 3016) and carried out by the confirmation; 3004 (3006 for the repo) says a
 * submission was done, 3005 why not.
 * <ul>
 * <li>treasury reverse repo (国债逆回购): 4010/3102 (type=SHANGHAI_BOND|SHENZHEN_BOND) the products:
 * 55, 10 yield, 36015 days, 36016 income of 100000 / 36017 of 1000, 4 code; 2626/22439 (2102)
 * ctrl 3036 fee rate, 3037 days, 3038 usable day, 3039 withdrawable day, 3040 lending day, 3041
 * days the cash is used; 2626/1805 reqctrl 4514: ctrl 2127 "最新收益率\nyield"; 2626/1805 reqctrl
 * 4530 (2102, 2127 yield, 36659 amount): 3020; 2618/1821 reqctrl 4626: lends (the yield at most
 * the product's) and 3006 (without a lending to confirm, the route serves the graded-fund sells of
 * FundHandler and the HK Connect sells registered before), recorded as a filled sell order too;
 * 2609/20506 (2109=gznhg) today's orders of the repo products; 2626/1807: 36625 available cash. A
 * loan pays back amount and interest on its usable day;</li>
 * <li>quote repo (报价回购) 2979: 2000 products (2102, 2103, 36752 days, 36821 rate), 2001 a
 * product (ctrl 2103, 36821, 36752, 36625), 2002 order (2102, 2126 amount, 36634 early day):
 * 3020, 2003 confirm: 3004; 2004 contracts, 2005 pledged bonds, 2006 applications, 2007 today's
 * deals, 2008 orders of [36633, 36634];</li>
 * <li>new shares 3846 (today's shares of data/newshares.txt; quota 1000 shares per 10000 yuan of
 * Shanghai holdings, 500 per 5000 of Shenzhen): 20435|20035 quota (2171, 2121); 20437 shares
 * (2102, 2103, 2127, 2131 limit, 2108); 20432|20452 a share (ctrl 2102, 2103, 2127, 2131, 2130
 * subscribable, 36845 unit); 20433|20453 subscription (2102, 2127, 36615): 3016, 20434|20454
 * confirm: 3004; 20438 several at once (2102, 2127, 36615 joined by ","): 3004, each one 已申购
 * among today's orders; 20440
 * subscriptions and lots; 20441 ctrl 36844 cash and amount due; 20442 lots to pay; 20443 (36847
 * fq|bj) lots to give up | to pay late; 20439 (36847 jk|fq|bj, 2102, 36615): 3004; and 2604/2031
 * today's shares;</li>
 * <li>batch orders: 2617/22300 buy, 2618/22301 sell (2102, 2127, 2126 each, 36660 orders): 3016,
 * the same page with no text: the orders (as ordinary orders) and 3004; 2610/22303 cancels all
 * waiting orders: 3008 or 3009;</li>
 * <li>NEEQ 2950 (data N lines): 20120 a stock (2102, 36640 kind): ctrl 2103, 3616, 36614
 * "可买|可卖\nshares\n股"; 20121 order (2102, 2127, 2126, 36640 kind 1-6, 2219 seat, 36615
 * agreement): 3004; 20122 holdings; 2610/20109 today's NEEQ orders;</li>
 * <li>block trading (3881-3884, 3889, 3890 / 22396; at least 300000 shares or 2000000 yuan):
 * reqctrl 2026 a stock (ctrl 2103, 3616, 69, 70, 36614), 2029 what the price buys (36614), 2025
 * order: 3016, 2028 confirm: 3004; 3885/22397 the waiting orders; 3885/22399 reqctrl 2027 a
 * cancel to confirm: 3024, reqctrl 2028: 3008|3009; 3886/22398 (2102 Y|D|C) the market's
 * intents, fixed-price orders or today's confirmed deals;</li>
 * <li>booked orders 2940: 20130 a stock, 20131 booking (2102, 2127, 2126, 36640 side, 36634 day):
 * 3004; 20132 bookings (a booking whose day has come is sent as an ordinary order); 20133 cancel
 * (2135): 3008|3009;</li>
 * <li>reserved message 2601/22480 (ctrl 36850), 2601/22481 (36850, 36630 password): 3004.</li>
 * </ul>
 */
final class OtherTradeHandler implements Handler {
    static final int TEXT_LOGIN_FIRST = 3000;
    static final int TEXT_DONE = 3004;
    static final int TEXT_REFUSED = 3005;
    static final int TEXT_REPO_DONE = 3006;
    static final int TEXT_CANCELLED = 3008;
    static final int TEXT_CANCEL_REFUSED = 3009;
    static final int TEXT_CONFIRM = 3020;
    static final int TEXT_CONFIRM_ORDER = 3016;
    static final int TEXT_CONFIRM_CANCEL = 3024;

    static final long BLOCK_MIN_SHARES = 300000;
    static final double BLOCK_MIN_AMOUNT = 2000000;
    static final long NEEQ_LOT = 1000;
    static final int QUOTE_MIN = 1000;
    static final String[] KIND_NAMES = {"意向买入", "意向卖出", "定价买入", "定价卖出", "成交确认买入", "成交确认卖出"};
    static final int[] BLOCK_FRAMES = {3881, 3882, 3883, 3884, 3889, 3890};
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.ROOT);

    /** A product of data/othertrade.txt: R repo, Q quote repo, N NEEQ stock. */
    static final class Product {
        final String code;
        final String name;
        final int market;
        final int days;
        final double value;

        Product(String code, String name, int market, int days, double value) {
            this.code = code;
            this.name = name;
            this.market = market;
            this.days = days;
            this.value = value;
        }
    }

    /** An order waiting for its confirmation. */
    static final class Pending {
        String code;
        String name;
        double price;
        double amount;
        long shares;
        int count;
        int side;
        int market;
        String day;
    }

    private StubServer server;
    private final Map<String, Product> repos = new LinkedHashMap<>();
    private final Map<String, Product> quoteProducts = new LinkedHashMap<>();
    private final Map<String, Product> neeq = new LinkedHashMap<>();
    private int nextId = 1;
    private long nextAllotment = 500000001L;

    interface BookRoute {
        void handle(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) throws IOException;
    }

    private Route book(BookRoute route) {
        return (req, s, out) -> {
            Accounts.Account a = s.account;
            if (a == null) {
                out.add(Reply.text(req, TEXT_LOGIN_FIRST, "系统信息", "请先登录交易账户"));
                return;
            }
            synchronized (a) {
                settle(a, a.othertrade);
                route.handle(req, a, a.othertrade, out);
            }
        };
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        readData();
        // treasury reverse repo
        server.on(4010, 3102, (req, s, out) -> out.add(repoTable(req)));
        server.on(2626, 22439, book((req, a, b, out) -> out.add(repoQuote(req))));
        server.on(2626, 1805, book(this::repoOrder));
        // 2618/1821 is shared: the repo lending's confirmation, graded-fund sells (FundHandler) and
        // HK Connect sells (the route registered before this one)
        Route exchangeSell = server.route(2618, 1821);
        server.on(2618, 1821, (req, s, out) -> {
            Accounts.Account a = s.account;
            if (a != null) {
                synchronized (a) {
                    if (a.othertrade.pendingRepo != null) {
                        repoConfirm(req, a, a.othertrade, out);
                        return;
                    }
                    FundHandler funds = server.handler(FundHandler.class);
                    if (funds != null && funds.answersExchangeSell(req, a, out)) {
                        return;
                    }
                }
            }
            if (exchangeSell != null) {
                exchangeSell.handle(req, s, out);
            } else {
                book(this::repoConfirm).handle(req, s, out);
            }
        });
        // the repo query's 当日委托 (2109=gznhg): today's orders of the repo products
        server.on(2609, 20506, book((req, a, b, out) -> out.add(server.handler(WeituoHandler.class).orders(req, a,
                repos.keySet()))));
        server.on(2626, 1807, book((req, a, b, out) -> out.add(Reply.table(req, "资金").column(36625, "可用资金")
                .row(new String[] {money(a.cash)}, null).attribute(34056, 1))));
        // quote repo
        server.on(2979, 2000, book((req, a, b, out) -> out.add(quoteProducts(req))));
        server.on(2979, 2001, book(this::quoteProduct));
        server.on(2979, 2002, book(this::quoteOrder));
        server.on(2979, 2003, book(this::quoteConfirm));
        server.on(2979, 2004, book((req, a, b, out) -> out.add(quoteContracts(req, b))));
        server.on(2979, 2005, book((req, a, b, out) -> out.add(quotePledges(req, b))));
        server.on(2979, 2006, book((req, a, b, out) -> out.add(quoteApplications(req, b, null, null, "申请流水"))));
        server.on(2979, 2007, book((req, a, b, out) -> out.add(quoteDeals(req, b))));
        server.on(2979, 2008, book((req, a, b, out) -> out.add(quoteApplications(req, b, req.ctrl(36633),
                req.ctrl(36634), "历史委托"))));
        // new shares
        for (int page : new int[] {20435, 20035}) {
            server.on(3846, page, book((req, a, b, out) -> out.add(quota(req, a))));
        }
        server.on(3846, 20437, book((req, a, b, out) -> out.add(newShares(req))));
        server.on(2604, 2031, book((req, a, b, out) -> out.add(newShares(req))));
        for (int page : new int[] {20432, 20452}) {
            server.on(3846, page, book(this::newShare));
        }
        for (int page : new int[] {20433, 20453}) {
            server.on(3846, page, book(this::subscribe));
        }
        for (int page : new int[] {20434, 20454}) {
            server.on(3846, page, book(this::confirmSubscription));
        }
        server.on(3846, 20438, book(this::subscribeSeveral));
        server.on(3846, 20440, book((req, a, b, out) -> out.add(lotDetails(req, b))));
        server.on(3846, 20441, book((req, a, b, out) -> out.add(Reply.ctrl(req, 1).put(36844, 0,
                "可用资金：" + money(a.cash) + "元  待缴款：" + money(due(b)) + "元"))));
        server.on(3846, 20442, book((req, a, b, out) -> out.add(lotsToPay(req, b))));
        server.on(3846, 20443, book((req, a, b, out) -> out.add(lotsFor(req, b, "bj".equals(req.ctrl(36847))))));
        server.on(3846, 20439, book(this::settleLots));
        // batch orders
        server.on(2617, 22300, book((req, a, b, out) -> out.add(batch(req, a, b, 1))));
        server.on(2618, 22301, book((req, a, b, out) -> out.add(batch(req, a, b, 2))));
        server.on(2610, 22303, book((req, a, b, out) -> out.add(cancelAll(req, a))));
        // NEEQ
        server.on(2950, 20120, book(this::neeqStock));
        server.on(2950, 20121, book(this::neeqOrder));
        server.on(2950, 20122, book((req, a, b, out) -> out.add(neeqHoldings(req, b))));
        server.on(2610, 20109, book((req, a, b, out) -> out.add(neeqOrders(req, b))));
        // block trading
        for (int frame : BLOCK_FRAMES) {
            server.on(frame, 22396, book(this::block));
        }
        server.on(3885, 22397, book((req, a, b, out) -> out.add(blockWaiting(req, b))));
        server.on(3885, 22399, book(this::blockCancel));
        server.on(3886, 22398, (req, s, out) -> out.add(blockQuotes(req)));
        // booked orders
        server.on(2940, 20130, book((req, a, b, out) -> out.add(stockInfo(req, a))));
        server.on(2940, 20131, book(this::booking));
        server.on(2940, 20132, book((req, a, b, out) -> out.add(bookings(req, b))));
        server.on(2940, 20133, book(this::cancelBooking));
        // reserved message
        server.on(2601, 22480, book((req, a, b, out) -> out.add(Reply.ctrl(req, 1).put(36850, 0, b.reservedMessage))));
        server.on(2601, 22481, book(this::setReservedMessage));
    }

    private void readData() {
        try {
            String today = today();
            for (String line : Files.readAllLines(server.dataFile("othertrade.txt"), StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                switch (f[0]) {
                case "R":
                    repos.put(f[1], new Product(f[1], f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4]),
                            Double.parseDouble(f[5])));
                    break;
                case "Q":
                    quoteProducts.put(f[1], new Product(f[1], f[2], 17, Integer.parseInt(f[3]), Double.parseDouble(f[4])));
                    break;
                case "N":
                    neeq.put(f[1], new Product(f[1], f[2], 0, 0, Double.parseDouble(f[3])));
                    break;
                default:
                    Accounts.Account a = server.accounts().account(f[1]);
                    if (a != null) {
                        a.othertrade.read(f, f.length > 7 ? LocalDate.now().plusDays(Integer.parseInt(f[7])).format(DAY) : today);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("data/othertrade.txt", e);
        }
    }

    /** Pays back the repo loans and quote contracts that are due, and sends the bookings due. */
    private void settle(Accounts.Account a, OtherTradeBook b) {
        String today = today();
        for (OtherTradeBook.RepoLoan l : b.repoLoans) {
            if (!l.settled && l.usableDay.compareTo(today) <= 0) {
                l.settled = true;
                a.cash += l.amount + l.interest(yearDays(l.code));
            }
        }
        for (OtherTradeBook.QuoteContract c : b.quoteContracts) {
            boolean early = !c.earlyDay.isEmpty() && c.earlyDay.compareTo(today) <= 0;
            if (c.state.equals("未到期") && (c.end.compareTo(today) <= 0 || early)) {
                int days = early ? daysBetween(c.start, c.earlyDay) : c.days;
                double rate = early ? c.rate / 2 : c.rate;
                a.cash += c.amount + round2(c.amount * rate / 100 * days / 365);
                c.state = early ? "已提前购回" : "已到期";
            }
        }
        for (OtherTradeBook.Booking k : b.bookings) {
            if (k.state.equals("待发送") && k.day.compareTo(today) <= 0) {
                Object placed = placeOrder(a, k.code, k.side, k.price, k.shares);
                k.state = placed instanceof Accounts.Order ? "已发送（合同编号" + ((Accounts.Order) placed).id + "）"
                        : "发送失败：" + placed;
            }
        }
    }

    // ---- treasury reverse repo ----

    private int yearDays(String code) {
        Product p = repos.get(code);
        return p != null && p.market == 17 ? 360 : 365;
    }

    /** The repo products as instruments of the stock list, in the bond market of their exchange (19, 35). */
    List<Market.Stock> repoInstruments() {
        List<Market.Stock> list = new ArrayList<>();
        for (Product p : repos.values()) {
            list.add(new Market.Stock(p.code, p.market == 17 ? 19 : 35, p.name, p.value, 0, 0, 0, 0, p.name));
        }
        return list;
    }

    /**
     * A repo product as an instrument of the quote pages (its order book), in its market's step, or null: its rate is
     * the best bid (买1), so its price is a step above it.
     */
    Market.Stock repoInstrument(String code) {
        Product p = repos.get(code);
        if (p == null) {
            return null;
        }
        double step = p.market == 17 ? 0.005 : 0.001;
        return new Market.Stock(p.code, p.market == 17 ? 19 : 35, p.name, p.value, Double.MAX_VALUE, 0, step,
                t -> p.value + step, null, 0);
    }

    private Reply repoTable(ClientRequest req) {
        String type = req.param("type");
        int market = "SHANGHAI_BOND".equals(type) ? 17 : 33;
        double base = market == 17 ? 100000 : 1000;
        Reply table = Reply.table(req, market == 17 ? "上海国债逆回购" : "深圳国债逆回购")
                .column(55, "品种").column(10, "年化收益率").column(36015, "计息天数")
                .column(market == 17 ? 36016 : 36017, market == 17 ? "十万元收益" : "千元收益").column(4, "代码");
        int n = 0;
        for (Product p : repos.values()) {
            if (p.market == market) {
                double income = base * p.value / 100 * p.days / (market == 17 ? 360 : 365);
                table.row(new String[] {p.name, String.format(Locale.ROOT, "%.3f", p.value), Integer.toString(p.days),
                    money(income), p.code}, new int[] {Reply.NONE, Reply.RED, Reply.NONE, Reply.RED, Reply.NONE});
                n++;
            }
        }
        return table.attribute(34056, n);
    }

    private Reply repoQuote(ClientRequest req) {
        Product p = repos.get(req.ctrl(2102));
        if (p == null) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "没有该回购品种：" + req.ctrl(2102));
        }
        LocalDate today = LocalDate.now();
        LocalDate usable = today.plusDays(p.days);
        return Reply.ctrl(req, 1)
                .put(3036, 0, String.format(Locale.ROOT, "%.6f", fee(p, 1)))
                .put(3037, 0, Integer.toString(p.days))
                .put(3038, 0, usable.format(DAY))
                .put(3039, 0, usable.plusDays(1).format(DAY))
                .put(3040, 0, today.format(DAY))
                .put(3041, 0, Integer.toString(p.days));
    }

    /** The fee of lending: 0.001% a day of the amount, at most 0.03%. */
    private static double fee(Product p, double amount) {
        return amount * Math.min(0.00001 * p.days, 0.0003);
    }

    private void repoOrder(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        Product p = repos.get(req.ctrl(2102));
        if ("4514".equals(req.param("reqctrl"))) {
            if (p != null) {
                out.add(Reply.ctrl(req, 1).put(2127, 0, "最新收益率\n" + String.format(Locale.ROOT, "%.3f", p.value)));
            }
            return;
        }
        double rate = parseDouble(req.ctrl(2127));
        double amount = parseDouble(req.ctrl(36659));
        double unit = p != null && p.market == 17 ? 100000 : 1000;
        String refusal = null;
        if (p == null) {
            refusal = "没有该回购品种：" + req.ctrl(2102);
        } else if (rate <= 0) {
            refusal = "年化收益率有误";
        } else if (amount < unit || amount % unit != 0) {
            refusal = "借出金额须为" + (long) unit + "元的整数倍";
        } else if (amount + fee(p, amount) > a.cash + 1e-6) {
            refusal = "可用资金不足";
        }
        if (refusal != null) {
            b.pendingRepo = null;
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", refusal));
            return;
        }
        Pending pending = new Pending();
        pending.code = p.code;
        pending.name = p.name;
        pending.price = rate;
        pending.amount = amount;
        b.pendingRepo = pending;
        out.add(Reply.text(req, TEXT_CONFIRM, "借出确认", "品种：" + p.name + "（" + p.code + "）\n年化收益率："
                + String.format(Locale.ROOT, "%.3f", rate) + "%\n借出金额：" + money(amount) + "元\n手续费："
                + money(fee(p, amount)) + "元\n\n您确定要借出吗？"));
    }

    private void repoConfirm(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        Pending pending = b.pendingRepo;
        b.pendingRepo = null;
        if (pending == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", "没有待确认的委托"));
            return;
        }
        Product p = repos.get(pending.code);
        if (pending.price > p.value + 1e-9) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", "委托收益率高于当前最高买入收益率 "
                    + String.format(Locale.ROOT, "%.3f", p.value) + "%，未能成交"));
            return;
        }
        double fee = round2(fee(p, pending.amount));
        if (pending.amount + fee > a.cash + 1e-6) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", "可用资金不足"));
            return;
        }
        LocalDate today = LocalDate.now();
        OtherTradeBook.RepoLoan loan = new OtherTradeBook.RepoLoan(nextId++, p.code, p.name, pending.amount, p.value,
                p.days, fee, today.format(DAY), today.plusDays(p.days).format(DAY));
        b.repoLoans.add(loan);
        a.cash -= pending.amount + fee;
        // the lending is a sell of the product at the yield (100 yuan a unit), filled at once
        Accounts.Order order = new Accounts.Order(a.orders.size() + 1, p.code, 2, p.value, (long) (pending.amount / 100));
        order.state = 1;
        a.orders.add(order);
        a.deals.add(new Accounts.Deal(order.id, p.code, 2, p.value, order.shares));
        out.add(Reply.text(req, TEXT_REPO_DONE, "委托成功", "借出成功，合同编号：" + loan.id + "，成交收益率 "
                + String.format(Locale.ROOT, "%.3f", p.value) + "%，到期本息 " + money(loan.amount + loan.interest(yearDays(p.code)))
                + " 元将于 " + loan.usableDay + " 到账"));
    }

    // ---- quote repo ----

    private Reply quoteProducts(ClientRequest req) {
        Reply table = Reply.table(req, "报价回购产品").column(2102, "产品代码").column(2103, "产品名称")
                .column(36752, "期限(天)").column(36821, "年收益率(%)");
        for (Product p : quoteProducts.values()) {
            table.row(new String[] {p.code, p.name, Integer.toString(p.days), String.format(Locale.ROOT, "%.2f", p.value)}, null);
        }
        return table.attribute(34056, quoteProducts.size());
    }

    private void quoteProduct(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        Product p = quoteProducts.get(req.ctrl(2102));
        if (p == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", "没有该报价回购产品：" + req.ctrl(2102)));
            return;
        }
        out.add(Reply.ctrl(req, 1).put(2102, 0, p.code).put(2103, 0, p.name)
                .put(36821, 0, String.format(Locale.ROOT, "%.2f", p.value)).put(36752, 0, Integer.toString(p.days))
                .put(36625, 0, money(a.cash)));
    }

    private void quoteOrder(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        Product p = quoteProducts.get(req.ctrl(2102));
        double amount = parseDouble(req.ctrl(2126));
        String early = req.ctrl(36634) == null ? "" : req.ctrl(36634);
        String today = today();
        String end = LocalDate.now().plusDays(p == null ? 0 : p.days).format(DAY);
        String refusal = null;
        if (p == null) {
            refusal = "没有该报价回购产品：" + req.ctrl(2102);
        } else if (amount < QUOTE_MIN || amount % QUOTE_MIN != 0) {
            refusal = "购买金额须为" + QUOTE_MIN + "元的整数倍";
        } else if (amount > a.cash + 1e-6) {
            refusal = "可用资金不足";
        } else if (!early.isEmpty() && (early.compareTo(today) <= 0 || early.compareTo(end) >= 0)) {
            refusal = "预约购回日期须在今天之后、到期日之前";
        }
        if (refusal != null) {
            b.pendingQuote = null;
            b.applications.add(new OtherTradeBook.Application(today, time(), "报价回购买入", req.ctrl(2102),
                    p == null ? "" : p.name, Math.max(amount, 0), "", "失败：" + refusal));
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", refusal));
            return;
        }
        Pending pending = new Pending();
        pending.code = p.code;
        pending.name = p.name;
        pending.amount = amount;
        pending.day = early;
        b.pendingQuote = pending;
        out.add(Reply.text(req, TEXT_CONFIRM, "报价回购确认", "产品：" + p.name + "（" + p.code + "）\n期限：" + p.days
                + "天\n年收益率：" + String.format(Locale.ROOT, "%.2f", p.value) + "%\n购买金额：" + money(amount) + "元"
                + (early.isEmpty() ? "" : "\n预约购回日：" + early) + "\n\n您确定要购买吗？"));
    }

    private void quoteConfirm(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        Pending pending = b.pendingQuote;
        b.pendingQuote = null;
        if (pending == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", "没有待确认的委托"));
            return;
        }
        Product p = quoteProducts.get(pending.code);
        if (pending.amount > a.cash + 1e-6) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", "可用资金不足"));
            return;
        }
        LocalDate today = LocalDate.now();
        String id = String.format(Locale.ROOT, "BJ%06d", nextId++);
        b.quoteContracts.add(new OtherTradeBook.QuoteContract(id, p.code, p.name, pending.amount, p.value, p.days,
                today.format(DAY), today.plusDays(p.days).format(DAY), pending.day));
        a.cash -= pending.amount;
        b.applications.add(new OtherTradeBook.Application(today.format(DAY), time(), "报价回购买入", p.code, p.name,
                pending.amount, id, "成功"));
        if (!pending.day.isEmpty()) {
            b.applications.add(new OtherTradeBook.Application(today.format(DAY), time(), "预约提前购回", p.code, p.name,
                    pending.amount, id, "已预约 " + pending.day));
        }
        out.add(Reply.text(req, TEXT_DONE, "委托成功", "报价回购买入成功，合同编号：" + id + "，到期日 "
                + today.plusDays(p.days).format(DAY)));
    }

    private Reply quoteContracts(ClientRequest req, OtherTradeBook b) {
        Reply table = Reply.table(req, "全部合约").column(2135, "合同编号").column(2102, "产品代码").column(2103, "产品名称")
                .column(2126, "金额").column(36821, "年收益率(%)").column(36752, "期限(天)").column(36640, "起始日期")
                .column(36641, "到期日期").column(36634, "预约购回日").column(2105, "状态");
        for (OtherTradeBook.QuoteContract c : b.quoteContracts) {
            table.row(new String[] {c.id, c.code, c.name, money(c.amount), String.format(Locale.ROOT, "%.2f", c.rate),
                Integer.toString(c.days), c.start, c.end, c.earlyDay, c.state}, null);
        }
        return table.attribute(34056, b.quoteContracts.size());
    }

    /** The bonds pledged for the open contracts: 1 bond (100 yuan face) per 100 yuan lent. */
    private Reply quotePledges(ClientRequest req, OtherTradeBook b) {
        Reply table = Reply.table(req, "质押券").column(2135, "合同编号").column(2102, "质押券代码")
                .column(2103, "质押券名称").column(2126, "质押数量(张)").column(2129, "质押金额");
        int n = 0;
        for (OtherTradeBook.QuoteContract c : b.quoteContracts) {
            if (c.state.equals("未到期")) {
                long bonds = (long) Math.ceil(c.amount / 100);
                table.row(new String[] {c.id, "019547", "16国债19", Long.toString(bonds), money(bonds * 100.0)}, null);
                n++;
            }
        }
        return table.attribute(34056, n);
    }

    private Reply quoteApplications(ClientRequest req, OtherTradeBook b, String from, String to, String title) {
        Reply table = Reply.table(req, title).column(2141, "日期").column(2142, "时间").column(2109, "业务名称")
                .column(2102, "产品代码").column(2103, "产品名称").column(2126, "金额").column(2135, "合同编号")
                .column(2105, "结果");
        int n = 0;
        for (int i = b.applications.size() - 1; i >= 0; i--) {
            OtherTradeBook.Application x = b.applications.get(i);
            if (WeituoHandler.inRange(x.day, from, to)) {
                table.row(new String[] {x.day, x.time, x.business, x.code, x.name, money(x.amount), x.contract, x.result}, null);
                n++;
            }
        }
        return table.attribute(34056, n);
    }

    private Reply quoteDeals(ClientRequest req, OtherTradeBook b) {
        Reply table = Reply.table(req, "成交查询").column(2142, "成交时间").column(2109, "业务名称").column(2102, "产品代码")
                .column(2103, "产品名称").column(2126, "成交金额").column(36821, "年收益率(%)").column(2135, "合同编号");
        int n = 0;
        String today = today();
        for (OtherTradeBook.Application x : b.applications) {
            if (x.day.equals(today) && x.result.equals("成功")) {
                OtherTradeBook.QuoteContract c = null;
                for (OtherTradeBook.QuoteContract k : b.quoteContracts) {
                    if (k.id.equals(x.contract)) {
                        c = k;
                    }
                }
                table.row(new String[] {x.time, x.business, x.code, x.name, money(x.amount),
                    c == null ? "" : String.format(Locale.ROOT, "%.2f", c.rate), x.contract}, null);
                n++;
            }
        }
        return table.attribute(34056, n);
    }

    // ---- new shares ----

    private List<String[]> newShareLines() throws IOException {
        List<String[]> list = new ArrayList<>();
        for (String line : Files.readAllLines(server.dataFile("newshares.txt"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                list.add(line.split("\\|"));
            }
        }
        return list;
    }

    private String[] newShareLine(String code) throws IOException {
        for (String[] f : newShareLines()) {
            if (f[0].equals(code)) {
                return f;
            }
        }
        return null;
    }

    /** The quota of each market: {Shanghai, Shenzhen} shares, from the holdings' market value. */
    private long[] quotaOf(Accounts.Account a) {
        double sh = 0;
        double sz = 0;
        for (Accounts.Holding h : a.holdings.values()) {
            Market.Stock s = server.market().stock(h.code);
            if (s != null) {
                double value = (h.shares + WeituoHandler.frozenShares(a, h.code)) * s.price();
                if (s.marketId == 17) {
                    sh += value;
                } else {
                    sz += value;
                }
            }
        }
        return new long[] {(long) (sh / 10000) * 1000, (long) (sz / 5000) * 500};
    }

    private Reply quota(ClientRequest req, Accounts.Account a) {
        long[] q = quotaOf(a);
        return Reply.table(req, "新股申购额度").column(2171, "股东账户").column(2121, "申购额度")
                .row(new String[] {"上海A股", Long.toString(q[0])}, null)
                .row(new String[] {"深圳A股", Long.toString(q[1])}, null)
                .attribute(34056, 2);
    }

    private Reply newShares(ClientRequest req) throws IOException {
        Reply table = Reply.table(req, "今日新股").column(2102, "申购代码").column(2103, "证券名称")
                .column(2127, "发行价格").column(2131, "申购上限").column(2108, "交易市场").column(2141, "申购日期");
        List<String[]> list = newShareLines();
        for (String[] f : list) {
            table.row(new String[] {f[0], f[1], money(Double.parseDouble(f[2])), f[4],
                "17".equals(f[3]) ? "上海A股" : "深圳A股", today()}, null);
        }
        return table.attribute(34056, list.size());
    }

    private static long unitOf(int market) {
        return market == 17 ? 1000 : 500;
    }

    private boolean subscribedToday(OtherTradeBook b, String code) {
        for (OtherTradeBook.Subscription s : b.subscriptions) {
            if (s.code.equals(code) && s.day.equals(today())) {
                return true;
            }
        }
        return false;
    }

    /** What the account may subscribe of the share: its limit within the quota, once a day. */
    private long subscribable(Accounts.Account a, OtherTradeBook b, String[] f) {
        if (subscribedToday(b, f[0])) {
            return 0;
        }
        int market = Integer.parseInt(f[3]);
        long quota = quotaOf(a)[market == 17 ? 0 : 1];
        return Math.min(Long.parseLong(f[4]), quota) / unitOf(market) * unitOf(market);
    }

    private void newShare(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) throws IOException {
        String[] f = newShareLine(req.ctrl(2102));
        if (f == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", "今日无此新股：" + req.ctrl(2102)));
            return;
        }
        out.add(Reply.ctrl(req, 1).put(2102, 0, f[0]).put(2103, 0, f[1]).put(2127, 0, money(Double.parseDouble(f[2])))
                .put(2131, 0, f[4]).put(2130, 0, Long.toString(subscribable(a, b, f)))
                .put(36845, 0, Long.toString(unitOf(Integer.parseInt(f[3])))));
    }

    /** Why the share can't be subscribed at the price and amount, or null. */
    private String subscriptionRefusal(Accounts.Account a, OtherTradeBook b, String[] f, String code, double price,
            long shares) {
        if (f == null) {
            return "今日无此新股：" + code;
        }
        long unit = unitOf(Integer.parseInt(f[3]));
        if (Math.abs(price - Double.parseDouble(f[2])) > 1e-6) {
            return "申购价格应为发行价格 " + money(Double.parseDouble(f[2]));
        }
        if (subscribedToday(b, f[0])) {
            return "同一新股只能申购一次";
        }
        if (shares <= 0 || shares % unit != 0) {
            return "申购数量应为" + unit + "股的整数倍";
        }
        if (shares > subscribable(a, b, f)) {
            return "申购数量超过可申购数量 " + subscribable(a, b, f) + " 股";
        }
        return null;
    }

    private void subscribe(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) throws IOException {
        String code = req.ctrl(2102);
        String[] f = newShareLine(code);
        double price = parseDouble(req.ctrl(2127));
        long shares = parseLong(req.ctrl(36615));
        String refusal = subscriptionRefusal(a, b, f, code, price, shares);
        if (refusal != null) {
            b.pendingSubscription = null;
            out.add(Reply.text(req, TEXT_REFUSED, "申购失败", refusal));
            return;
        }
        Pending pending = new Pending();
        pending.code = f[0];
        pending.name = f[1];
        pending.price = price;
        pending.shares = shares;
        pending.market = Integer.parseInt(f[3]);
        b.pendingSubscription = pending;
        out.add(Reply.text(req, TEXT_CONFIRM_ORDER, "申购确认", "申购代码：" + f[0] + "\n证券名称：" + f[1] + "\n申购价格："
                + money(price) + "\n申购数量：" + shares + "股\n\n您确定要申购吗？"));
    }

    private OtherTradeBook.Subscription record(OtherTradeBook b, String code, String name, int market, long shares) {
        OtherTradeBook.Subscription s = new OtherTradeBook.Subscription(today(), code, name, market, shares, nextAllotment);
        nextAllotment += shares / unitOf(market);
        b.subscriptions.add(s);
        return s;
    }

    private void confirmSubscription(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out)
            throws IOException {
        Pending p = b.pendingSubscription;
        b.pendingSubscription = null;
        if (p == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "申购失败", "没有待确认的申购"));
            return;
        }
        String refusal = subscriptionRefusal(a, b, newShareLine(p.code), p.code, p.price, p.shares);
        if (refusal != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "申购失败", refusal));
            return;
        }
        OtherTradeBook.Subscription s = record(b, p.code, p.name, p.market, p.shares);
        out.add(Reply.text(req, TEXT_DONE, "申购成功", "申购委托已提交：" + s.name + "（" + s.code + "）" + s.shares
                + "股，起始配号 " + s.firstNumber));
    }

    private void subscribeSeveral(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out)
            throws IOException {
        String[] codes = split(req.ctrl(2102));
        String[] prices = split(req.ctrl(2127));
        String[] amounts = split(req.ctrl(36615));
        StringBuilder text = new StringBuilder();
        int done = 0;
        for (int i = 0; i < codes.length; i++) {
            String[] f = newShareLine(codes[i]);
            double price = i < prices.length ? parseDouble(prices[i]) : 0;
            long shares = i < amounts.length ? parseLong(amounts[i]) : 0;
            String refusal = subscriptionRefusal(a, b, f, codes[i], price, shares);
            String name = f == null ? codes[i] : f[1];
            if (refusal == null) {
                OtherTradeBook.Subscription s = record(b, f[0], f[1], Integer.parseInt(f[3]), shares);
                // listed with today's orders as subscribed, as a buy of a new share's code is
                Accounts.Order o = new Accounts.Order(a.orders.size() + 1, f[0], 1, price, shares);
                o.state = 3;
                a.orders.add(o);
                text.append(name).append("：申购").append(shares).append("股成功，起始配号 ").append(s.firstNumber).append('\n');
                done++;
            } else {
                text.append(name).append("：").append(refusal).append('\n');
            }
        }
        if (codes.length == 0) {
            text.append("没有选择申购的新股");
        }
        out.add(Reply.text(req, done > 0 ? TEXT_DONE : TEXT_REFUSED, done > 0 ? "申购结果" : "申购失败",
                text.toString().trim()));
    }

    private Reply lotDetails(ClientRequest req, OtherTradeBook b) {
        Reply table = Reply.table(req, "中签明细").column(2108, "交易市场").column(2141, "日期").column(2102, "证券代码")
                .column(2103, "证券名称").column(2126, "申购数量").column(2128, "中签数量").column(36848, "缴款数量")
                .column(36849, "放弃数量").column(2105, "状态");
        int n = 0;
        for (OtherTradeBook.Lot l : b.lots) {
            table.row(new String[] {marketName(l.market), l.day, l.code, l.name, "", Long.toString(l.won),
                Long.toString(l.paid), Long.toString(l.givenUp), l.state()}, null);
            n++;
        }
        for (int i = b.subscriptions.size() - 1; i >= 0; i--) {
            OtherTradeBook.Subscription s = b.subscriptions.get(i);
            table.row(new String[] {marketName(s.market), s.day, s.code, s.name, Long.toString(s.shares), "0", "0", "0",
                "待公布中签"}, null);
            n++;
        }
        return table.attribute(34056, n);
    }

    private static String marketName(int market) {
        return market == 17 ? "上海A股" : "深圳A股";
    }

    private static double due(OtherTradeBook b) {
        double due = 0;
        for (OtherTradeBook.Lot l : b.lots) {
            due += l.open() * l.price;
        }
        return due;
    }

    private Reply lotsToPay(ClientRequest req, OtherTradeBook b) {
        Reply table = Reply.table(req, "中签缴款").column(2102, "证券代码").column(2103, "证券名称")
                .column(2128, "中签数量").column(2127, "发行价格").column(2129, "应缴金额").column(2141, "中签日期");
        int n = 0;
        for (OtherTradeBook.Lot l : b.lots) {
            if (l.paid == 0 && l.open() > 0) {
                table.row(new String[] {l.code, l.name, Long.toString(l.open()), money(l.price), money(l.open() * l.price),
                    l.day}, null);
                n++;
            }
        }
        return table.attribute(34056, n);
    }

    /** Lots to give up (any open shares) or to pay late (paid in part). */
    private Reply lotsFor(ClientRequest req, OtherTradeBook b, boolean late) {
        Reply table = Reply.table(req, late ? "资金补缴" : "放弃认购").column(2102, "证券代码").column(2103, "证券名称")
                .column(2945, "交易市场").column(2128, "中签数量").column(2199, late ? "可补缴数量" : "可放弃数量")
                .column(2129, late ? "补缴金额" : "放弃金额").column(2105, "状态");
        int n = 0;
        for (OtherTradeBook.Lot l : b.lots) {
            if (l.open() > 0 && (!late || l.paid > 0)) {
                table.row(new String[] {l.code, l.name, marketName(l.market), Long.toString(l.won), Long.toString(l.open()),
                    money(l.open() * l.price), l.state()}, null);
                n++;
            }
        }
        return table.attribute(34056, n);
    }

    /** Payment (jk, bj: the cash goes) or giving up (fq) of lots' shares. */
    private void settleLots(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        String business = req.ctrl(36847);
        String[] codes = split(req.ctrl(2102));
        String[] amounts = split(req.ctrl(36615));
        boolean pay = "jk".equals(business) || "bj".equals(business);
        String refusal = null;
        double cash = 0;
        if (codes.length == 0 || codes.length != amounts.length) {
            refusal = "请选择中签记录并输入数量";
        }
        for (int i = 0; refusal == null && i < codes.length; i++) {
            OtherTradeBook.Lot l = b.lot(codes[i]);
            long n = parseLong(amounts[i]);
            if (l == null) {
                refusal = "没有该中签记录：" + codes[i];
            } else if (n <= 0 || n > l.open()) {
                refusal = l.name + "的数量须在1至" + l.open() + "股之间";
            } else if ("bj".equals(business) && l.paid == 0) {
                refusal = l.name + "尚未缴款，请先办理中签缴款";
            }
            if (l != null) {
                cash += n * l.price;
            }
        }
        if (refusal == null && pay && cash > a.cash + 1e-6) {
            refusal = "可用资金不足，需缴款 " + money(cash) + " 元";
        }
        if (refusal != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "办理失败", refusal));
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < codes.length; i++) {
            OtherTradeBook.Lot l = b.lot(codes[i]);
            long n = parseLong(amounts[i]);
            if (pay) {
                l.paid += n;
                a.cash -= n * l.price;
            } else {
                l.givenUp += n;
            }
            text.append(l.name).append(pay ? "：缴款" : "：放弃认购").append(n).append("股\n");
        }
        out.add(Reply.text(req, TEXT_DONE, "办理成功", text.toString().trim()));
    }

    // ---- ordinary orders (batch orders, bookings) ----

    /** Places an ordinary order as the A-share order does; the order, or why not. */
    private Object placeOrder(Accounts.Account a, String code, int side, double price, long shares) {
        Market.Stock stock = server.market().stock(code);
        if (stock == null) {
            return "证券代码不存在：" + code;
        }
        if (shares <= 0 || (side == 1 && shares % 100 != 0)) {
            return "委托数量有误";
        }
        if (price > stock.limitUp() + 1e-6 || price < stock.limitDown() - 1e-6) {
            return "委托价格超出涨跌停范围（" + money(stock.limitDown()) + "-" + money(stock.limitUp()) + "）";
        }
        if (side == 1 && price * shares + WeituoHandler.commission(price * shares) > a.cash + 1e-6) {
            return "可用资金不足";
        }
        if (side == 2 && (a.holdings.get(code) == null || a.holdings.get(code).shares < shares)) {
            return "可卖股份不足";
        }
        Accounts.Order o = new Accounts.Order(a.orders.size() + 1, code, side, price, shares);
        a.orders.add(o);
        if (side == 1) {
            a.cash -= price * shares;
        } else {
            a.holdings.get(code).shares -= shares;
        }
        double now = stock.price();
        if (side == 1 ? price >= now : price <= now) {
            WeituoHandler.fill(a, o, now);
        }
        return o;
    }

    private Reply batch(ClientRequest req, Accounts.Account a, OtherTradeBook b, int side) {
        if (req.ctrl(2102) == null) {
            Pending p = b.pendingBatch;
            b.pendingBatch = null;
            if (p == null || p.side != side) {
                return Reply.text(req, TEXT_REFUSED, "委托失败", "没有待确认的批量委托");
            }
            List<Integer> ids = new ArrayList<>();
            String refusal = null;
            for (int i = 0; i < p.count && refusal == null; i++) {
                Object placed = placeOrder(a, p.code, side, p.price, p.shares);
                if (placed instanceof Accounts.Order) {
                    ids.add(((Accounts.Order) placed).id);
                } else {
                    refusal = (String) placed;
                }
            }
            if (ids.isEmpty()) {
                return Reply.text(req, TEXT_REFUSED, "委托失败", refusal);
            }
            return Reply.text(req, TEXT_DONE, "委托成功", "批量委托已提交 " + ids.size() + " 笔，合同编号 " + ids.get(0)
                    + (ids.size() > 1 ? "-" + ids.get(ids.size() - 1) : "")
                    + (refusal == null ? "" : "；其余委托失败：" + refusal));
        }
        String code = req.ctrl(2102);
        double price = parseDouble(req.ctrl(2127));
        long shares = parseLong(req.ctrl(2126));
        int count = (int) parseLong(req.ctrl(36660));
        Market.Stock stock = server.market().stock(code);
        String refusal = null;
        if (stock == null) {
            refusal = "证券代码不存在：" + code;
        } else if (count < 2 || count > 10) {
            refusal = "委托笔数须为2至10笔";
        } else if (shares <= 0 || (side == 1 && shares % 100 != 0)) {
            refusal = "委托数量有误";
        } else if (price > stock.limitUp() + 1e-6 || price < stock.limitDown() - 1e-6) {
            refusal = "委托价格超出涨跌停范围（" + money(stock.limitDown()) + "-" + money(stock.limitUp()) + "）";
        } else if (side == 1 && count * (price * shares + WeituoHandler.commission(price * shares)) > a.cash + 1e-6) {
            refusal = "可用资金不足";
        } else if (side == 2 && (a.holdings.get(code) == null || a.holdings.get(code).shares < shares * count)) {
            refusal = "可卖股份不足";
        }
        if (refusal != null) {
            b.pendingBatch = null;
            return Reply.text(req, TEXT_REFUSED, "委托失败", refusal);
        }
        Pending p = new Pending();
        p.code = code;
        p.price = price;
        p.shares = shares;
        p.count = count;
        p.side = side;
        b.pendingBatch = p;
        return Reply.text(req, TEXT_CONFIRM_ORDER, "批量委托确认", (side == 1 ? "批量买入 " : "批量卖出 ") + stock.name
                + " " + count + " 笔，每笔 " + shares + " 股，价格 " + money(price));
    }

    private Reply cancelAll(ClientRequest req, Accounts.Account a) {
        int n = 0;
        for (Accounts.Order o : a.orders) {
            if (o.state == 0) {
                o.state = 2;
                if (o.side == 1) {
                    a.cash += o.price * o.shares;
                } else {
                    Accounts.Holding h = a.holdings.get(o.code);
                    if (h != null) {
                        h.shares += o.shares;
                    }
                }
                n++;
            }
        }
        if (n == 0) {
            return Reply.text(req, TEXT_CANCEL_REFUSED, "批量撤单", "没有可撤销的委托");
        }
        return Reply.text(req, TEXT_CANCELLED, "批量撤单", "撤单成功，共撤销 " + n + " 笔委托");
    }

    private Reply stockInfo(ClientRequest req, Accounts.Account a) {
        Market.Stock s = server.market().stock(req.ctrl(2102));
        if (s == null) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "证券代码不存在：" + req.ctrl(2102));
        }
        return Reply.ctrl(req, 1).put(2102, 0, s.code).put(2103, 0, s.name).put(3616, 0, money(s.price()))
                .put(69, 0, money(s.limitUp())).put(70, 0, money(s.limitDown()));
    }

    private void booking(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        String code = req.ctrl(2102);
        Market.Stock s = server.market().stock(code);
        double price = parseDouble(req.ctrl(2127));
        long shares = parseLong(req.ctrl(2126));
        int side = (int) parseLong(req.ctrl(36640));
        String day = req.ctrl(36634) == null ? "" : req.ctrl(36634);
        String refusal = null;
        if (s == null) {
            refusal = "证券代码不存在：" + code;
        } else if (side != 1 && side != 2) {
            refusal = "委托方向有误";
        } else if (shares <= 0 || (side == 1 && shares % 100 != 0)) {
            refusal = "委托数量有误";
        } else if (price <= 0) {
            refusal = "委托价格有误";
        } else if (!day.matches("\\d{8}") || day.compareTo(today()) < 0) {
            refusal = "预约日期不能早于今天";
        }
        if (refusal != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "预约失败", refusal));
            return;
        }
        OtherTradeBook.Booking k = new OtherTradeBook.Booking(nextId++, code, side, price, shares, day);
        b.bookings.add(k);
        out.add(Reply.text(req, TEXT_DONE, "预约成功", "预约委托已受理，预约编号：" + k.id + "，将于 " + day
                + " 开盘后发送"));
    }

    private Reply bookings(ClientRequest req, OtherTradeBook b) {
        Reply table = Reply.table(req, "预约委托").column(2135, "预约编号").column(36634, "委托日期").column(2109, "操作")
                .column(2102, "证券代码").column(2103, "证券名称").column(2127, "委托价格").column(2126, "委托数量")
                .column(2105, "状态");
        for (int i = b.bookings.size() - 1; i >= 0; i--) {
            OtherTradeBook.Booking k = b.bookings.get(i);
            table.row(new String[] {Integer.toString(k.id), k.day, k.side == 1 ? "买入" : "卖出", k.code, stockName(k.code),
                money(k.price), Long.toString(k.shares), k.state}, null);
        }
        return table.attribute(34056, b.bookings.size());
    }

    private void cancelBooking(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        for (OtherTradeBook.Booking k : b.bookings) {
            if (Integer.toString(k.id).equals(req.ctrl(2135))) {
                if (!k.state.equals("待发送")) {
                    out.add(Reply.text(req, TEXT_CANCEL_REFUSED, "撤销失败", "该预约委托" + k.state + "，不能撤销"));
                    return;
                }
                k.state = "已撤销";
                out.add(Reply.text(req, TEXT_CANCELLED, "撤销成功", "预约委托 " + k.id + " 已撤销"));
                return;
            }
        }
        out.add(Reply.text(req, TEXT_CANCEL_REFUSED, "撤销失败", "预约编号不存在"));
    }

    private String stockName(String code) {
        Market.Stock s = server.market().stock(code);
        return s == null ? code : s.name;
    }

    // ---- NEEQ ----

    private long neeqShares(OtherTradeBook b, String code) {
        OtherTradeBook.NeeqHolding h = b.neeqHoldings.get(code);
        return h == null ? 0 : h.shares;
    }

    private void neeqStock(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        Product p = neeq.get(req.ctrl(2102));
        if (p == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", "证券代码不存在：" + req.ctrl(2102)));
            return;
        }
        int kind = (int) parseLong(req.ctrl(36640));
        boolean buy = kind == 0 || kind % 2 == 1;
        long most = buy ? (long) (a.cash / p.value / NEEQ_LOT) * NEEQ_LOT : neeqShares(b, p.code);
        out.add(Reply.ctrl(req, 1).put(2102, 0, p.code).put(2103, 0, p.name).put(3616, 0, money(p.value))
                .put(36614, 0, (buy ? "可买" : "可卖") + "\n" + most + "\n股"));
    }

    private void neeqOrder(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        Product p = neeq.get(req.ctrl(2102));
        int kind = (int) parseLong(req.ctrl(36640));
        double price = parseDouble(req.ctrl(2127));
        long shares = parseLong(req.ctrl(2126));
        String seat = req.ctrl(2219) == null ? "" : req.ctrl(2219);
        String agreement = req.ctrl(36615) == null ? "" : req.ctrl(36615);
        String refusal = null;
        if (p == null) {
            refusal = "证券代码不存在：" + req.ctrl(2102);
        } else if (kind < 1 || kind > 6) {
            refusal = "委托类别有误";
        } else if (price <= 0) {
            refusal = "委托价格有误";
        } else if (shares <= 0 || shares % NEEQ_LOT != 0) {
            refusal = "委托数量须为" + NEEQ_LOT + "股的整数倍";
        } else if ((kind <= 2 || kind >= 5) && !seat.matches("\\d{6}")) {
            refusal = "请输入6位对方席位号";
        } else if (kind >= 5 && agreement.isEmpty()) {
            refusal = "请输入约定号";
        } else if (kind > 2 && kind % 2 == 1 && price * shares > a.cash + 1e-6) {
            refusal = "可用资金不足";
        } else if (kind > 2 && kind % 2 == 0 && shares > neeqShares(b, p.code)) {
            refusal = "可卖股份不足";
        }
        if (refusal != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", refusal));
            return;
        }
        OtherTradeBook.TradeOrder o = new OtherTradeBook.TradeOrder(nextId++, kind, p.code, price, shares, seat, agreement);
        b.neeqOrders.add(o);
        String result = "已报";
        if (o.holds()) {
            hold(a, b, o, p.code);
            boolean fills = kind >= 5 || (o.buy() ? price >= p.value : price <= p.value);
            if (fills) {
                fillNeeq(a, b, o);
                result = "已成交";
            }
        }
        out.add(Reply.text(req, TEXT_DONE, "委托成功", KIND_NAMES[kind - 1] + "委托已提交，合同编号：" + o.id + "，" + result));
    }

    /** Holds the cash of a buy or the shares of a sell (NEEQ). */
    private void hold(Accounts.Account a, OtherTradeBook b, OtherTradeBook.TradeOrder o, String code) {
        if (o.buy()) {
            a.cash -= o.price * o.shares;
        } else {
            b.neeqHoldings.get(code).shares -= o.shares;
        }
    }

    private void fillNeeq(Accounts.Account a, OtherTradeBook b, OtherTradeBook.TradeOrder o) {
        o.state = 1;
        if (o.buy()) {
            OtherTradeBook.NeeqHolding h = b.neeqHoldings.get(o.code);
            if (h == null) {
                b.neeqHoldings.put(o.code, new OtherTradeBook.NeeqHolding(o.code, o.shares, o.price));
            } else {
                h.cost = Math.round((h.cost * h.shares + o.price * o.shares) / (h.shares + o.shares) * 1000) / 1000.0;
                h.shares += o.shares;
            }
        } else {
            a.cash += o.price * o.shares;
            OtherTradeBook.NeeqHolding h = b.neeqHoldings.get(o.code);
            if (h != null && h.shares == 0 && !waitingSell(b.neeqOrders, o.code)) {
                b.neeqHoldings.remove(o.code);
            }
        }
    }

    private static boolean waitingSell(List<OtherTradeBook.TradeOrder> orders, String code) {
        for (OtherTradeBook.TradeOrder o : orders) {
            if (o.state == 0 && o.holds() && !o.buy() && o.code.equals(code)) {
                return true;
            }
        }
        return false;
    }

    private Reply neeqHoldings(ClientRequest req, OtherTradeBook b) {
        Reply table = Reply.table(req, "新三板持仓").column(2102, "证券代码").column(2103, "证券名称")
                .column(2125, "股份余额").column(2124, "可卖数量").column(2147, "成本价").column(3616, "最新价")
                .column(2122, "市值").column(2117, "浮动盈亏");
        for (OtherTradeBook.NeeqHolding h : b.neeqHoldings.values()) {
            Product p = neeq.get(h.code);
            double price = p == null ? h.cost : p.value;
            long held = 0;
            for (OtherTradeBook.TradeOrder o : b.neeqOrders) {
                if (o.state == 0 && o.holds() && !o.buy() && o.code.equals(h.code)) {
                    held += o.shares;
                }
            }
            long total = h.shares + held;
            table.row(new String[] {h.code, p == null ? h.code : p.name, Long.toString(total), Long.toString(h.shares),
                money(h.cost), money(price), money(total * price), money(total * (price - h.cost))},
                new int[] {Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE, Reply.NONE,
                    WeituoHandler.sign(price - h.cost)});
        }
        return table.attribute(34056, b.neeqHoldings.size());
    }

    private Reply neeqOrders(ClientRequest req, OtherTradeBook b) {
        Reply table = Reply.table(req, "新三板当日委托").column(2140, "委托时间").column(36640, "委托类别")
                .column(2102, "证券代码").column(2103, "证券名称").column(2127, "委托价格").column(2126, "委托数量")
                .column(2128, "成交数量").column(2219, "对方席位").column(36615, "约定号").column(2105, "状态")
                .column(2135, "合同编号");
        int n = 0;
        for (int i = b.neeqOrders.size() - 1; i >= 0; i--) {
            OtherTradeBook.TradeOrder o = b.neeqOrders.get(i);
            if (!WeituoHandler.date(o.time).equals(today())) {
                continue;
            }
            Product p = neeq.get(o.code);
            table.row(new String[] {WeituoHandler.time(o.time), KIND_NAMES[o.kind - 1], o.code, p == null ? o.code : p.name,
                money(o.price), Long.toString(o.shares), o.state == 1 ? Long.toString(o.shares) : "0", o.seat, o.agreement,
                stateName(o.state), Integer.toString(o.id)}, null);
            n++;
        }
        return table.attribute(34056, n);
    }

    private static String stateName(int state) {
        return state == 0 ? "已报" : state == 1 ? "已成" : "已撤";
    }

    // ---- block trading ----

    private static int blockKind(int frame) {
        for (int i = 0; i < BLOCK_FRAMES.length; i++) {
            if (BLOCK_FRAMES[i] == frame) {
                return i + 1;
            }
        }
        return 0;
    }

    private void block(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        String reqctrl = req.param("reqctrl");
        int kind = blockKind(req.frameId);
        Market.Stock s = server.market().stock(req.ctrl(2102));
        if ("2026".equals(reqctrl) || "2029".equals(reqctrl)) {
            if (s == null) {
                out.add(Reply.text(req, TEXT_REFUSED, "系统信息", "证券代码不存在：" + req.ctrl(2102)));
                return;
            }
            double price = "2029".equals(reqctrl) ? parseDouble(req.ctrl(2127)) : s.price();
            long most = kind % 2 == 1 ? (price <= 0 ? 0 : (long) (a.cash / price / 100) * 100)
                    : a.holdings.get(s.code) == null ? 0 : a.holdings.get(s.code).shares;
            Reply r = Reply.ctrl(req, 1).put(36614, 0, Long.toString(most));
            if ("2026".equals(reqctrl)) {
                r.put(2102, 0, s.code).put(2103, 0, s.name).put(3616, 0, money(s.price()))
                        .put(69, 0, money(s.limitUp())).put(70, 0, money(s.limitDown()));
            }
            out.add(r);
        } else if ("2025".equals(reqctrl)) {
            blockOrder(req, a, b, kind, s, out);
        } else if ("2028".equals(reqctrl)) {
            blockConfirm(req, a, b, out);
        }
    }

    private void blockOrder(ClientRequest req, Accounts.Account a, OtherTradeBook b, int kind, Market.Stock s,
            List<Reply> out) {
        double price = parseDouble(req.ctrl(2127));
        long shares = parseLong(req.ctrl(2126));
        String seat = req.ctrl(2219) == null ? "" : req.ctrl(2219);
        String agreement = req.ctrl(36615) == null ? "" : req.ctrl(36615);
        boolean buy = kind % 2 == 1;
        String refusal = null;
        if (s == null) {
            refusal = "证券代码不存在：" + req.ctrl(2102);
        } else if (price <= 0 || price > s.limitUp() + 1e-6 || price < s.limitDown() - 1e-6) {
            refusal = "委托价格须在涨跌幅限制内（" + money(s.limitDown()) + "-" + money(s.limitUp()) + "）";
        } else if (shares <= 0 || (shares < BLOCK_MIN_SHARES && price * shares < BLOCK_MIN_AMOUNT)) {
            refusal = "大宗交易单笔申报数量不低于30万股，或者交易金额不低于200万元";
        } else if (kind != 3 && kind != 4 && !seat.matches("\\d{6}")) {
            refusal = "请输入6位对方席位号";
        } else if (kind >= 5 && agreement.isEmpty()) {
            refusal = "请输入约定号";
        } else if (kind > 2 && buy && price * shares + WeituoHandler.commission(price * shares) > a.cash + 1e-6) {
            refusal = "可用资金不足";
        } else if (kind > 2 && !buy && (a.holdings.get(s.code) == null || a.holdings.get(s.code).shares < shares)) {
            refusal = "可卖股份不足";
        }
        if (refusal != null) {
            b.pendingBlock = null;
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", refusal));
            return;
        }
        b.pendingBlock = new OtherTradeBook.TradeOrder(0, kind, s.code, price, shares, seat, agreement);
        out.add(Reply.text(req, TEXT_CONFIRM_ORDER, "大宗交易确认", KIND_NAMES[kind - 1] + "\n证券：" + s.code + " "
                + s.name + "\n价格：" + money(price) + "\n数量：" + shares + "股"
                + (seat.isEmpty() ? "" : "\n对方席位：" + seat) + (agreement.isEmpty() ? "" : "\n约定号：" + agreement)
                + "\n\n您确定要提交吗？"));
    }

    private void blockConfirm(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        OtherTradeBook.TradeOrder p = b.pendingBlock;
        b.pendingBlock = null;
        if (p == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", "没有待确认的委托"));
            return;
        }
        boolean buy = p.buy();
        if (p.holds() && (buy ? p.price * p.shares + WeituoHandler.commission(p.price * p.shares) > a.cash + 1e-6
                : a.holdings.get(p.code) == null || a.holdings.get(p.code).shares < p.shares)) {
            out.add(Reply.text(req, TEXT_REFUSED, "委托失败", buy ? "可用资金不足" : "可卖股份不足"));
            return;
        }
        OtherTradeBook.TradeOrder o = new OtherTradeBook.TradeOrder(nextId++, p.kind, p.code, p.price, p.shares, p.seat,
                p.agreement);
        b.blockOrders.add(o);
        String result = "已报";
        if (o.holds()) {
            if (buy) {
                a.cash -= o.price * o.shares;
            } else {
                a.holdings.get(o.code).shares -= o.shares;
            }
            if (o.kind >= 5) {
                Accounts.Order order = new Accounts.Order(a.orders.size() + 1, o.code, buy ? 1 : 2, o.price, o.shares);
                a.orders.add(order);
                WeituoHandler.fill(a, order, o.price);
                o.state = 1;
                result = "已成交";
            }
        }
        out.add(Reply.text(req, TEXT_DONE, "委托成功", "大宗交易" + KIND_NAMES[o.kind - 1] + "委托已提交，合同编号："
                + o.id + "，" + result));
    }

    private Reply blockWaiting(ClientRequest req, OtherTradeBook b) {
        Reply table = Reply.table(req, "大宗交易撤单").column(2135, "合同编号").column(2140, "委托时间")
                .column(36640, "委托类别").column(2102, "证券代码").column(2103, "证券名称").column(3015, "委托价格")
                .column(3016, "委托数量").column(2219, "对方席位").column(36615, "约定号").column(2105, "状态");
        int n = 0;
        for (int i = b.blockOrders.size() - 1; i >= 0; i--) {
            OtherTradeBook.TradeOrder o = b.blockOrders.get(i);
            if (o.state == 0) {
                table.row(new String[] {Integer.toString(o.id), WeituoHandler.time(o.time), KIND_NAMES[o.kind - 1], o.code,
                    stockName(o.code), money(o.price), Long.toString(o.shares), o.seat, o.agreement, stateName(o.state)}, null);
                n++;
            }
        }
        return table.attribute(34056, n);
    }

    private void blockCancel(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        if ("2027".equals(req.param("reqctrl"))) {
            OtherTradeBook.TradeOrder found = null;
            for (OtherTradeBook.TradeOrder o : b.blockOrders) {
                if (Integer.toString(o.id).equals(req.ctrl(2135)) && o.state == 0) {
                    found = o;
                }
            }
            b.pendingBlockCancel = found;
            if (found == null) {
                out.add(Reply.text(req, TEXT_CANCEL_REFUSED, "撤单失败", "该委托不能撤单"));
                return;
            }
            out.add(Reply.text(req, TEXT_CONFIRM_CANCEL, "撤单确认", "合同编号：" + found.id + "\n"
                    + KIND_NAMES[found.kind - 1] + " " + found.code + " " + stockName(found.code) + "\n价格："
                    + money(found.price) + "  数量：" + found.shares + "股\n\n您确定要撤单吗？"));
            return;
        }
        OtherTradeBook.TradeOrder o = b.pendingBlockCancel;
        b.pendingBlockCancel = null;
        if (o == null || o.state != 0) {
            out.add(Reply.text(req, TEXT_CANCEL_REFUSED, "撤单失败", "没有待确认的撤单"));
            return;
        }
        o.state = 2;
        if (o.holds()) {
            if (o.buy()) {
                a.cash += o.price * o.shares;
            } else {
                Accounts.Holding h = a.holdings.get(o.code);
                if (h != null) {
                    h.shares += o.shares;
                }
            }
        }
        out.add(Reply.text(req, TEXT_CANCELLED, "撤单成功", "撤单成功，合同编号：" + o.id));
    }

    /** The market's block quotes: Y intents, D fixed-price orders (waiting), C today's confirmed deals. */
    private Reply blockQuotes(ClientRequest req) {
        String type = req.ctrl(2102) == null ? "Y" : req.ctrl(2102);
        Reply table = Reply.table(req, "大宗交易行情").column(2102, "证券代码").column(2103, "证券名称")
                .column(36640, "委托类别").column(3015, "价格").column(3016, "数量").column(2219, "对方席位")
                .column(2140, "时间");
        int n = 0;
        for (Accounts.Account a : server.accounts().all()) {
            synchronized (a) {
                for (OtherTradeBook.TradeOrder o : a.othertrade.blockOrders) {
                    boolean shown = "Y".equals(type) ? o.kind <= 2 && o.state == 0
                            : "D".equals(type) ? (o.kind == 3 || o.kind == 4) && o.state == 0
                            : o.kind >= 5 && o.state == 1 && WeituoHandler.date(o.time).equals(today());
                    if (shown) {
                        table.row(new String[] {o.code, stockName(o.code), KIND_NAMES[o.kind - 1], money(o.price),
                            Long.toString(o.shares), o.seat, WeituoHandler.time(o.time)}, null);
                        n++;
                    }
                }
            }
        }
        return table.attribute(34056, n);
    }

    // ---- reserved message ----

    private void setReservedMessage(ClientRequest req, Accounts.Account a, OtherTradeBook b, List<Reply> out) {
        String message = req.ctrl(36850) == null ? "" : req.ctrl(36850).trim();
        if (!a.checkPassword(req.ctrl(36630))) {
            out.add(Reply.text(req, TEXT_REFUSED, "设置失败", "交易密码错误"));
        } else if (message.isEmpty() || message.length() > 20) {
            out.add(Reply.text(req, TEXT_REFUSED, "设置失败", "预留信息须为1至20个字符"));
        } else {
            b.reservedMessage = message;
            out.add(Reply.text(req, TEXT_DONE, "设置成功", "预留信息已设置为：" + message));
        }
    }

    // ---- formats ----

    private static String[] split(String joined) {
        return joined == null || joined.isEmpty() ? new String[0] : joined.split(",");
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int daysBetween(String from, String to) {
        return (int) java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(from, DAY), LocalDate.parse(to, DAY));
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String today() {
        return WeituoHandler.today();
    }

    private static String time() {
        return WeituoHandler.time(System.currentTimeMillis());
    }

    private static String money(double v) {
        return WeituoHandler.money(v);
    }
}
