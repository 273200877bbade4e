/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the margin
 * trading (融资融券) requests of the client.
 */
package server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The credit account of the connection ({@link CreditAccount}, logged in with 2602/1989 from the
 * trading home or with 2647/21430 from the credit home) and the special ("zx") quota's login
 * (2647/21430 again once the credit account is in). Every answer is computed from the account and the market; orders,
 * transfers, repayments and applications change the account. Without a credit login the answer is
 * text 3000. Text ids: 3004 done, 3005 refused, 3044 logged in, 3016 the quota agreement is
 * missing, 3020 a sale under the warning line needs a confirmation, 3053 password changed.
 * <p>
 * The order forms live here: a request with reqtype=262144 puts its control values on the
 * connection's form and is answered with the stock (2103 name, 3616 price, 69/70 limits) and the
 * quantity the business allows (36614 "可买\nN" or 36620 "可卖\nN"); the order request without it
 * carries the order out from the form (or its own 2102 code, 2127 price, 2126 quantity). A limit
 * buy under the market price (a sell above it) waits and can be cancelled; any other order is
 * filled at once at its price (a market order, 36845=Y or 36846, at the market price). The pages
 * of the businesses: 2604/1992 (form) 1993, 1983 (confirmed) collateral buy; 1955 / 1985 margin
 * buy; 1994 / 1956 collateral sell; 1995 / 1984 sell to repay; 1958 / 1976 short sell; 1957 / 1964
 * buy to return; the special quota's 2604/20757 (reqctrl 2029 with, 2028 without the agreement),
 * 3144/1954-20758 (sell to repay, reqctrl 5122 confirmed), 3141/1954-20759 (buy to return). An
 * unconfirmed margin buy or short sell that would leave the maintenance ratio under 130% is
 * refused.
 * <p>
 * The other requests (frame/page): 2647/21431 the summary (ctrl 36628 assets, 36640 debt, 36641
 * net, 36625 cash, 36642 ratio); 3600/20044 the funds (one row: 36625, 6211 financing left, 6212
 * lending left, 36642) and 2604/20111 the same as a ctrl reply; lists with reqctrl 5100 and 2102 a
 * code or empty: 2604/1991 collateral securities, 20130 targets, 20125 short sources, 3045/20726
 * bookable securities; 2604/20126 the cash flows between the form's 36633/36634, 20127 today's
 * contract changes; 2604/2010 credit holdings, 20110 and 2019 the ordinary account's holdings;
 * 2604/20140 financing and 20141 lending contracts (36700 0 open, 1 settled between 36633/36634),
 * 20142 the debts per security, 20150 today's orders, 20151 cancel (2135), 20152 agreements,
 * 20153 assets and debts, 20154 shareholder accounts, 20155 the credit contract, 20156 the debts,
 * 20157 the contract text, 20158 its confirmation; collateral transfer 2604/1959 in, 1961 out
 * (forms: 2103, 2121 available, 2130 most, 2171 account type, 2106 account), 1960 and 1962 carry
 * it out; direct return 2604/1966 the stock, 1968 (form) the stock's contracts (2135, 36709 a line
 * each), 1967 the return (2102, 2126, 2135 a contract or empty); extensions 2604/20040 the open
 * contracts (form: 36706 due date, 36716 most days), 20043 one (2135, 36713), 20041 several
 * (comma-separated), 20042 the applications between dates; special quota 2604/20760 positions,
 * 20761 financing contracts, 20762 (form: 2135, 36726) the repayment worked out, 20763 carried
 * out, 3142/20764 lending contracts, 3142/20765 (form) the return (reqctrl 2028); limits
 * 2699/20700, applications 20701 (6213), 20702 (6220, 6214), 20704 (6221, 6214, 6220), 20703 the
 * applications; lending fees 2685/20746, 20747 per contract, 20748 payment (3033); refinancing
 * 3045/20724 state, 20725 opening (36734=1), 20727 (form: 2102, 2126, 36693 days, 36732 day),
 * 20728 the booking; passwords 2617/20611 trading, 20612 fund (36630 old, 36631 new, 36632 again).
 */
final class RzrqHandler implements Handler {
    static final int TEXT_LOGIN_FIRST = 3000;
    static final int TEXT_OK = 3004;
    static final int TEXT_REFUSED = 3005;
    static final int TEXT_AGREEMENT = 3016;
    static final int TEXT_CONFIRM = 3020;
    static final int TEXT_LOGGED_IN = 3044;
    static final int TEXT_PASSWORD_CHANGED = 3053;
    /** The maintenance ratio under which a credit order must be confirmed, in percent. */
    static final double WARNING_RATIO = 130;

    /** The businesses of the order forms. */
    enum Kind {
        COLLATERAL_BUY("担保品买入", true), MARGIN_BUY("融资买入", true), COLLATERAL_SELL("担保品卖出", false),
        REPAY_SELL("卖券还款", false), SHORT_SELL("融券卖出", false), BUY_RETURN("买券还券", true),
        ZX_MARGIN_BUY("专项融资买入", true), ZX_REPAY_SELL("专项卖券还款", false), ZX_BUY_RETURN("专项买券还券", true);

        final String title;
        final boolean buy;

        Kind(String title, boolean buy) {
            this.title = title;
            this.buy = buy;
        }
    }

    /** What the handler keeps of a connection: the credit account, the special login, the form. */
    static final class State {
        CreditAccount credit;
        boolean zx;
        final Map<Integer, String> form = new HashMap<>();
    }

