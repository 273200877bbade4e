/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the pledge-loan
 * (股票质押式回购) requests of the client.
 */
package server;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * The pledge-loan business of the logged-in account ({@link Session#account}, its
 * {@link LoanBook}), computed from the account, its holdings and the market. Without a logged-in
 * account the answer is text 3000. Submissions carry reqctrl=5122 (borrowing and cancelling have
 * their own pages); a text 3008 reports success, 3009 a refusal.
 * <ul>
 * <li>the stocks that can be pledged: the account's holdings that are targets, less the shares
 * pledged or waiting to be; pledge rate 50% (Shanghai), 40% (Shenzhen), 30% (300...); agreement
 * price = the current price. Products (terms): 7, 14, 30, 90, 180 days. Credit line 1,000,000, and
 * no more than the stocks allow;</li>
 * <li>3105|2601/21510 (34566 rzjy|rzkq; rzkq +0.5%): table 2102, 2103, 2121 shares, 2125 rate,
 * 2124 agreement price, 2718 price, 2306 market, plus ctrl 36748 term codes, 36752 days, 36754
 * rates, 36750 kinds, 36818 credit left; 3106/21511: the same stocks (2127, 36830 holding) and ctrl
 * 36813 products, 36805 rates, 36814 largest shares, 36748, 36752;</li>
 * <li>2601/21520 (2102): ctrl 2102, 2124, 2125, 2718; 2601/21526 (2102, 36719 amount): ctrl 2102,
 * 36725 shares needed, 36755 fee, 36756 registration fee; with 36764: 36719 what one share
 * allows;</li>
 * <li>3107/21512 borrow (36676 code, 36748 term code, 36719 amount, 36725 shares): a waiting order
 * that becomes a contract after {@link #SETTLE_MILLIS} (property stub.microloan.settle.ms) unless
 * cancelled (2601/21516, 2135);</li>
 * <li>2601/21515 today's orders (36819=1: the waiting ones), 21519 history (36633..36634), 21540
 * today's done orders: 2135, 2139, 2140, 2109, 2102, 2103, 2126, 2129, 2105;</li>
 * <li>2601/21521 open contracts, 21527 settled ones (dates): 36800, 2102, 2103, 36811, 36801,
 * 36802, 36809, 36803, 36805, 36806 cover ratio, 36807 warning line, 36808 state, 36810 due,
 * 36812 extended;</li>
 * <li>2601/21513 repay (36800, 36822 kind 1 normal 2 early 3 at maturity; ctrl 36810 due, 36823
 * interest, 36824 day, 2129; reqctrl 2129 amount), 21529 extension (contracts; 36800: its
 * products 36813, 36804, 36805, 36826; reqctrl 36804 days), 21530 partial release (36815
 * releasable; reqctrl 36800, 2126), 21517 contracts to add to, 2601/21511 stocks to add, 21539
 * value of an addition (2102, 36790 shares: ctrl 36676), 21518 add (36800, 2102, 2126);</li>
 * <li>2601/21531 pledged positions, 3108/21514 targets (36685 code), 21533 products, 21534
 * additions, 21532 credit table, 21542 credit ctrl, 21541 cash, 21543 the notice;</li>
 * <li>opening: 21525 permissions (table 36733, 36734, 36735; 36732=1: text "0|..." when open;
 * reqctrl 36733 codes), 21538 pre-check (ctrl 36730 0 go on / 2 already open, 36731, 36732
 * level), 21536 level (ctrl 36736), 21522 questions (resource), 21523 answers (32656 "1:A|2:B.."),
 * 21528 knowledge answers, 21524 result (ctrl 36730, 36731, 36732, 36736), 21537 disclosure (ctrl
 * 36737..36740), 21535 details and signing (ctrl 36741..36745).</li>
 * </ul>
 */
final class MicroLoanHandler implements Handler {
    static final int TEXT_LOGIN_FIRST = 3000;
    static final int TEXT_OK = 3008;
    static final int TEXT_REFUSED = 3009;
    static final int RESOURCE_QUESTIONS = 5;
    static final String PERMISSION = "gpzy";
    static final double CREDIT_LINE = 1_000_000;
    static final double MIN_LOAN = 1000;
    static final double WARNING_LINE = 150;
    static final double CLOSING_LINE = 130;
    static final double FEE_RATE = 0.001;
    static final double REGISTRATION_FEE = 0.001;
    static final long SETTLE_MILLIS = Long.getLong("stub.microloan.settle.ms", 60_000L);
    /** The products: code, days, yearly rate %. */
    static final String[] TERM_CODES = {"G07", "G14", "G30", "G90", "G180"};
    static final int[] TERM_DAYS = {7, 14, 30, 90, 180};
    static final double[] TERM_RATES = {6.20, 6.50, 6.80, 7.20, 7.60};
    static final String[] PERMISSION_CODES = {"gpzy", "xezy"};
    static final String[] PERMISSION_NAMES = {"股票质押式回购", "小额股票质押贷款"};
    static final String[] QUESTIONS = {
        "您的年龄是？|A.60岁以上|B.50-60岁|C.36-50岁|D.18-35岁",
        "您的家庭年收入是？|A.10万元以下|B.10-50万元|C.50-100万元|D.100万元以上",
        "您的投资经验有多少年？|A.没有经验|B.1-3年|C.3-5年|D.5年以上",
        "您能承受的最大投资损失是？|A.不能有损失|B.10%以内|C.10%-30%|D.30%以上",
        "您的投资目标是？|A.保本|B.稳定收益|C.较高收益|D.高收益",
    };
    static final String[] KNOWLEDGE = {
        "股票质押式回购中，履约保障比低于预警线时应当？|A.不必处理|B.补充质押或提前还款|C.卖出全部股票|D.以上都不对",
        "质押的股票在质押期间能否卖出？|A.可以随时卖出|B.不能卖出|C.只能卖出一半|D.由券商决定",
    };
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.ROOT);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.ROOT);

    private StubServer server;

    interface LoanRoute {
        void handle(ClientRequest req, Accounts.Account account, LoanBook book, List<Reply> out);
    }

    private Route loan(LoanRoute route) {
        return (req, s, out) -> {
            Accounts.Account a = s.account;
            if (a == null) {
                out.add(Reply.text(req, TEXT_LOGIN_FIRST, "系统信息", "请先登录交易账户"));
                return;
            }
            synchronized (a) {
                settle(a);
                route.handle(req, a, a.loans, out);
            }
        };
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on(3105, 21510, loan(this::products));
        server.on(2601, 21510, loan(this::products));
        server.on(3106, 21511, loan(this::productsByShares));
        server.on(2601, 21520, loan(this::price));
        server.on(2601, 21526, loan(this::fee));
        server.on(3107, 21512, loan(this::borrow));
        server.on(2601, 21515, loan((req, a, b, out) -> out.add(orders(req, b, "1".equals(req.ctrl(36819))
                ? o -> o.state == LoanBook.WAITING && o.time.toLocalDate().equals(LocalDate.now())
                : o -> o.time.toLocalDate().equals(LocalDate.now())))));
        server.on(2601, 21519, loan((req, a, b, out) -> {
            String from = req.ctrl(36633);
            String to = req.ctrl(36634);
            out.add(orders(req, b, o -> inRange(o.time.toLocalDate(), from, to)));
        }));
        server.on(2601, 21540, loan((req, a, b, out) -> out.add(orders(req, b,
                o -> o.state == LoanBook.DONE && o.time.toLocalDate().equals(LocalDate.now())))));
        server.on(2601, 21516, loan(this::cancel));
        server.on(2601, 21521, loan((req, a, b, out) -> out.add(contracts(req, a, b, c -> c.closed == null))));
        server.on(2601, 21527, loan((req, a, b, out) -> {
            String from = req.ctrl(36633);
            String to = req.ctrl(36634);
            out.add(contracts(req, a, b, c -> c.closed != null && inRange(c.closed, from, to)));
        }));
        server.on(2601, 21513, loan(this::repay));
        server.on(2601, 21529, loan(this::extend));
        server.on(2601, 21530, loan(this::release));
        server.on(2601, 21517, loan(this::contractsToAdd));
        server.on(2601, 21511, loan(this::stocksToAdd));
        server.on(2601, 21539, loan(this::valueOfAddition));
        server.on(2601, 21518, loan(this::addPledge));
        server.on(2601, 21531, loan(this::positions));
        server.on(3108, 21514, loan(this::targets));
        server.on(2601, 21533, loan((req, a, b, out) -> out.add(terms(req))));
        server.on(2601, 21534, loan(this::additions));
        server.on(2601, 21532, loan((req, a, b, out) -> out.add(creditTable(req, a, b))));
        server.on(2601, 21542, loan(this::creditCtrl));
        server.on(2601, 21541, loan(this::cash));
        server.on(2601, 21543, loan((req, a, b, out) -> out.add(Reply.text(req, 0, "业务须知",
                "股票质押式回购是指符合条件的融入方以所持有的股票质押，向融出方融入资金，并约定在未来返还资金、"
                        + "解除质押的交易。质押期间质押股票不能卖出；履约保障比低于预警线时须补充质押或提前还款，"
                        + "低于最低线时证券公司可处置质押股票。"))));
        server.on(2601, 21525, loan(this::permissions));
        server.on(3105, 21538, loan(this::precheck));
        server.on(2601, 21538, loan(this::precheck));
        server.on(2601, 21536, loan((req, a, b, out) -> out.add(Reply.ctrl(req, 1)
                .put(36736, 0, b.riskLevel == null ? "" : b.riskLevel))));
        // 21522/21523 are the risk test of every paper (BrokerHandler, registered before this one):
        // this handler answers the pledge-loan papers (21522: ctrl 32656, 21523: ctrl 32657)
        server.on(2601, 21522, ownPaper(32656, server.route(2601, 21522), loan(this::questions)));
        server.on(2601, 21523, ownPaper(32657, server.route(2601, 21523),
                loan((req, a, b, out) -> answers(req, b, out, false))));
        server.on(2601, 21528, loan((req, a, b, out) -> answers(req, b, out, true)));
        server.on(2601, 21524, loan(this::riskResult));
        server.on(2601, 21537, loan(this::disclosure));
        server.on(2601, 21535, loan(this::details));
    }

    /** The pledge-loan papers' requests go to {@code own}, the other papers' to {@code other}. */
    private static Route ownPaper(int paperCtrl, Route other, Route own) {
        return (req, s, out) -> {
            String paper = req.ctrl(paperCtrl);
            if (other == null || "microloan_risk_param".equals(paper) || "microloan_abo_param".equals(paper)) {
                own.handle(req, s, out);
            } else {
                other.handle(req, s, out);
            }
        };
    }

    // ---- prices and the stocks that can be pledged ----

    static double pledgeRate(Market.Stock stock) {
        if (stock.code.startsWith("300")) {
            return 0.3;
        }
        return stock.marketId == 17 ? 0.5 : 0.4;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private double price(String code) {
        Market.Stock s = server.market().stock(code);
        return s == null ? 0 : round2(s.price());
    }

    private String name(String code) {
        Market.Stock s = server.market().stock(code);
        return s == null ? code : s.name;
    }

    /** The code of a stock given by code or name, or null. */
    private String codeOf(String codeOrName) {
        if (codeOrName == null) {
            return null;
        }
        if (server.market().stock(codeOrName) != null) {
            return codeOrName;
        }
        for (Market.Stock s : server.market().stocks()) {
            if (s.name.equals(codeOrName)) {
                return s.code;
            }
        }
        return null;
    }

    /** Shares of a stock pledged by open contracts or waiting borrowings. */
    private static long pledged(LoanBook b, String code) {
        long n = 0;
        for (LoanBook.Contract c : b.contracts) {
            if (c.closed != null) {
                continue;
            }
            if (c.code.equals(code)) {
                n += c.shares;
            }
            for (LoanBook.Supplement s : c.supplements) {
                if (s.code.equals(code)) {
                    n += s.shares;
                }
            }
        }
        for (LoanBook.LoanOrder o : b.orders) {
            if (o.state == LoanBook.WAITING && o.kind.equals(LoanBook.BORROW) && o.code.equals(code)) {
                n += o.shares;
            }
        }
        return n;
    }

    /** Shares of a holding that can still be pledged. */
    private static long freeShares(Accounts.Account a, String code) {
        Accounts.Holding h = a.holdings.get(code);
        return h == null ? 0 : Math.max(h.shares - pledged(a.loans, code), 0);
    }

    /** The holdings that can be pledged (targets with free shares). */
    private List<Market.Stock> pledgeable(Accounts.Account a) {
        List<Market.Stock> list = new ArrayList<>();
        for (Accounts.Holding h : a.holdings.values()) {
            Market.Stock s = server.market().stock(h.code);
            if (s != null && freeShares(a, h.code) > 0) {
                list.add(s);
            }
        }
        return list;
    }

    /** What the open contracts owe: principal left plus the interest so far. */
    private static double owed(LoanBook b) {
        double sum = 0;
        for (LoanBook.Contract c : b.contracts) {
            if (c.closed == null) {
                sum += c.principalLeft() + interest(c, LocalDate.now());
            }
        }
        return sum;
    }

    private static double principalOut(LoanBook b) {
        double sum = 0;
        for (LoanBook.Contract c : b.contracts) {
            if (c.closed == null) {
                sum += c.principalLeft();
            }
        }
        for (LoanBook.LoanOrder o : b.orders) {
            if (o.state == LoanBook.WAITING && o.kind.equals(LoanBook.BORROW)) {
                sum += o.amount;
            }
        }
        return sum;
    }

    /**
     * The interest of a contract up to a day (at most to the due day): from its start (at least one
     * day), or after a repayment from the day that it paid the interest to.
     */
    static double interest(LoanBook.Contract c, LocalDate day) {
        LocalDate end = day.isAfter(c.due) ? c.due : day;
        long days = c.paidTo == null ? Math.max(1, ChronoUnit.DAYS.between(c.start, end))
                : Math.max(0, ChronoUnit.DAYS.between(c.paidTo, end));
        return round2(c.principalLeft() * c.rate * days / 36000.0);
    }

    /** Credit left: the line less what is out, and no more than the free shares allow. */
    private double creditLeft(Accounts.Account a) {
        double byShares = 0;
        for (Market.Stock s : pledgeable(a)) {
            byShares += freeShares(a, s.code) * price(s.code) * pledgeRate(s);
        }
        return round2(Math.max(Math.min(CREDIT_LINE - principalOut(a.loans), byShares), 0));
    }

    /** The value pledged by a contract at today's prices. */
    private double pledgeValue(LoanBook.Contract c) {
        double v = c.shares * price(c.code);
        for (LoanBook.Supplement s : c.supplements) {
            v += s.shares * price(s.code);
        }
        return round2(v);
    }

    /** Cover ratio (%) of a contract: pledged value / what it owes. */
    private double coverRatio(LoanBook.Contract c) {
        double owes = c.principalLeft() + interest(c, LocalDate.now());
        return owes <= 0 ? 0 : round2(pledgeValue(c) / owes * 100);
    }

    private String state(LoanBook.Contract c) {
        LocalDate today = LocalDate.now();
        if (c.closed != null) {
            return "已了结";
        } else if (today.isAfter(c.due)) {
            return "已逾期";
        } else if (today.equals(c.due)) {
            return "已到期";
        } else if (coverRatio(c) < WARNING_LINE) {
            return "低于触发线";
        }
        return "未到期";
    }

    private static boolean inRange(LocalDate day, String from, String to) {
        String d = day.format(DAY);
        return (from == null || d.compareTo(from) >= 0) && (to == null || d.compareTo(to) <= 0);
    }

    /** Waiting borrowings older than the settling time become contracts; the loans are paid out. */
    private static void settle(Accounts.Account a) {
        LoanBook b = a.loans;
        LocalDateTime limit = LocalDateTime.now().minusNanos(SETTLE_MILLIS * 1_000_000L);
        for (LoanBook.LoanOrder o : b.orders) {
            if (o.state == LoanBook.WAITING && o.kind.equals(LoanBook.BORROW) && !o.time.isAfter(limit)) {
                o.state = LoanBook.DONE;
                LocalDate day = o.time.toLocalDate();
                LoanBook.Contract c = new LoanBook.Contract(b.newContractNo(), o.code, o.shares, o.amount, o.rate,
                        o.termDays, day, day.plusDays(o.termDays));
                o.contractNo = c.no;
                b.contracts.add(c);
                a.cash = round2(a.cash + o.amount);
            }
        }
    }

    // ---- borrowing ----

    private int termIndex(String code) {
        for (int i = 0; i < TERM_CODES.length; i++) {
            if (TERM_CODES[i].equals(code)) {
                return i;
            }
        }
        return -1;
    }

    private void products(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        Reply table = Reply.table(req, "可质押证券").column(2102, "证券代码").column(2103, "证券名称")
                .column(2121, "可质押股数").column(2125, "质押率").column(2124, "协议价").column(2718, "现价")
                .column(2306, "市场");
        for (Market.Stock s : pledgeable(a)) {
            table.row(new String[] {s.code, s.name, String.valueOf(freeShares(a, s.code)),
                Math.round(pledgeRate(s) * 100) + "%", money(price(s.code)), money(price(s.code)),
                String.valueOf(s.marketId)}, null);
        }
        out.add(table);
        double extra = "rzkq".equals(req.ctrl(34566)) ? 0.5 : 0;
        String[] rates = new String[TERM_RATES.length];
        String[] days = new String[TERM_DAYS.length];
        String[] kinds = new String[TERM_DAYS.length];
        for (int i = 0; i < rates.length; i++) {
            rates[i] = String.format(Locale.ROOT, "%.2f%%", TERM_RATES[i] + extra);
            days[i] = String.valueOf(TERM_DAYS[i]);
            kinds[i] = "1";
        }
        out.add(Reply.ctrl(req, TERM_CODES.length).put(36748, 0, String.join("|", TERM_CODES))
                .put(36752, 0, String.join("|", days)).put(36754, 0, String.join("|", rates))
                .put(36750, 0, String.join("|", kinds)).put(36818, 0, money(creditLeft(a))));
    }

    private void productsByShares(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        Reply table = Reply.table(req, "可质押证券").column(2102, "证券代码").column(2103, "证券名称")
                .column(2127, "现价").column(2124, "协议价").column(2125, "质押率").column(2121, "可质押股数")
                .column(36830, "持仓股数");
        for (Market.Stock s : pledgeable(a)) {
            table.row(new String[] {s.code, s.name, money(price(s.code)), money(price(s.code)),
                Math.round(pledgeRate(s) * 100) + "%", String.valueOf(freeShares(a, s.code)),
                String.valueOf(a.holdings.get(s.code).shares)}, null);
        }
        out.add(table);
        String[] rates = new String[TERM_RATES.length];
        String[] days = new String[TERM_DAYS.length];
        String[] max = new String[TERM_DAYS.length];
        for (int i = 0; i < rates.length; i++) {
            rates[i] = String.format(Locale.ROOT, "%.2f", TERM_RATES[i]);
            days[i] = String.valueOf(TERM_DAYS[i]);
            max[i] = "1000000";
        }
        out.add(Reply.ctrl(req, TERM_CODES.length).put(36813, 0, String.join("|", TERM_CODES))
                .put(36805, 0, String.join("|", rates)).put(36814, 0, String.join("|", max))
                .put(36748, 0, String.join("|", TERM_CODES)).put(36752, 0, String.join("|", days)));
    }

    private void price(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        Market.Stock s = server.market().stock(req.ctrl(2102));
        if (s == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "提示", "该证券不是质押标的证券"));
            return;
        }
        out.add(Reply.ctrl(req, 1).put(2102, 0, s.code).put(2124, 0, money(price(s.code)))
                .put(2125, 0, Math.round(pledgeRate(s) * 100) + "%").put(2718, 0, money(price(s.code))));
    }

    private void fee(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        Market.Stock s = server.market().stock(req.ctrl(2102));
        if (s == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "提示", "该证券不是质押标的证券"));
            return;
        }
        double perShare = price(s.code) * pledgeRate(s);
        if (req.ctrl(36764) != null) {
            out.add(Reply.ctrl(req, 1).put(2102, 0, s.code).put(36719, 0, money(perShare)));
            return;
        }
        double amount = parse(req.ctrl(36719));
        long shares = perShare <= 0 ? 0 : (long) Math.ceil(amount / perShare / 100) * 100;
        out.add(Reply.ctrl(req, 1).put(2102, 0, s.code).put(36725, 0, String.valueOf(shares))
                .put(36755, 0, money(amount * FEE_RATE)).put(36756, 0, money(shares * REGISTRATION_FEE)));
    }

    static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static long parseLong(String v) {
        try {
            return (long) Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void borrow(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        String code = codeOf(req.ctrl(36676));
        int term = termIndex(req.ctrl(36748));
        double amount = round2(parse(req.ctrl(36719)));
        long shares = parseLong(req.ctrl(36725));
        String refusal = null;
        if (!b.opened.contains(PERMISSION)) {
            refusal = "您尚未开通股票质押式回购业务";
        } else if (code == null) {
            refusal = "该证券不是质押标的证券";
        } else if (term < 0) {
            refusal = "借款期限有误";
        } else if (amount < MIN_LOAN) {
            refusal = "借款金额不能低于" + money(MIN_LOAN) + "元";
        } else if (shares <= 0 || shares > freeShares(a, code)) {
            refusal = "可质押股数不足";
        } else if (shares * price(code) * pledgeRate(server.market().stock(code)) + 0.005 < amount) {
            refusal = "质押股数不足以借入该金额";
        } else if (amount > creditLeft(a) + 0.005) {
            refusal = "借款金额超过可借金额";
        }
        if (refusal != null) {
            out.add(Reply.text(req, TEXT_REFUSED, "借款", name(code == null ? "" : code) + " " + refusal));
            return;
        }
        LoanBook.LoanOrder o = new LoanBook.LoanOrder(b.newOrderNo(), LoanBook.BORROW, code, shares, amount,
                LocalDateTime.now(), LoanBook.WAITING);
        o.termDays = TERM_DAYS[term];
        o.rate = TERM_RATES[term] + ("rzkq".equals(req.ctrl(34566)) ? 0.5 : 0);
        b.orders.add(o);
        out.add(Reply.text(req, TEXT_OK, "借款", name(code) + " 借款" + money(amount) + "元委托已提交，委托编号" + o.no));
    }

    private void cancel(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        long no = parseLong(req.ctrl(2135));
        for (LoanBook.LoanOrder o : b.orders) {
            if (o.no == no) {
                if (o.state != LoanBook.WAITING) {
                    out.add(Reply.text(req, TEXT_REFUSED, "撤单", "委托" + no + "已成交或已撤销，不能撤单"));
                } else {
                    o.state = LoanBook.CANCELLED;
                    out.add(Reply.text(req, TEXT_OK, "撤单", "委托" + no + "撤单成功"));
                }
                return;
            }
        }
        out.add(Reply.text(req, TEXT_REFUSED, "撤单", "委托" + no + "不存在"));
    }

    interface OrderFilter {
        boolean accept(LoanBook.LoanOrder o);
    }

    private Reply orders(ClientRequest req, LoanBook b, OrderFilter filter) {
        Reply table = Reply.table(req, "委托").column(2135, "委托编号").column(2139, "委托日期").column(2140, "委托时间")
                .column(2109, "业务类型").column(2102, "证券代码").column(2103, "证券名称").column(2126, "数量")
                .column(2129, "金额").column(2105, "状态");
        for (int i = b.orders.size() - 1; i >= 0; i--) {
            LoanBook.LoanOrder o = b.orders.get(i);
            if (filter.accept(o)) {
                table.row(new String[] {String.valueOf(o.no), o.time.format(DAY), o.time.format(TIME), o.kind, o.code,
                    name(o.code), String.valueOf(o.shares), money(o.amount),
                    o.state == LoanBook.WAITING ? "已报" : o.state == LoanBook.DONE ? "已成" : "已撤"}, null);
            }
        }
        return table;
    }

    // ---- contracts ----

    interface ContractFilter {
        boolean accept(LoanBook.Contract c);
    }

    private Reply contracts(ClientRequest req, Accounts.Account a, LoanBook b, ContractFilter filter) {
        Reply table = Reply.table(req, "合约").column(36800, "合同编号").column(2102, "证券代码").column(2103, "证券名称")
                .column(36811, "质押股数").column(36801, "借款金额").column(36802, "已还金额").column(36809, "起始日")
                .column(36803, "到期日").column(36805, "年利率").column(36806, "履约保障比").column(36807, "预警线")
                .column(36808, "合同状态").column(36810, "应还金额").column(36812, "延期");
        for (LoanBook.Contract c : b.contracts) {
            if (filter.accept(c)) {
                table.row(new String[] {c.no, c.code, name(c.code), String.valueOf(c.shares), money(c.amount),
                    money(c.repaid), c.start.format(DAY), c.due.format(DAY), String.format(Locale.ROOT, "%.2f%%", c.rate),
                    c.closed == null ? String.format(Locale.ROOT, "%.2f%%", coverRatio(c)) : "--",
                    String.format(Locale.ROOT, "%.0f%%", WARNING_LINE), state(c),
                    c.closed == null ? money(c.principalLeft() + interest(c, c.due)) : "0.00", c.extended ? "1" : "0"},
                        null);
            }
        }
        return table;
    }

    private LoanBook.Contract openContract(LoanBook b, String no) {
        LoanBook.Contract c = no == null ? null : b.contract(no);
        return c == null || c.closed != null ? null : c;
    }

    private void repay(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        LoanBook.Contract c = openContract(b, req.ctrl(36800));
        if (c == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "还款", "该合约不存在或已了结"));
            return;
        }
        LocalDate today = LocalDate.now();
        int kind = (int) parseLong(req.ctrl(36822));
        LocalDate paidTo = kind == 3 || !today.isBefore(c.due) ? c.due : today;
        double interest = interest(c, paidTo);
        double due = round2(c.principalLeft() + interest);
        if (req.param("reqctrl") == null) {
            out.add(Reply.ctrl(req, 1).put(36800, 0, c.no).put(36810, 0, money(due)).put(36823, 0, money(interest))
                    .put(36824, 0, today.format(DAY)).put(2129, 0, money(due)));
            return;
        }
        double amount = round2(parse(req.ctrl(2129)));
        if (kind == 3 && today.isBefore(c.due)) {
            out.add(Reply.text(req, TEXT_REFUSED, "还款", "合约尚未到期，请选择提前还款"));
        } else if (amount <= interest) {
            out.add(Reply.text(req, TEXT_REFUSED, "还款", "还款金额不能低于应还利息" + money(interest) + "元"));
        } else if (amount > due + 0.005) {
            out.add(Reply.text(req, TEXT_REFUSED, "还款", "还款金额超过应还金额" + money(due) + "元"));
        } else if (amount > a.cash + 0.005) {
            out.add(Reply.text(req, TEXT_REFUSED, "还款", "可用资金不足"));
        } else {
            a.cash = round2(a.cash - amount);
            c.repaid = round2(c.repaid + amount - interest);
            c.paidTo = paidTo;
            b.orders.add(new LoanBook.LoanOrder(b.newOrderNo(), LoanBook.REPAY, c.code, 0, amount, LocalDateTime.now(),
                    LoanBook.DONE));
            boolean settled = c.principalLeft() < 0.005;
            if (settled) {
                c.closed = today;
            }
            out.add(Reply.text(req, TEXT_OK, "还款", "合约" + c.no + "还款" + money(amount) + "元成功"
                    + (settled ? "，合约已了结，质押股票已解除质押" : "")));
        }
    }

    private void extend(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        LocalDate today = LocalDate.now();
        if (req.ctrl(36800) == null) {
            Reply table = Reply.table(req, "可延期合约").column(36800, "合同编号").column(2102, "证券代码")
                    .column(2103, "证券名称").column(36801, "借款金额").column(36803, "到期日");
            for (LoanBook.Contract c : b.contracts) {
                if (c.closed == null && !c.extended) {
                    table.row(new String[] {c.no, c.code, name(c.code), money(c.amount), c.due.format(DAY)}, null);
                }
            }
            out.add(table);
            return;
        }
        LoanBook.Contract c = openContract(b, req.ctrl(36800));
        if (c == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "延期", "该合约不存在或已了结"));
            return;
        }
        if (req.param("reqctrl") == null) {
            Reply table = Reply.table(req, "延期产品").column(36813, "产品代码").column(36804, "期限(天)")
                    .column(36805, "年利率").column(36826, "延期后到期日");
            for (int i = 0; i < TERM_DAYS.length && !c.extended; i++) {
                if (TERM_DAYS[i] <= 90) {
                    table.row(new String[] {TERM_CODES[i], String.valueOf(TERM_DAYS[i]),
                        String.format(Locale.ROOT, "%.2f%%", TERM_RATES[i]), c.due.plusDays(TERM_DAYS[i]).format(DAY)}, null);
                }
            }
            out.add(table);
            return;
        }
        int days = (int) parseLong(req.ctrl(36804));
        long left = ChronoUnit.DAYS.between(today, c.due);
        if (c.extended) {
            out.add(Reply.text(req, TEXT_REFUSED, "延期", "该合约已延期过，不能再次延期"));
        } else if (left > 7 || left < 0) {
            out.add(Reply.text(req, TEXT_REFUSED, "延期", "合约到期前7天内方可申请延期"));
        } else if (days <= 0 || days > 90) {
            out.add(Reply.text(req, TEXT_REFUSED, "延期", "延期期限有误"));
        } else {
            c.due = c.due.plusDays(days);
            c.extended = true;
            b.orders.add(new LoanBook.LoanOrder(b.newOrderNo(), LoanBook.EXTEND, c.code, 0, c.principalLeft(),
                    LocalDateTime.now(), LoanBook.DONE));
            out.add(Reply.text(req, TEXT_OK, "延期", "合约" + c.no + "延期成功，新的到期日为" + c.due.format(DAY)));
        }
    }

    /** Shares of a contract's own stock that can be released with the ratio staying at the warning line. */
    private long releasable(LoanBook.Contract c) {
        double owes = c.principalLeft() + interest(c, LocalDate.now());
        double spare = pledgeValue(c) - owes * WARNING_LINE / 100;
        double p = price(c.code);
        if (spare <= 0 || p <= 0) {
            return 0;
        }
        return Math.min(c.shares, (long) (spare / p / 100) * 100);
    }

    private void release(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        if (req.param("reqctrl") == null) {
            String only = req.ctrl(36800);
            Reply table = Reply.table(req, "部分解除质押").column(36800, "合同编号").column(2102, "证券代码")
                    .column(2103, "证券名称").column(36811, "质押股数").column(36815, "可解除股数")
                    .column(36806, "履约保障比");
            for (LoanBook.Contract c : b.contracts) {
                if (c.closed == null && (only == null || only.equals(c.no))) {
                    table.row(new String[] {c.no, c.code, name(c.code), String.valueOf(c.shares),
                        String.valueOf(releasable(c)), String.format(Locale.ROOT, "%.2f%%", coverRatio(c))}, null);
                }
            }
            out.add(table);
            return;
        }
        LoanBook.Contract c = openContract(b, req.ctrl(36800));
        long shares = parseLong(req.ctrl(2126));
        if (c == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "部分解除质押", "该合约不存在或已了结"));
        } else if (shares <= 0 || shares > releasable(c)) {
            out.add(Reply.text(req, TEXT_REFUSED, "部分解除质押", "解除股数超过可解除股数" + releasable(c) + "股"));
        } else {
            c.shares -= shares;
            b.orders.add(new LoanBook.LoanOrder(b.newOrderNo(), LoanBook.RELEASE, c.code, shares, 0, LocalDateTime.now(),
                    LoanBook.DONE));
            out.add(Reply.text(req, TEXT_OK, "部分解除质押", "合约" + c.no + "解除质押" + shares + "股成功"));
        }
    }

    // ---- adding pledge ----

    private void contractsToAdd(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        Reply table = Reply.table(req, "补充质押合约").column(36800, "合同编号").column(2102, "证券代码")
                .column(2103, "证券名称").column(36811, "质押股数").column(2127, "现价").column(2129, "质押市值")
                .column(36827, "借款余额").column(36806, "履约保障比").column(36807, "预警线").column(36829, "需补充市值")
                .column(36831, "业务类型").column(2125, "质押率");
        for (LoanBook.Contract c : b.contracts) {
            if (c.closed == null) {
                double owes = round2(c.principalLeft() + interest(c, LocalDate.now()));
                double needed = Math.max(round2(owes * WARNING_LINE / 100 - pledgeValue(c)), 0);
                table.row(new String[] {c.no, c.code, name(c.code), String.valueOf(c.shares), money(price(c.code)),
                    money(pledgeValue(c)), money(owes), String.format(Locale.ROOT, "%.2f%%", coverRatio(c)),
                    String.format(Locale.ROOT, "%.0f%%", WARNING_LINE), money(needed), "",
                    Math.round(pledgeRate(server.market().stock(c.code)) * 100) + "%"}, null);
            }
        }
        out.add(table);
    }

    private void stocksToAdd(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        Reply table = Reply.table(req, "可补充证券").column(2102, "证券代码").column(2103, "证券名称")
                .column(2125, "质押率").column(2124, "协议价").column(36815, "可质押股数");
        for (Market.Stock s : pledgeable(a)) {
            table.row(new String[] {s.code, s.name, Math.round(pledgeRate(s) * 100) + "%", money(price(s.code)),
                String.valueOf(freeShares(a, s.code))}, null);
        }
        out.add(table);
    }

    private void valueOfAddition(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        String code = codeOf(req.ctrl(2102));
        long shares = parseLong(req.ctrl(36790));
        out.add(Reply.ctrl(req, 1).put(36676, 0, money(code == null ? 0 : shares * price(code))));
    }

    private void addPledge(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        LoanBook.Contract c = openContract(b, req.ctrl(36800));
        String code = codeOf(req.ctrl(2102));
        long shares = parseLong(req.ctrl(2126));
        if (c == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "补充质押", "该合约不存在或已了结"));
        } else if (code == null || shares <= 0 || shares > freeShares(a, code)) {
            out.add(Reply.text(req, TEXT_REFUSED, "补充质押", name(code == null ? "" : code) + " 可质押股数不足"));
        } else {
            c.supplements.add(new LoanBook.Supplement(code, shares, LocalDate.now()));
            b.orders.add(new LoanBook.LoanOrder(b.newOrderNo(), LoanBook.ADD_PLEDGE, code, shares, shares * price(code),
                    LocalDateTime.now(), LoanBook.DONE));
            out.add(Reply.text(req, TEXT_OK, "补充质押", "合约" + c.no + "补充质押" + name(code) + shares + "股成功"));
        }
    }

    private void additions(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        Reply table = Reply.table(req, "补充质押明细").column(36800, "合同编号").column(36813, "借款产品")
                .column(2103, "证券名称").column(2102, "证券代码").column(2126, "补充股数").column(2139, "补充日期");
        for (LoanBook.Contract c : b.contracts) {
            for (LoanBook.Supplement s : c.supplements) {
                table.row(new String[] {c.no, c.termDays + "天", name(s.code), s.code, String.valueOf(s.shares),
                    s.day.format(DAY)}, null);
            }
        }
        out.add(table);
    }

    // ---- queries ----

    private void positions(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        Reply table = Reply.table(req, "质押持仓").column(2102, "证券代码").column(2103, "证券名称")
                .column(36811, "质押股数").column(2127, "现价").column(2129, "质押市值").column(36800, "合同编号");
        for (LoanBook.Contract c : b.contracts) {
            if (c.closed != null) {
                continue;
            }
            table.row(new String[] {c.code, name(c.code), String.valueOf(c.shares), money(price(c.code)),
                money(c.shares * price(c.code)), c.no}, null);
            for (LoanBook.Supplement s : c.supplements) {
                table.row(new String[] {s.code, name(s.code), String.valueOf(s.shares), money(price(s.code)),
                    money(s.shares * price(s.code)), c.no}, null);
            }
        }
        out.add(table);
    }

    private void targets(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        String only = req.ctrl(36685);
        Reply table = Reply.table(req, "标的证券").column(2102, "证券代码").column(2103, "证券名称")
                .column(2125, "质押率").column(2124, "协议价").column(2718, "现价");
        for (Market.Stock s : server.market().stocks()) {
            if (only == null || only.equals(s.code)) {
                table.row(new String[] {s.code, s.name, Math.round(pledgeRate(s) * 100) + "%", money(price(s.code)),
                    money(price(s.code))}, null);
            }
        }
        out.add(table);
    }

    private static Reply terms(ClientRequest req) {
        Reply table = Reply.table(req, "产品期限利率").column(36813, "产品代码").column(36804, "期限(天)")
                .column(36805, "年利率").column(36814, "最低借款金额");
        for (int i = 0; i < TERM_CODES.length; i++) {
            table.row(new String[] {TERM_CODES[i], String.valueOf(TERM_DAYS[i]),
                String.format(Locale.ROOT, "%.2f%%", TERM_RATES[i]), money(MIN_LOAN)}, null);
        }
        return table;
    }

    private Reply creditTable(ClientRequest req, Accounts.Account a, LoanBook b) {
        return Reply.table(req, "授信额度").column(36816, "授信额度").column(36817, "已用额度").column(36818, "可用额度")
                .column(36821, "待还本息")
                .row(new String[] {money(CREDIT_LINE), money(principalOut(b)), money(creditLeft(a)), money(owed(b))}, null);
    }

    private void creditCtrl(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        out.add(Reply.ctrl(req, 1).put(36816, 0, money(CREDIT_LINE)).put(36817, 0, money(principalOut(b)))
                .put(36818, 0, money(creditLeft(a))).put(36821, 0, money(owed(b))));
    }

    private void cash(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        double value = 0;
        double interest = 0;
        for (LoanBook.Contract c : b.contracts) {
            if (c.closed == null) {
                value += pledgeValue(c);
                interest += interest(c, LocalDate.now());
            }
        }
        out.add(Reply.table(req, "资金").column(36823, "资金余额").column(36801, "借款余额").column(36810, "应还利息")
                .column(2129, "质押市值")
                .row(new String[] {money(a.cash), money(principalOut(b)), money(interest), money(value)}, null));
    }

    // ---- opening the business ----

    private void permissions(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        if ("1".equals(req.ctrl(36732))) {
            boolean open = b.opened.contains(PERMISSION);
            out.add(Reply.text(req, 0, "股票质押", open ? "0|已开通" : "1|未开通"));
            return;
        }
        if (req.param("reqctrl") != null) {
            String codes = req.ctrl(36733) == null ? "" : req.ctrl(36733);
            if (b.riskLevel == null || "保守型".equals(b.riskLevel)) {
                out.add(Reply.text(req, TEXT_REFUSED, "权限开通", "您的风险承受能力不符合要求，请先完成风险测评"));
            } else if (!b.signed) {
                out.add(Reply.text(req, TEXT_REFUSED, "权限开通", "请先确认信息并签署业务协议"));
            } else {
                List<String> done = new ArrayList<>();
                for (String code : codes.split("\\|")) {
                    for (int i = 0; i < PERMISSION_CODES.length; i++) {
                        if (PERMISSION_CODES[i].equals(code) && b.opened.add(code)) {
                            done.add(PERMISSION_NAMES[i]);
                        }
                    }
                }
                out.add(done.isEmpty() ? Reply.text(req, TEXT_REFUSED, "权限开通", "没有需要开通的权限")
                        : Reply.text(req, TEXT_OK, "权限开通", String.join("、", done) + "权限开通成功"));
            }
            return;
        }
        Reply table = Reply.table(req, "业务权限").column(36733, "权限代码").column(36734, "权限名称").column(36735, "状态");
        for (int i = 0; i < PERMISSION_CODES.length; i++) {
            table.row(new String[] {PERMISSION_CODES[i], PERMISSION_NAMES[i],
                b.opened.contains(PERMISSION_CODES[i]) ? "已开通" : "未开通"}, null);
        }
        out.add(table);
    }

    private void precheck(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        boolean open = b.opened.contains(PERMISSION);
        out.add(Reply.ctrl(req, 1).put(36730, 0, open ? "2" : "0")
                .put(36731, 0, open ? "您已开通股票质押式回购业务，无需重复开通" : "您的账户符合开通条件")
                .put(36732, 0, b.riskLevel == null ? "" : b.riskLevel));
    }

    private void questions(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        String[] set = "microloan_abo_param".equals(req.ctrl(32656)) ? KNOWLEDGE : QUESTIONS;
        StringBuilder json = new StringBuilder("{\"questions\":[");
        for (int i = 0; i < set.length; i++) {
            String[] parts = set[i].split("\\|");
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1).append(",\"title\":\"").append(parts[0])
                    .append("\",\"options\":[");
            for (int j = 1; j < parts.length; j++) {
                json.append(j == 1 ? "" : ",").append("{\"key\":\"").append(parts[j].charAt(0)).append("\",\"text\":\"")
                        .append(parts[j].substring(2)).append("\"}");
            }
            json.append("]}");
        }
        json.append("]}");
        Charset gbk = Charset.forName("GBK");
        String data = Base64.getEncoder().encodeToString(json.toString().getBytes(gbk));
        String reply = "{\"extend_return\":{\"risk_questions_data\":\"" + data + "\"}}";
        out.add(Reply.resource(req, RESOURCE_QUESTIONS, reply.getBytes(gbk)));
    }

    /** Scores answers "1:A|2:B|..." (A..D give 5, 10, 15, 20 points per question, scaled to 100). */
    private static int score(String answers, int questions) {
        if (answers == null) {
            return -1;
        }
        int points = 0;
        int answered = 0;
        for (String part : answers.split("\\|")) {
            String[] kv = part.split(":");
            if (kv.length == 2 && kv[1].length() == 1 && kv[1].charAt(0) >= 'A' && kv[1].charAt(0) <= 'D') {
                points += (kv[1].charAt(0) - 'A' + 1) * 5;
                answered++;
            }
        }
        return answered < questions ? -1 : points * 100 / (questions * 20);
    }

    static String levelOf(int score) {
        if (score < 30) {
            return "保守型";
        } else if (score < 50) {
            return "稳健型";
        } else if (score < 70) {
            return "平衡型";
        } else if (score < 85) {
            return "成长型";
        }
        return "进取型";
    }

    private void answers(ClientRequest req, LoanBook b, List<Reply> out, boolean knowledge) {
        int score = score(req.ctrl(32656), knowledge ? KNOWLEDGE.length : QUESTIONS.length);
        if (score < 0) {
            out.add(Reply.text(req, TEXT_REFUSED, "风险测评", "请回答全部题目后再提交"));
            return;
        }
        if (knowledge) {
            b.knowledgeScore = score;
        } else {
            b.riskScore = score;
            b.riskLevel = levelOf(score);
            b.riskDay = LocalDate.now();
        }
        out.add(Reply.text(req, TEXT_OK, "风险测评", "提交成功"));
    }

    private void riskResult(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        Reply ctrl = Reply.ctrl(req, 1).put(36732, 0, "0");
        if (b.riskLevel != null) {
            ctrl.put(36730, 0, "您的风险测评得分为" + b.riskScore + "分，风险承受能力等级为" + b.riskLevel + "。")
                    .put(36731, 0, String.valueOf(b.riskScore)).put(36736, 0, b.riskLevel);
        }
        out.add(ctrl);
    }

    private void disclosure(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        boolean matched = b.riskLevel != null && !"保守型".equals(b.riskLevel);
        out.add(Reply.ctrl(req, 1).put(36737, 0, matched ? "1" : "0").put(36738, 0, b.signed ? "1" : "0")
                .put(36739, 0, "股票质押式回购交易风险揭示书\n\n一、质押股票价格下跌可能导致履约保障比低于预警线，"
                        + "您须按约定补充质押或提前还款；\n二、到期未能购回的，证券公司可处置质押股票；\n"
                        + "三、质押期间质押股票不能卖出或转让。\n\n您的风险承受能力等级为"
                        + (b.riskLevel == null ? "未测评" : b.riskLevel) + "，本业务风险等级为中高风险。")
                .put(36740, 0, "0"));
    }

    private void details(ClientRequest req, Accounts.Account a, LoanBook b, List<Reply> out) {
        if (req.param("reqctrl") == null) {
            out.add(Reply.ctrl(req, 1).put(36741, 0, a.name).put(36742, 0, "1101011990" + a.id.substring(a.id.length() - 8))
                    .put(36743, 0, b.mobile).put(36744, 0, b.address).put(36745, 0, b.mail));
            return;
        }
        String mobile = req.ctrl(36743) == null ? "" : req.ctrl(36743).trim();
        String address = req.ctrl(36744) == null ? "" : req.ctrl(36744).trim();
        if (!mobile.matches("1\\d{10}")) {
            out.add(Reply.text(req, TEXT_REFUSED, "信息确认", "手机号码格式不正确"));
        } else if (address.isEmpty()) {
            out.add(Reply.text(req, TEXT_REFUSED, "信息确认", "请填写联系地址"));
        } else {
            b.mobile = mobile;
            b.address = address;
            b.mail = req.ctrl(36745) == null ? "" : req.ctrl(36745).trim();
            b.signed = true;
            out.add(Reply.text(req, TEXT_OK, "信息确认", "信息确认成功，业务协议已签署"));
        }
    }
}