    private StubServer server;
    private final Map<Session, State> states = Collections.synchronizedMap(new WeakHashMap<>());

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on(2602, 1989, this::login);
        server.on(2647, 21430, this::firstPageLogin);
        server.on(2647, 21431, credit((req, st, c, out) -> out.add(summary(req, c))));
        server.on(3600, 20044, credit((req, st, c, out) -> out.add(funds(req, c))));
        server.on(2604, 20111, credit((req, st, c, out) -> out.add(fundsCtrl(req, c))));
        orders();
        lists();
        transfers();
        repayments();
        services();
    }

    // ---- sessions and logins ----

    interface CreditRoute {
        void handle(ClientRequest req, State st, CreditAccount c, List<Reply> out);
    }

    /** A route that needs the credit login. */
    Route credit(CreditRoute route) {
        return (req, s, out) -> {
            State st = state(s);
            if (st.credit == null) {
                out.add(Reply.text(req, TEXT_LOGIN_FIRST, "系统信息", "请先登录信用账户"));
                return;
            }
            synchronized (st.credit) {
                route.handle(req, st, st.credit, out);
            }
        };
    }

    private State state(Session s) {
        synchronized (states) {
            return states.computeIfAbsent(s, k -> new State());
        }
    }

    /** The credit account of a connection, for tests; null before the credit login. */
    CreditAccount creditOf(Session s) {
        return state(s).credit;
    }

    private void login(ClientRequest req, Session s, List<Reply> out) {
        State st = state(s);
        String account = req.ctrl(36698);
        String password = req.ctrl(36699);
        CreditAccount c;
        if (account != null && !account.isEmpty()) {
            c = server.accounts().credit(account);
        } else {
            c = s.account == null ? null : server.accounts().creditOf(s.account.id);
        }
        boolean skip = account == null && password == null && req.ctrl(2916) != null;
        if (c == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", s.account == null && account == null
                    ? "请先登录交易账户" : "信用账户不存在"));
        } else if (!skip && !c.checkPassword(password)) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", "信用账户密码错误，请重新输入"));
        } else {
            st.credit = c;
            st.zx = false;
            st.form.clear();
            out.add(Reply.text(req, TEXT_LOGGED_IN, "系统信息", "信用账户登录成功"));
        }
    }

    /**
     * The login of the credit home page (36611 account, 36612 password): the credit account's
     * login with its password, else the special quota's (which needs the credit login first).
     */
    private void firstPageLogin(ClientRequest req, Session s, List<Reply> out) {
        State st = state(s);
        CreditAccount c = server.accounts().credit(req.ctrl(36611));
        if (c != null && c.checkPassword(req.ctrl(36612))) {
            st.credit = c;
            st.zx = false;
            st.form.clear();
            out.add(Reply.text(req, TEXT_LOGGED_IN, "系统信息", "信用账户登录成功"));
        } else if (st.credit != null) {
            synchronized (st.credit) {
                zxLogin(req, st, st.credit, out);
            }
        } else {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", c == null ? "信用账户不存在" : "信用账户密码错误，请重新输入"));
        }
    }

    private void zxLogin(ClientRequest req, State st, CreditAccount c, List<Reply> out) {
        if (c.id.equals(req.ctrl(36611)) && c.checkZxPassword(req.ctrl(36612))) {
            st.zx = true;
            out.add(Reply.text(req, TEXT_LOGGED_IN, "系统信息", "专项账户登录成功，可以进行专项融资融券交易"));
        } else {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", "专项账号或密码错误"));
        }
    }

    // ---- the numbers of the account ----

    private Market.Stock stock(String code) {
        return code == null ? null : server.market().stock(code);
    }

    private double price(String code) {
        Market.Stock stock = stock(code);
        return stock == null ? 0 : stock.price();
    }

    private String name(String code) {
        Market.Stock stock = stock(code);
        return stock == null ? code : stock.name;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** Days from a yyyyMMdd date to today (at least 1). */
    static long daysSince(String date) {
        try {
            LocalDate d = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE);
            return Math.max(1, ChronoUnit.DAYS.between(d, LocalDate.now()));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    static String addDays(String date, int days) {
        try {
            return LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE).plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return date;
        }
    }

    double marketValue(CreditAccount c) {
        double v = 0;
        for (Accounts.Holding h : c.holdings.values()) {
            v += h.shares * price(h.code);
        }
        return v;
    }

    /** The interest (financing) or fee (lending) accrued on what is open, less what was paid. */
    double interest(CreditAccount c, CreditAccount.Contract k) {
        double open = k.financing ? k.amount - k.repaid : (k.shares - k.returned) * price(k.code);
        return Math.max(0, open * (k.financing ? c.financingRate : c.lendingRate) / 360 * daysSince(k.date) - k.interestPaid);
    }

    /** Financing principal, lent shares' value, interest and fees, and the fees owed. */
    double totalDebt(CreditAccount c) {
        double debt = c.feesOwed;
        for (CreditAccount.Contract k : c.contracts) {
            if (k.open()) {
                debt += (k.financing ? k.amount - k.repaid : (k.shares - k.returned) * price(k.code)) + interest(c, k);
            }
        }
        return debt;
    }

    double lendingValue(CreditAccount c) {
        double v = 0;
        for (CreditAccount.Contract k : c.contracts) {
            if (!k.financing && k.open()) {
                v += (k.shares - k.returned) * price(k.code);
            }
        }
        return v;
    }

    /** Assets over debts in percent; no debt: infinite. */
    double ratio(CreditAccount c, double assetChange, double debtChange) {
        double debt = totalDebt(c) + debtChange;
        return debt <= 0 ? Double.POSITIVE_INFINITY : (c.cash + marketValue(c) + assetChange) / debt * 100;
    }

    static String ratioText(double ratio) {
        return Double.isInfinite(ratio) ? "--" : String.format(Locale.ROOT, "%.2f%%", ratio);
    }

    double financingLeft(CreditAccount c) {
        return Math.max(0, c.financingLimit - c.financingDebt());
    }

    double lendingLeft(CreditAccount c) {
        return Math.max(0, c.securityLimit - lendingValue(c));
    }

    private Reply summary(ClientRequest req, CreditAccount c) {
        double assets = c.cash + marketValue(c);
        double debt = totalDebt(c);
        return Reply.ctrl(req, 1).put(36628, 0, money(assets)).put(36640, 0, money(debt))
                .put(36641, 0, money(assets - debt)).put(36625, 0, money(c.cash))
                .put(36642, 0, ratioText(ratio(c, 0, 0)));
    }

    private Reply funds(ClientRequest req, CreditAccount c) {
        return Reply.table(req, "信用资金").column(36625, "可用资金").column(6211, "融资可用额度").column(6212, "融券可用额度")
                .column(36642, "维持担保比例")
                .row(new String[] {money(c.cash), money(financingLeft(c)), money(lendingLeft(c)), ratioText(ratio(c, 0, 0))}, null);
    }

    private Reply fundsCtrl(ClientRequest req, CreditAccount c) {
        return Reply.ctrl(req, 1).put(36625, 0, money(c.cash)).put(6211, 0, money(financingLeft(c)))
                .put(6212, 0, money(lendingLeft(c)));
    }

    // ---- orders ----

    private void orders() {
        Object[][] forms = {{2604, 1992, Kind.COLLATERAL_BUY}, {2604, 1955, Kind.MARGIN_BUY}, {2604, 1994, Kind.COLLATERAL_SELL},
            {2604, 1995, Kind.REPAY_SELL}, {2604, 1958, Kind.SHORT_SELL}, {2604, 1957, Kind.BUY_RETURN},
            {2604, 20757, Kind.ZX_MARGIN_BUY}, {3144, 1954, Kind.ZX_REPAY_SELL}, {3141, 1954, Kind.ZX_BUY_RETURN}};
        for (Object[] f : forms) {
            Kind kind = (Kind) f[2];
            server.on((Integer) f[0], (Integer) f[1], credit((req, st, c, out) -> {
                if (isForm(req)) {
                    form(req, st, c, kind, out);
                } else if (kind == Kind.ZX_MARGIN_BUY) {
                    zxMarginBuy(req, st, c, out);
                } else {
                    order(req, st, c, kind, false, out);
                }
            }));
        }
        Object[][] confirmed = {{1993, Kind.COLLATERAL_BUY, false}, {1983, Kind.COLLATERAL_BUY, true},
            {1985, Kind.MARGIN_BUY, true}, {1956, Kind.COLLATERAL_SELL, false}, {1984, Kind.REPAY_SELL, true},
            {1976, Kind.SHORT_SELL, true}, {1964, Kind.BUY_RETURN, true}};
        for (Object[] f : confirmed) {
            Kind kind = (Kind) f[1];
            boolean sure = (Boolean) f[2];
            server.on(2604, (Integer) f[0], credit((req, st, c, out) -> order(req, st, c, kind, sure, out)));
        }
        server.on(3144, 20758, credit((req, st, c, out) -> order(req, st, c, Kind.ZX_REPAY_SELL, "5122".equals(req.param("reqctrl")), out)));
        server.on(3141, 20759, credit((req, st, c, out) -> order(req, st, c, Kind.ZX_BUY_RETURN, true, out)));
        server.on(2604, 20150, credit((req, st, c, out) -> out.add(todaysOrders(req, c))));
        server.on(2604, 20151, credit(this::cancel));
    }

    static boolean isForm(ClientRequest req) {
        return "262144".equals(req.param("reqtype"));
    }

    /** Puts the request's controls on the form; answers the stock and the quantity allowed. */
    private void form(ClientRequest req, State st, CreditAccount c, Kind kind, List<Reply> out) {
        String code = req.ctrl(2102);
        if (code != null && !code.equals(st.form.get(2102))) {
            st.form.clear();
        }
        for (int id : new int[] {2102, 2127, 2126, 36845, 36846, 3039}) {
            if (req.ctrl(id) != null) {
                st.form.put(id, req.ctrl(id));
            }
        }
        code = st.form.get(2102);
        Market.Stock stock = stock(code);
        if (stock == null) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", "证券代码不存在：" + (code == null ? "" : code)));
            return;
        }
        double p = orderPrice(st.form, stock);
        long max = allowed(kind, c, stock, p);
        out.add(Reply.ctrl(req, 1).put(2102, 0, stock.code).put(2103, 0, stock.name).put(3616, 0, money(stock.price()))
                .put(69, 0, money(stock.limitUp())).put(70, 0, money(stock.limitDown()))
                .put(kind.buy ? 36614 : 36620, 0, (kind.buy ? "可买" : "可卖") + "\n" + max));
    }

    /** The price of the form: the market price for a market order or when none is typed. */
    static double orderPrice(Map<Integer, String> form, Market.Stock stock) {
        if ("Y".equals(form.get(36845)) || form.get(36846) != null && !form.get(36846).isEmpty()) {
            return stock.price();
        }
        try {
            double p = Double.parseDouble(form.get(2127));
            return p > 0 ? p : stock.price();
        } catch (NumberFormatException | NullPointerException e) {
            return stock.price();
        }
    }

    /** The most the business allows at the price, in lots of 100 for buys. */
    long allowed(Kind kind, CreditAccount c, Market.Stock stock, double p) {
        CreditAccount.Target target = c.targets.get(stock.code);
        Accounts.Holding h = c.holdings.get(stock.code);
        switch (kind) {
        case COLLATERAL_BUY:
            return lots(c.cash / p);
        case MARGIN_BUY:
        case ZX_MARGIN_BUY:
            return target == null ? 0 : lots(Math.min(financingLeft(c), c.cash / target.marginRatio) / p);
        case SHORT_SELL:
            return target == null ? 0 : lots(Math.min(target.lendable, lendingLeft(c) / p));
        case BUY_RETURN:
        case ZX_BUY_RETURN:
            return Math.min(c.sharesOwed(stock.code), lots(c.cash / p));
        default:
            return h == null ? 0 : h.shares;
        }
    }

    static long lots(double shares) {
        return shares <= 0 ? 0 : (long) (shares / 100) * 100;
    }

    private void zxMarginBuy(ClientRequest req, State st, CreditAccount c, List<Reply> out) {
        if (!st.zx) {
            out.add(Reply.text(req, TEXT_REFUSED, "系统信息", "请先登录专项账户"));
        } else if (!"2029".equals(req.param("reqctrl"))) {
            out.add(Reply.text(req, TEXT_AGREEMENT, "专项融资融券协议",
                    "专项融资买入须先同意《专项融资融券合同》：专项头寸仅用于约定证券的融资买入，到期须足额偿还。是否同意并继续委托？"));
        } else {
            order(req, st, c, Kind.ZX_MARGIN_BUY, true, out);
        }
    }

    /** Carries an order out from the form (or the request's own controls). */
    private void order(ClientRequest req, State st, CreditAccount c, Kind kind, boolean confirmed, List<Reply> out) {
        Map<Integer, String> f = new HashMap<>(st.form);
        for (int id : new int[] {2102, 2127, 2126, 36845, 36846, 3039}) {
            if (req.ctrl(id) != null) {
                f.put(id, req.ctrl(id));
            }
        }
        String refusal = check(kind, c, st, f, confirmed);
        if (refusal != null) {
            boolean warn = refusal.startsWith("!");
            out.add(Reply.text(req, warn && kind == Kind.ZX_REPAY_SELL ? TEXT_CONFIRM : TEXT_REFUSED, kind.title,
                    warn ? refusal.substring(1) : refusal));
            return;
        }
        Market.Stock stock = stock(f.get(2102));
        double p = orderPrice(f, stock);
        long shares = Long.parseLong(f.get(2126).trim());
        boolean market = p == stock.price() && (f.get(2127) == null || f.get(2127).isEmpty());
        boolean waits = !market && (kind.buy ? p < stock.price() : p > stock.price());
        CreditAccount.CreditOrder o = new CreditAccount.CreditOrder(c.nextNo(), kind.title, stock.code, kind.buy ? 1 : 2, p, shares, now());
        c.orders.add(o);
        st.form.clear();
        if (waits) {
            out.add(Reply.text(req, TEXT_OK, kind.title, "委托已报，等待成交。合同号：" + o.no));
            return;
        }
        o.state = 1;
        fill(kind, c, stock, p, shares, f.get(3039));
        out.add(Reply.text(req, TEXT_OK, kind.title, "委托成功，已成交。合同号：" + o.no));
    }

    /** Why the order can't go (a leading "!" marks a warning that a confirmation overrides). */
    private String check(Kind kind, CreditAccount c, State st, Map<Integer, String> f, boolean confirmed) {
        Market.Stock stock = stock(f.get(2102));
        if (stock == null) {
            return "证券代码不存在";
        }
        long shares;
        try {
            shares = Long.parseLong(f.get(2126).trim());
        } catch (NumberFormatException | NullPointerException e) {
            return "请输入委托数量";
        }
        if (shares <= 0) {
            return "委托数量必须大于0";
        }
        if (kind.buy && shares % 100 != 0) {
            return "买入数量必须为100股的整数倍";
        }
        double p = orderPrice(f, stock);
        if (p < stock.limitDown() - 0.0001 || p > stock.limitUp() + 0.0001) {
            return "委托价格超出涨跌停范围(" + money(stock.limitDown()) + "-" + money(stock.limitUp()) + ")";
        }
        CreditAccount.Target target = c.targets.get(stock.code);
        if (kind == Kind.COLLATERAL_BUY && (target == null || target.collateralRate <= 0)) {
            return stock.name + "不是担保证券，不能担保品买入";
        }
        if ((kind == Kind.MARGIN_BUY || kind == Kind.ZX_MARGIN_BUY) && target == null) {
            return stock.name + "不是融资标的证券";
        }
        if (kind == Kind.SHORT_SELL && (target == null || target.lendable <= 0)) {
            return stock.name + "不是融券标的证券或无券可融";
        }
        if ((kind == Kind.ZX_REPAY_SELL || kind == Kind.ZX_BUY_RETURN) && !st.zx) {
            return "请先登录专项账户";
        }
        long allowed = allowed(kind, c, stock, p);
        if (shares > allowed) {
            return (kind.buy ? "可买" : "可卖") + "数量不足，最多" + allowed + "股";
        }
        double value = p * shares;
        if (!confirmed && (kind == Kind.MARGIN_BUY || kind == Kind.SHORT_SELL || kind == Kind.ZX_REPAY_SELL)) {
            double after = kind == Kind.ZX_REPAY_SELL ? ratio(c, -value + Math.min(value, c.financingDebt()), -Math.min(value, c.financingDebt()))
                    : ratio(c, value, value);
            if (after < WARNING_RATIO) {
                return "!委托后维持担保比例将为" + ratioText(after) + "，低于警戒线130%。请确认风险后勾选并再次委托";
            }
        }
        return null;
    }

    /** The effects of a filled order on the account. */
    private void fill(Kind kind, CreditAccount c, Market.Stock stock, double p, long shares, String contractNo) {
        double value = p * shares;
        switch (kind) {
        case COLLATERAL_BUY:
            c.cash -= value;
            add(c, stock.code, shares, p);
            flow(c, kind.title, stock.code, -value);
            break;
        case MARGIN_BUY:
        case ZX_MARGIN_BUY: {
            CreditAccount.Contract k = new CreditAccount.Contract(c.nextNo(), true, stock.code, today(), value, shares);
            k.zx = kind == Kind.ZX_MARGIN_BUY;
            c.contracts.add(k);
            add(c, stock.code, shares, p);
            flow(c, kind.title, stock.code, 0);
            break;
        }
        case COLLATERAL_SELL:
            remove(c, stock.code, shares);
            c.cash += value;
            flow(c, kind.title, stock.code, value);
            break;
        case REPAY_SELL:
        case ZX_REPAY_SELL: {
            remove(c, stock.code, shares);
            double left = repay(c, value, contractNo, kind == Kind.ZX_REPAY_SELL);
            c.cash += left;
            flow(c, kind.title, stock.code, value);
            break;
        }
        case SHORT_SELL: {
            c.contracts.add(new CreditAccount.Contract(c.nextNo(), false, stock.code, today(), value, shares));
            c.targets.get(stock.code).lendable -= shares;
            c.cash += value;
            flow(c, kind.title, stock.code, value);
            break;
        }
        default:
            c.cash -= value;
            giveBack(c, stock.code, shares, null);
            flow(c, kind.title, stock.code, -value);
            break;
        }
    }

    private static void add(CreditAccount c, String code, long shares, double p) {
        Accounts.Holding h = c.holdings.get(code);
        if (h == null) {
            c.holdings.put(code, new Accounts.Holding(code, shares, p));
        } else {
            h.cost = (h.cost * h.shares + p * shares) / (h.shares + shares);
            h.shares += shares;
        }
    }

    private static void remove(CreditAccount c, String code, long shares) {
        Accounts.Holding h = c.holdings.get(code);
        h.shares -= shares;
        if (h.shares == 0) {
            c.holdings.remove(code);
        }
    }

    /** Repays financing (the contract first, then the oldest); returns what is left over. */
    private double repay(CreditAccount c, double money, String contractNo, boolean zxOnly) {
        List<CreditAccount.Contract> order = new ArrayList<>();
        for (CreditAccount.Contract k : c.contracts) {
            if (k.financing && k.open() && (!zxOnly || k.zx)) {
                if (k.no.equals(contractNo)) {
                    order.add(0, k);
                } else {
                    order.add(k);
                }
            }
        }
        for (CreditAccount.Contract k : order) {
            double pay = Math.min(money, k.amount - k.repaid);
            k.repaid += pay;
            money -= pay;
        }
        return money;
    }

    /** Gives lent shares back (the contract first, then the oldest of the code). */
    private static long giveBack(CreditAccount c, String code, long shares, String contractNo) {
        for (int pass = 0; pass < 2 && shares > 0; pass++) {
            for (CreditAccount.Contract k : c.contracts) {
                boolean first = pass == 0;
                if (!k.financing && k.open() && k.code.equals(code) && (first == k.no.equals(contractNo))) {
                    long give = Math.min(shares, k.shares - k.returned);
                    k.returned += give;
                    shares -= give;
                }
            }
        }
        return shares;
    }

    private static void flow(CreditAccount c, String kind, String code, double amount) {
        c.flows.add(new CreditAccount.Flow(today(), kind, code, amount, c.cash));
    }

    private Reply todaysOrders(ClientRequest req, CreditAccount c) {
        Reply t = Reply.table(req, "当日委托").column(2135, "合同号").column(36724, "业务").column(2102, "证券代码")
                .column(2103, "证券名称").column(2127, "委托价格").column(2126, "委托数量").column(36739, "状态")
                .column(36740, "委托时间");
        for (CreditAccount.CreditOrder o : c.orders) {
            t.row(new String[] {o.no, o.kind, o.code, name(o.code), money(o.price), Long.toString(o.shares),
                o.state == 0 ? "已报" : o.state == 1 ? "已成" : "已撤", o.time}, null);
        }
        return t.attribute(34056, c.orders.size());
    }

    private void cancel(ClientRequest req, State st, CreditAccount c, List<Reply> out) {
        for (CreditAccount.CreditOrder o : c.orders) {
            if (o.no.equals(req.ctrl(2135))) {
                if (o.state != 0) {
                    out.add(Reply.text(req, TEXT_REFUSED, "撤单", "该委托" + (o.state == 1 ? "已成交" : "已撤销") + "，不能撤单"));
                } else {
                    o.state = 2;
                    out.add(Reply.text(req, TEXT_OK, "撤单", "撤单成功，合同号：" + o.no));
                }
                return;
            }
        }
        out.add(Reply.text(req, TEXT_REFUSED, "撤单", "委托不存在"));
    }

    // ---- lists ----

    private void lists() {
        server.on(2604, 20130, credit((req, st, c, out) -> out.add(targets(req, c, false, false))));
        server.on(2604, 1991, credit((req, st, c, out) -> out.add(targets(req, c, true, false))));
        server.on(2604, 20125, credit((req, st, c, out) -> out.add(targets(req, c, false, true))));
        server.on(3045, 20726, credit((req, st, c, out) -> out.add(bookable(req, c))));
        server.on(2604, 20126, credit((req, st, c, out) -> {
            if (isForm(req)) {
                st.form.put(36633, req.ctrl(36633));
                st.form.put(36634, req.ctrl(36634));
            } else {
                out.add(flows(req, st, c));
            }
        }));
        server.on(2604, 20127, credit((req, st, c, out) -> out.add(contractFlows(req, c))));
        server.on(2604, 2010, credit((req, st, c, out) -> out.add(holdings(req, c.holdings, c.id, "信用持仓"))));
        for (int page : new int[] {20110, 2019}) {
            server.on(2604, page, (req, s, out) -> {
                if (s.account == null) {
                    out.add(Reply.text(req, TEXT_LOGIN_FIRST, "系统信息", "请先登录交易账户"));
                } else {
                    out.add(holdings(req, s.account.holdings, s.account.id, "普通持仓"));
                }
            });
        }
        server.on(2604, 20140, credit((req, st, c, out) -> out.add(contracts(req, c, true))));
        server.on(2604, 20141, credit((req, st, c, out) -> out.add(contracts(req, c, false))));
        server.on(2604, 20142, credit((req, st, c, out) -> out.add(debtSummary(req, c))));
        server.on(2604, 20152, credit((req, st, c, out) -> out.add(Reply.table(req, "协议").column(36721, "协议名称")
                .column(36722, "签署日期").column(36723, "状态")
                .row(new String[] {"融资融券合同", "20230601", "有效"}, null)
                .row(new String[] {"融资融券交易风险揭示书", "20230601", "有效"}, null)
                .row(new String[] {"专项融资融券合同", c.agreementConfirmed ? today() : "--", c.agreementConfirmed ? "有效" : "未签署"}, null))));
        server.on(2604, 20153, credit((req, st, c, out) -> out.add(assets(req, c))));
        server.on(2604, 20154, credit((req, st, c, out) -> out.add(Reply.table(req, "股东账户").column(2171, "市场")
                .column(2106, "股东账号").column(36725, "状态")
                .row(new String[] {"上海A股", "E" + c.id.substring(1), "正常"}, null)
                .row(new String[] {"深圳A股", "06" + c.id.substring(2), "正常"}, null))));
        server.on(2604, 20155, credit((req, st, c, out) -> out.add(Reply.table(req, "信用合同").column(2135, "合同编号")
                .column(6214, "授信总额度").column(6211, "融资额度").column(6212, "融券额度").column(36741, "融资利率")
                .column(36742, "融券费率").column(36711, "开始日期").column(36706, "到期日期")
                .row(new String[] {"HT" + c.id, money(c.financingLimit + c.securityLimit), money(c.financingLimit),
                    money(c.securityLimit), String.format(Locale.ROOT, "%.2f%%", c.financingRate * 100),
                    String.format(Locale.ROOT, "%.2f%%", c.lendingRate * 100), "20230601", "20260601"}, null))));
        server.on(2604, 20156, credit((req, st, c, out) -> out.add(debts(req, c))));
        server.on(2604, 20157, credit((req, st, c, out) -> out.add(Reply.text(req, 0, "合同确认",
                "融资融券合同\n甲方：" + c.name + "（信用账户 " + c.id + "）\n乙方：证券公司\n"
                        + "甲方向乙方申请授信额度 " + money(c.financingLimit + c.securityLimit) + " 元，用于融资买入及融券卖出。"
                        + "甲方应维持担保比例不低于130%，低于该比例时应追加担保物或偿还负债。"))));
        server.on(2604, 20158, credit((req, st, c, out) -> {
            c.agreementConfirmed = true;
            out.add(Reply.text(req, TEXT_OK, "合同确认", "合同已确认"));
        }));
        server.on(2604, 20760, credit((req, st, c, out) -> out.add(zxPositions(req, st, c))));
    }

    /** The targets (collateral only, or lendable only), narrowed by the request's code. */
    private Reply targets(ClientRequest req, CreditAccount c, boolean collateral, boolean lendable) {
        String code = req.ctrl(2102);
        Reply t = Reply.table(req, collateral ? "担保证券" : lendable ? "融券券源" : "标的证券").column(2102, "证券代码")
                .column(2103, "证券名称").column(3616, "最新价");
        if (collateral) {
            t.column(36696, "折算率").column(36697, "状态");
        } else if (lendable) {
            t.column(36692, "可融券数量").column(36690, "保证金比例");
        } else {
            t.column(36690, "融资保证金比例").column(36696, "折算率").column(36692, "可融券数量");
        }
        int n = 0;
        for (CreditAccount.Target g : c.targets.values()) {
            if (code != null && !code.isEmpty() && !g.code.equals(code) || collateral && g.collateralRate <= 0
                    || lendable && g.lendable <= 0) {
                continue;
            }
            String rate = String.format(Locale.ROOT, "%.2f", g.collateralRate);
            String margin = String.format(Locale.ROOT, "%.2f", g.marginRatio);
            t.row(collateral ? new String[] {g.code, name(g.code), money(price(g.code)), rate, "正常"}
                    : lendable ? new String[] {g.code, name(g.code), money(price(g.code)), Long.toString(g.lendable), margin}
                    : new String[] {g.code, name(g.code), money(price(g.code)), margin, rate, Long.toString(g.lendable)}, null);
            n++;
        }
        return t.attribute(34056, n);
    }

    private Reply bookable(ClientRequest req, CreditAccount c) {
        String code = req.ctrl(2102);
        Reply t = Reply.table(req, "可预约证券").column(2102, "证券代码").column(2103, "证券名称").column(36692, "可预约数量")
                .column(36693, "期限(天)").column(36690, "费率");
        for (CreditAccount.Target g : c.targets.values()) {
            if (g.lendable > 0 && (code == null || code.isEmpty() || g.code.equals(code))) {
                t.row(new String[] {g.code, name(g.code), Long.toString(g.lendable * 2), "182", "6.50%"}, null);
            }
        }
        return t;
    }

    private Reply flows(ClientRequest req, State st, CreditAccount c) {
        String from = st.form.getOrDefault(36633, "00000000");
        String to = st.form.getOrDefault(36634, "99999999");
        String code = req.ctrl(2102);
        Reply t = Reply.table(req, "资金流水").column(36711, "日期").column(36735, "业务").column(2102, "证券代码")
                .column(36736, "发生金额").column(36737, "资金余额");
        for (CreditAccount.Flow f : c.flows) {
            if (f.date.compareTo(from) >= 0 && f.date.compareTo(to) <= 0 && (code == null || code.isEmpty() || f.code.equals(code))) {
                t.row(new String[] {f.date, f.kind, f.code, money(f.amount), money(f.balance)}, null);
            }
        }
        return t;
    }

    private Reply contractFlows(ClientRequest req, CreditAccount c) {
        String code = req.ctrl(2102);
        Reply t = Reply.table(req, "实时合约流水").column(2135, "合约编号").column(2102, "证券代码").column(2103, "证券名称")
                .column(36738, "合约类型").column(36702, "金额").column(36707, "数量");
        for (CreditAccount.Contract k : c.contracts) {
            if (today().equals(k.date) && (code == null || code.isEmpty() || k.code.equals(code))) {
                t.row(new String[] {k.no, k.code, name(k.code), k.financing ? "融资" : "融券", money(k.amount),
                    Long.toString(k.shares)}, null);
            }
        }
        return t;
    }

    private Reply holdings(ClientRequest req, Map<String, Accounts.Holding> holdings, String account, String title) {
        Reply t = Reply.table(req, title).column(2102, "证券代码").column(2103, "证券名称").column(2125, "股份余额")
                .column(2121, "可用数量").column(3616, "最新价").column(2122, "市值").column(2106, "股东账号");
        for (Accounts.Holding h : holdings.values()) {
            double p = price(h.code);
            t.row(new String[] {h.code, name(h.code), Long.toString(h.shares), Long.toString(h.shares), money(p),
                money(p * h.shares), shareholder(h.code, account)}, null);
        }
        return t.attribute(34056, holdings.size());
    }

    private String shareholder(String code, String account) {
        Market.Stock s = stock(code);
        return (s != null && s.marketId == 17 ? "E" : "06") + account.substring(2);
    }

    private Reply contracts(ClientRequest req, CreditAccount c, boolean financing) {
        boolean closed = "1".equals(req.ctrl(36700));
        String from = req.ctrl(36633) == null ? "00000000" : req.ctrl(36633);
        String to = req.ctrl(36634) == null ? "99999999" : req.ctrl(36634);
        Reply t = Reply.table(req, financing ? "融资负债" : "融券负债").column(2135, "合约编号").column(2102, "证券代码")
                .column(2103, "证券名称").column(36701, "开仓日期");
        if (financing) {
            t.column(36702, "融资金额").column(36703, "已还金额").column(36704, "未还金额").column(36705, "利息");
        } else {
            t.column(36707, "融券数量").column(36708, "已还数量").column(36709, "未还数量").column(36710, "费用");
        }
        t.column(36706, "到期日期").column(2278, "日利息");
        for (CreditAccount.Contract k : c.contracts) {
            if (k.financing != financing || k.open() == closed || closed && (k.date.compareTo(from) < 0 || k.date.compareTo(to) > 0)) {
                continue;
            }
            double day = (financing ? k.amount - k.repaid : (k.shares - k.returned) * price(k.code))
                    * (financing ? c.financingRate : c.lendingRate) / 360;
            t.row(financing
                    ? new String[] {k.no, k.code, name(k.code), k.date, money(k.amount), money(k.repaid), money(k.amount - k.repaid),
                        money(interest(c, k)), addDays(k.date, k.days), money(day)}
                    : new String[] {k.no, k.code, name(k.code), k.date, Long.toString(k.shares), Long.toString(k.returned),
                        Long.toString(k.shares - k.returned), money(interest(c, k)), addDays(k.date, k.days), money(day)}, null);
        }
        return t;
    }

    private Reply debtSummary(ClientRequest req, CreditAccount c) {
        String kind = req.ctrl(2219) == null ? "all" : req.ctrl(2219);
        String from = req.ctrl(36633) == null ? "00000000" : req.ctrl(36633);
        String to = req.ctrl(36634) == null ? "99999999" : req.ctrl(36634);
        Map<String, double[]> sums = new java.util.LinkedHashMap<>();
        for (CreditAccount.Contract k : c.contracts) {
            if (!k.open() || k.date.compareTo(from) < 0 || k.date.compareTo(to) > 0
                    || "rz".equals(kind) && !k.financing || "rq".equals(kind) && k.financing) {
                continue;
            }
            double[] s = sums.computeIfAbsent(k.code, x -> new double[4]);
            s[0]++;
            if (k.financing) {
                s[1] += k.amount - k.repaid;
            } else {
                s[2] += k.shares - k.returned;
            }
            s[3] += interest(c, k);
        }
        Reply t = Reply.table(req, "负债汇总").column(2102, "证券代码").column(2103, "证券名称").column(36717, "负债笔数")
                .column(36704, "未还金额").column(36709, "未还数量").column(36705, "利息费用");
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            double[] s = e.getValue();
            t.row(new String[] {e.getKey(), name(e.getKey()), Long.toString((long) s[0]), money(s[1]), Long.toString((long) s[2]),
                money(s[3])}, null);
        }
        return t;
    }

    private Reply assets(ClientRequest req, CreditAccount c) {
        double value = marketValue(c);
        double debt = totalDebt(c);
        return Reply.table(req, "资产负债").column(36628, "总资产").column(36626, "证券市值").column(36625, "可用资金")
                .column(36640, "总负债").column(36641, "净资产").column(36743, "融资负债").column(36744, "融券负债")
                .column(36642, "维持担保比例").column(6211, "融资可用额度").column(6212, "融券可用额度")
                .row(new String[] {money(c.cash + value), money(value), money(c.cash), money(debt), money(c.cash + value - debt),
                    money(c.financingDebt()), money(lendingValue(c)), ratioText(ratio(c, 0, 0)), money(financingLeft(c)),
                    money(lendingLeft(c))}, null);
    }

    private Reply debts(ClientRequest req, CreditAccount c) {
        double interest = 0;
        double fees = 0;
        for (CreditAccount.Contract k : c.contracts) {
            if (k.open()) {
                if (k.financing) {
                    interest += interest(c, k);
                } else {
                    fees += interest(c, k);
                }
            }
        }
        return Reply.table(req, "信用负债").column(36743, "融资负债本金").column(36745, "融资利息").column(36744, "融券负债市值")
                .column(36746, "融券费用").column(36731, "待还融券费用").column(36640, "负债合计")
                .row(new String[] {money(c.financingDebt()), money(interest), money(lendingValue(c)), money(fees), money(c.feesOwed),
                    money(totalDebt(c))}, null);
    }

    private Reply zxPositions(ClientRequest req, State st, CreditAccount c) {
        if (!st.zx) {
            return Reply.text(req, TEXT_REFUSED, "专项头寸", "请先登录专项账户");
        }
        Reply t = Reply.table(req, "专项头寸").column(2102, "证券代码").column(2103, "证券名称").column(36718, "头寸数量")
                .column(36719, "已用数量").column(36720, "可用数量");
        for (CreditAccount.Target g : c.targets.values()) {
            long used = 0;
            for (CreditAccount.Contract k : c.contracts) {
                if (k.zx && k.code.equals(g.code) && k.open()) {
                    used += k.financing ? k.shares : k.shares - k.returned;
                }
            }
            long quota = 10000;
            t.row(new String[] {g.code, name(g.code), Long.toString(quota), Long.toString(used), Long.toString(quota - used)}, null);
        }
        return t;
    }

    // ---- collateral transfers ----

    private void transfers() {
        server.on(2604, 1959, (req, s, out) -> transferForm(req, s, true, out));
        server.on(2604, 1961, (req, s, out) -> transferForm(req, s, false, out));
        server.on(2604, 1960, (req, s, out) -> transfer(req, s, true, out));
        server.on(2604, 1962, (req, s, out) -> transfer(req, s, false, out));
    }

    private void transferForm(ClientRequest req, Session s, boolean in, List<Reply> out) throws java.io.IOException {
        credit((r, st, c, o) -> {
            if (r.ctrl(2102) != null && !r.ctrl(2102).equals(st.form.get(2102))) {
                st.form.clear();
            }
            for (int id : new int[] {2102, 2126, 2106}) {
                if (r.ctrl(id) != null) {
                    st.form.put(id, r.ctrl(id));
                }
            }
            String code = st.form.get(2102);
            Map<String, Accounts.Holding> from = in ? (s.account == null ? null : s.account.holdings) : c.holdings;
            if (stock(code) == null || from == null) {
                o.add(Reply.text(r, TEXT_REFUSED, "担保品划转", from == null ? "请先登录交易账户" : "证券代码不存在"));
                return;
            }
            Accounts.Holding h = from.get(code);
            long available = h == null ? 0 : h.shares;
            CreditAccount.Target target = c.targets.get(code);
            long most = in && (target == null || target.collateralRate <= 0) ? 0 : available;
            o.add(Reply.ctrl(r, 1).put(2102, 0, code).put(2103, 0, name(code)).put(2121, 0, Long.toString(available))
                    .put(2130, 0, Long.toString(most)).put(2171, 0, in ? "普通账户" : "信用账户")
                    .put(2106, 0, shareholder(code, in ? s.account.id : c.id)));
        }).handle(req, s, out);
    }

    private void transfer(ClientRequest req, Session s, boolean in, List<Reply> out) throws java.io.IOException {
        credit((r, st, c, o) -> {
            String code = st.form.get(2102);
            long shares;
            try {
                shares = Long.parseLong(st.form.get(2126));
            } catch (NumberFormatException | NullPointerException e) {
                o.add(Reply.text(r, TEXT_REFUSED, "担保品划转", "请输入划转数量"));
                return;
            }
            if (s.account == null) {
                o.add(Reply.text(r, TEXT_LOGIN_FIRST, "担保品划转", "请先登录交易账户"));
                return;
            }
            Map<String, Accounts.Holding> from = in ? s.account.holdings : c.holdings;
            Map<String, Accounts.Holding> to = in ? c.holdings : s.account.holdings;
            Accounts.Holding h = from.get(code);
            CreditAccount.Target target = c.targets.get(code);
            if (in && (target == null || target.collateralRate <= 0)) {
                o.add(Reply.text(r, TEXT_REFUSED, "担保品划转", name(code) + "不是担保证券，不能转入"));
            } else if (h == null || h.shares < shares) {
                o.add(Reply.text(r, TEXT_REFUSED, "担保品划转", "可划转数量不足"));
            } else if (!in && ratio(c, -shares * price(code), 0) < WARNING_RATIO) {
                o.add(Reply.text(r, TEXT_REFUSED, "担保品划转", "转出后维持担保比例将低于130%，不能转出"));
            } else {
                synchronized (s.account) {
                    h.shares -= shares;
                    if (h.shares == 0) {
                        from.remove(code);
                    }
                    Accounts.Holding t = to.get(code);
                    if (t == null) {
                        to.put(code, new Accounts.Holding(code, shares, h.cost));
                    } else {
                        t.shares += shares;
                    }
                }
                st.form.clear();
                o.add(Reply.text(r, TEXT_OK, "担保品划转", (in ? "担保品转入" : "担保品转出") + "成功：" + name(code) + " " + shares + "股"));
            }
        }).handle(req, s, out);
    }

    // ---- repayments ----

    private void repayments() {
        server.on(2604, 1966, credit((req, st, c, out) -> {
            Market.Stock stock = stock(req.ctrl(2102));
            out.add(stock == null ? Reply.text(req, TEXT_REFUSED, "直接还券", "证券代码不存在")
                    : Reply.ctrl(req, 1).put(2102, 0, stock.code).put(2103, 0, stock.name).put(3616, 0, money(stock.price())));
        }));
        server.on(2604, 1968, credit((req, st, c, out) -> {
            if (req.ctrl(2102) != null) {
                st.form.put(2102, req.ctrl(2102));
            }
            if (req.ctrl(2126) != null) {
                st.form.put(2126, req.ctrl(2126));
            }
            String code = st.form.get(2102);
            StringBuilder ids = new StringBuilder();
            StringBuilder owed = new StringBuilder();
            for (CreditAccount.Contract k : c.contracts) {
                if (!k.financing && k.open() && k.code.equals(code)) {
                    ids.append(ids.length() > 0 ? "\n" : "").append(k.no);
                    owed.append(owed.length() > 0 ? "\n" : "").append(k.shares - k.returned);
                }
            }
            Accounts.Holding h = c.holdings.get(code);
            Reply r = Reply.ctrl(req, 1).put(2103, 0, name(code)).put(2121, 0, Long.toString(h == null ? 0 : h.shares))
                    .put(36625, 0, money(c.cash)).put(36709, 0, Long.toString(c.sharesOwed(code)));
            if (ids.length() > 0 && req.ctrl(2126) == null) {
                r.put(2135, 0, ids.toString());
            }
            out.add(r);
        }));
        server.on(2604, 1967, credit((req, st, c, out) -> {
            String code = req.ctrl(2102) != null ? req.ctrl(2102) : st.form.get(2102);
            String count = req.ctrl(2126) != null ? req.ctrl(2126) : st.form.get(2126);
            out.add(returnShares(req, c, code, count, req.ctrl(2135), "直接还券"));
            st.form.clear();
        }));
        server.on(2604, 20761, credit((req, st, c, out) -> out.add(zxContracts(req, st, c))));
        server.on(2604, 20762, credit((req, st, c, out) -> {
            st.form.put(2135, req.ctrl(2135));
            st.form.put(36726, req.ctrl(36726));
            CreditAccount.Contract k = contract(c, req.ctrl(2135));
            double amount = parse(req.ctrl(36726));
            if (k == null || !k.financing || !k.open()) {
                out.add(Reply.text(req, TEXT_REFUSED, "直接还款", "合约不存在或已了结"));
                return;
            }
            double interest = interest(c, k);
            double principal = Math.max(0, Math.min(amount - interest, k.amount - k.repaid));
            out.add(Reply.ctrl(req, 1).put(2135, 0, k.no).put(36730, 0, money(principal)).put(36705, 0, money(Math.min(amount, interest))));
        }));
        server.on(2604, 20763, credit((req, st, c, out) -> {
            CreditAccount.Contract k = contract(c, st.form.get(2135));
            double amount = parse(st.form.get(36726));
            if (k == null || !k.financing || !k.open()) {
                out.add(Reply.text(req, TEXT_REFUSED, "直接还款", "合约不存在或已了结"));
            } else if (amount <= 0 || amount > c.cash) {
                out.add(Reply.text(req, TEXT_REFUSED, "直接还款", "还款金额须大于0且不超过可用资金" + money(c.cash)));
            } else {
                double interest = Math.min(amount, interest(c, k));
                double principal = Math.min(amount - interest, k.amount - k.repaid);
                k.interestPaid += interest;
                k.repaid += principal;
                c.cash -= interest + principal;
                flow(c, "直接还款", k.code, -(interest + principal));
                st.form.clear();
                out.add(Reply.text(req, TEXT_OK, "直接还款", "还款成功：偿还本金" + money(principal) + "元，利息" + money(interest) + "元"));
            }
        }));
        server.on(3142, 20764, credit((req, st, c, out) -> {
            Reply t = Reply.table(req, "专项融券负债").column(2135, "合约编号").column(2102, "证券代码").column(2103, "证券名称")
                    .column(36709, "未还数量").column(36706, "到期日期");
            for (CreditAccount.Contract k : c.contracts) {
                if (!k.financing && k.open()) {
                    t.row(new String[] {k.no, k.code, name(k.code), Long.toString(k.shares - k.returned), addDays(k.date, k.days)}, null);
                }
            }
            out.add(t);
        }));
        server.on(3142, 20765, credit((req, st, c, out) -> {
            if (isForm(req)) {
                if (req.ctrl(2102) != null && !req.ctrl(2102).equals(st.form.get(2102))) {
                    st.form.clear();
                }
                for (int id : new int[] {2102, 2126, 36727, 36728, 36729}) {
                    if (req.ctrl(id) != null) {
                        st.form.put(id, req.ctrl(id));
                    }
                }
                String code = st.form.get(2102);
                Accounts.Holding h = c.holdings.get(code);
                out.add(stock(code) == null ? Reply.text(req, TEXT_REFUSED, "专项直接还券", "证券代码不存在")
                        : Reply.ctrl(req, 1).put(2102, 0, code).put(2103, 0, name(code)).put(3616, 0, money(price(code)))
                                .put(36709, 0, Long.toString(c.sharesOwed(code))).put(2121, 0, Long.toString(h == null ? 0 : h.shares)));
            } else {
                out.add(returnShares(req, c, st.form.get(2102), st.form.get(2126), null, "专项直接还券"));
                st.form.clear();
            }
        }));
    }

    /** Gives lent shares back from the shares held. */
    private Reply returnShares(ClientRequest req, CreditAccount c, String code, String count, String contractNo, String title) {
        long shares = (long) parse(count);
        Accounts.Holding h = c.holdings.get(code);
        long owed = c.sharesOwed(code);
        if (stock(code) == null || owed == 0) {
            return Reply.text(req, TEXT_REFUSED, title, "该证券没有需要偿还的融券负债");
        }
        if (shares <= 0 || shares > owed) {
            return Reply.text(req, TEXT_REFUSED, title, "还券数量须大于0且不超过未还数量" + owed);
        }
        if (h == null || h.shares < shares) {
            return Reply.text(req, TEXT_REFUSED, title, "持有数量不足，不能还券");
        }
        remove(c, code, shares);
        giveBack(c, code, shares, contractNo == null || contractNo.isEmpty() ? null : contractNo);
        return Reply.text(req, TEXT_OK, title, "还券成功：" + name(code) + " " + shares + "股");
    }

    private Reply zxContracts(ClientRequest req, State st, CreditAccount c) {
        Reply t = Reply.table(req, "专项融资负债").column(2135, "合约编号").column(2102, "证券代码").column(2103, "证券名称")
                .column(36702, "融资金额").column(36704, "未还金额").column(36705, "利息");
        for (CreditAccount.Contract k : c.contracts) {
            if (k.financing && k.open() && (k.zx || !st.zx)) {
                t.row(new String[] {k.no, k.code, name(k.code), money(k.amount), money(k.amount - k.repaid), money(interest(c, k))}, null);
            }
        }
        return t;
    }

    private static CreditAccount.Contract contract(CreditAccount c, String no) {
        for (CreditAccount.Contract k : c.contracts) {
            if (k.no.equals(no)) {
                return k;
            }
        }
        return null;
    }

    static double parse(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    // ---- extensions, limits, fees, refinancing, passwords ----

    private void services() {
        server.on(2604, 20040, credit((req, st, c, out) -> {
            if (isForm(req)) {
                CreditAccount.Contract k = contract(c, req.ctrl(2135));
                out.add(k == null ? Reply.text(req, TEXT_REFUSED, "合约展期", "合约不存在")
                        : Reply.ctrl(req, 1).put(2135, 0, k.no).put(36706, 0, addDays(k.date, k.days))
                                .put(36716, 0, Integer.toString(Math.max(0, 360 - k.days))));
            } else {
                Reply t = contracts(req, c, true);
                out.add(t);
            }
        }));
        server.on(2604, 20043, credit((req, st, c, out) -> {
            String refusal = extend(c, req.ctrl(2135), req.ctrl(36713));
            CreditAccount.Contract k = contract(c, req.ctrl(2135));
            out.add(refusal != null ? Reply.text(req, TEXT_REFUSED, "合约展期", refusal)
                    : Reply.text(req, TEXT_OK, "合约展期", "合约" + k.no + "展期成功，新到期日" + addDays(k.date, k.days)));
        }));
        server.on(2604, 20041, credit((req, st, c, out) -> {
            String[] nos = req.ctrl(2135) == null ? new String[0] : req.ctrl(2135).split(",");
            String[] days = req.ctrl(36713) == null ? new String[0] : req.ctrl(36713).split(",");
            int done = 0;
            StringBuilder why = new StringBuilder();
            for (int i = 0; i < nos.length; i++) {
                String refusal = extend(c, nos[i], i < days.length ? days[i] : "0");
                if (refusal == null) {
                    done++;
                } else {
                    why.append(nos[i]).append('(').append(refusal).append(") ");
                }
            }
            out.add(Reply.text(req, done > 0 ? TEXT_OK : TEXT_REFUSED, "批量展期", "展期成功" + done + "笔"
                    + (why.length() > 0 ? "，未能展期：" + why.toString().trim() : "")));
        }));
        server.on(2604, 20042, credit((req, st, c, out) -> {
            String from = req.ctrl(36633) == null ? "00000000" : req.ctrl(36633);
            String to = req.ctrl(36634) == null ? "99999999" : req.ctrl(36634);
            Reply t = Reply.table(req, "展期申请").column(2135, "合约编号").column(2102, "证券代码").column(2103, "证券名称")
                    .column(36711, "申请日期").column(36712, "原到期日").column(36713, "展期天数").column(36714, "新到期日")
                    .column(36715, "状态");
            for (String[] a : c.limitRequests) {
                if (a[0].startsWith("展期:") && a[1].compareTo(from) >= 0 && a[1].compareTo(to) <= 0) {
                    t.row(new String[] {a[0].substring(3), a[2], name(a[2]), a[1], a[3], a[4], a[5], "已通过"}, null);
                }
            }
            out.add(t);
            out.add(Reply.ctrl(req, 1).put(36633, 0, from).put(36634, 0, to));
        }));
        server.on(2699, 20700, credit((req, st, c, out) -> out.add(limits(req, c))));
        server.on(2699, 20701, credit((req, st, c, out) -> out.add(apply(req, c, parse(req.ctrl(6213)), -1, -1))));
        server.on(2699, 20702, credit((req, st, c, out) -> out.add(apply(req, c, -1, parse(req.ctrl(6220)), parse(req.ctrl(6214))))));
        server.on(2699, 20704, credit((req, st, c, out) -> out.add(apply(req, c, parse(req.ctrl(6221)), parse(req.ctrl(6220)),
                parse(req.ctrl(6214))))));
        server.on(2699, 20703, credit((req, st, c, out) -> {
            Reply t = Reply.table(req, "额度申请").column(2135, "申请编号").column(36711, "申请日期").column(6220, "融资额度")
                    .column(6214, "融券额度").column(6221, "申请总额度").column(36715, "状态");
            for (String[] a : c.limitRequests) {
                if (a[0].startsWith("额度:")) {
                    t.row(new String[] {a[0].substring(3), a[1], a[2], a[3], a[4], a[5]}, null);
                }
            }
            out.add(t);
        }));
        server.on(2685, 20746, credit((req, st, c, out) -> out.add(Reply.table(req, "融券费用").column(36731, "应付融券费用")
                .column(36625, "可用资金").row(new String[] {money(c.feesOwed + lendingFees(c)), money(c.cash)}, null))));
        server.on(2685, 20747, credit((req, st, c, out) -> {
            Reply t = Reply.table(req, "融券费用明细").column(2135, "合约编号").column(2102, "证券代码").column(2103, "证券名称")
                    .column(36710, "费用");
            for (CreditAccount.Contract k : c.contracts) {
                if (!k.financing && k.open()) {
                    t.row(new String[] {k.no, k.code, name(k.code), money(interest(c, k))}, null);
                }
            }
            out.add(t);
        }));
        server.on(2685, 20748, credit((req, st, c, out) -> {
            double amount = parse(req.ctrl(3033));
            double owed = c.feesOwed + lendingFees(c);
            if (amount <= 0 || amount > c.cash) {
                out.add(Reply.text(req, TEXT_REFUSED, "归还融券费用", "归还金额须大于0且不超过可用资金" + money(c.cash)));
            } else if (amount > owed + 0.005) {
                out.add(Reply.text(req, TEXT_REFUSED, "归还融券费用", "归还金额超过应付融券费用" + money(owed)));
            } else {
                c.cash -= amount;
                double left = amount;
                for (CreditAccount.Contract k : c.contracts) {
                    if (!k.financing && k.open() && left > 0) {
                        double pay = Math.min(left, interest(c, k));
                        k.interestPaid += pay;
                        left -= pay;
                    }
                }
                c.feesOwed -= left;
                flow(c, "归还融券费用", "", -amount);
                out.add(Reply.text(req, TEXT_OK, "归还融券费用", "已归还融券费用" + money(amount) + "元"));
            }
        }));
        server.on(3045, 20724, credit((req, st, c, out) -> out.add(Reply.ctrl(req, 1)
                .put(36733, 0, c.refinancingOpened ? "已开通转融通约定申报权限" : "尚未开通转融通约定申报权限")
                .put(36734, 0, c.refinancingOpened ? "1" : "0"))));
        server.on(3045, 20725, credit((req, st, c, out) -> {
            if (!"1".equals(req.ctrl(36734))) {
                out.add(Reply.text(req, TEXT_REFUSED, "权限开通", "请确认开通申请"));
            } else if (c.refinancingOpened) {
                out.add(Reply.text(req, TEXT_REFUSED, "权限开通", "已开通，无需重复开通"));
            } else {
                c.refinancingOpened = true;
                out.add(Reply.text(req, TEXT_OK, "权限开通", "转融通约定申报权限开通成功"));
            }
        }));
        server.on(3045, 20727, credit((req, st, c, out) -> {
            if (req.ctrl(2102) != null && !req.ctrl(2102).equals(st.form.get(2102))) {
                st.form.clear();
            }
            for (int id : new int[] {2102, 2126, 36693, 36732}) {
                if (req.ctrl(id) != null) {
                    st.form.put(id, req.ctrl(id));
                }
            }
            String code = st.form.get(2102);
            CreditAccount.Target g = c.targets.get(code);
            out.add(stock(code) == null ? Reply.text(req, TEXT_REFUSED, "预约融券", "证券代码不存在")
                    : Reply.ctrl(req, 1).put(2102, 0, code).put(2103, 0, name(code))
                            .put(36692, 0, Long.toString(g == null ? 0 : g.lendable * 2)));
        }));
        server.on(3045, 20728, credit((req, st, c, out) -> {
            String code = st.form.get(2102);
            CreditAccount.Target g = c.targets.get(code);
            long shares = (long) parse(st.form.get(2126));
            if (!c.refinancingOpened) {
                out.add(Reply.text(req, TEXT_REFUSED, "预约融券", "请先开通转融通约定申报权限"));
            } else if (g == null || shares <= 0 || shares > g.lendable * 2) {
                out.add(Reply.text(req, TEXT_REFUSED, "预约融券", "预约数量须大于0且不超过可预约数量"));
            } else {
                g.lendable += shares;
                c.appointments.add(new String[] {code, Long.toString(shares), st.form.get(36693), st.form.get(36732)});
                st.form.clear();
                out.add(Reply.text(req, TEXT_OK, "预约融券", "预约成功：" + name(code) + " " + shares + "股"));
            }
        }));
        for (int page : new int[] {20611, 20612}) {
            server.on(2617, page, credit((req, st, c, out) -> {
                String fresh = req.ctrl(36631);
                if (!c.checkPassword(req.ctrl(36630))) {
                    out.add(Reply.text(req, TEXT_REFUSED, "修改密码", "原密码错误"));
                } else if (fresh == null || !fresh.equals(req.ctrl(36632)) || !fresh.matches("[0-9A-Za-z]{6,18}")) {
                    out.add(Reply.text(req, TEXT_REFUSED, "修改密码", "新密码须为6~18位字母或数字，且两次输入一致"));
                } else {
                    if (page == 20611) {
                        c.setPassword(fresh);
                        st.credit = null;
                    }
                    out.add(Reply.text(req, page == 20611 ? TEXT_PASSWORD_CHANGED : TEXT_OK, "修改密码",
                            page == 20611 ? "交易密码修改成功，请重新登录信用账户" : "资金密码修改成功"));
                }
            }));
        }
    }

    private double lendingFees(CreditAccount c) {
        double fees = 0;
        for (CreditAccount.Contract k : c.contracts) {
            if (!k.financing && k.open()) {
                fees += interest(c, k);
            }
        }
        return fees;
    }

    /**
     * Extends a contract by days (up to 360 days in all), recorded with the applications; null
     * when done, else why not.
     */
    private String extend(CreditAccount c, String no, String daysText) {
        CreditAccount.Contract k = contract(c, no);
        int days = (int) parse(daysText);
        if (k == null || !k.open()) {
            return "合约不存在或已了结";
        }
        if (days <= 0 || k.days + days > 360) {
            return "展期天数须在1至" + (360 - k.days) + "天之间";
        }
        String before = addDays(k.date, k.days);
        k.days += days;
        c.limitRequests.add(new String[] {"展期:" + k.no, today(), k.code, before, Integer.toString(days), addDays(k.date, k.days)});
        return null;
    }

    private Reply limits(ClientRequest req, CreditAccount c) {
        double used = c.financingDebt() + lendingValue(c);
        double total = c.financingLimit + c.securityLimit;
        String[] last = null;
        for (String[] a : c.limitRequests) {
            if (a[0].startsWith("额度:")) {
                last = a;
            }
        }
        return Reply.ctrl(req, 1).put(6211, 0, money(c.financingLimit)).put(6212, 0, money(c.securityLimit))
                .put(6214, 0, money(total)).put(6215, 0, money(used)).put(6216, 0, money(total - used))
                .put(6217, 0, money(c.financingDebt())).put(6218, 0, money(lendingValue(c)))
                .put(6219, 0, money(c.cash + marketValue(c) - totalDebt(c))).put(6220, 0, last == null ? "0.00" : last[2])
                .put(6221, 0, last == null ? "0.00" : last[4]).put(6222, 0, money(2000000)).put(6223, 0, money(100000))
                .put(6224, 0, "0");
    }

    /** A limit application (a total, or financing and lending limits; -1 when not given). */
    private Reply apply(ClientRequest req, CreditAccount c, double total, double financing, double lending) {
        if (financing < 0) {
            financing = total > 0 ? total * c.financingLimit / (c.financingLimit + c.securityLimit) : 0;
            lending = total > 0 ? total - financing : 0;
        }
        total = financing + lending;
        if (total < 100000 || total > 2000000) {
            return Reply.text(req, TEXT_REFUSED, "额度调整", "申请总额度须在10万元至200万元之间");
        }
        if (financing < c.financingDebt() || lending < lendingValue(c)) {
            return Reply.text(req, TEXT_REFUSED, "额度调整", "申请额度不能低于已使用额度");
        }
        c.financingLimit = financing;
        c.securityLimit = lending;
        c.limitRequests.add(new String[] {"额度:" + c.nextNo(), today(), money(financing), money(lending), money(total), "已生效"});
        return Reply.text(req, TEXT_OK, "额度调整", "额度调整成功：融资额度" + money(financing) + "元，融券额度" + money(lending) + "元");
    }
}
