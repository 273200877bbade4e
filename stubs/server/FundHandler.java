/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the fund
 * requests of the client.
 */
package server;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The fund business of the logged-in account ({@link FundBook}), computed from the fund catalogue
 * below and the account. Orders are checked first (text 3016 shows the order to confirm, 3017 a
 * risk warning to accept; 3005 refuses) and taken on the confirmation; subscriptions, purchases,
 * redemptions, splits, merges and conversions wait until they settle ({@link #SETTLE_MILLIS}
 * later, when the next request of the account comes) and can be cancelled until then; exchange
 * trades are filled at once. Without a login the answer is text 3000.
 * <ul>
 * <li>LOF (frame 2633): 22227/22228 subscription/purchase lookup (2102 → 2103, 3036, 36625; no
 * code: the LOF table and the cash), 22229 redemption lookup (→ 36620; no code: the LOF
 * holdings), 22238/22239/22240 purchase/subscription/redemption (2102, 2126; then a confirmation
 * without controls, reqtype=262144 accepting a warning); 3630/22231 and 3128/22232 the orders,
 * 3128/22226 a fund's name (table, 2607); 3125/22220 the split funds (with 2102: 2127 price, 3036,
 * 2103), 3125/22237 split (2102, 36621); 3129/22233 cancellable orders, 3129/22234 cancel (2135);
 * 3628/20616 holdings, 20617 lookup (36676 → 2103, 36620), 20618 transfer of custody (36676,
 * 36719).</li>
 * <li>On-exchange funds (2633): 20601 lookup (2102, 35000), 20610 cash, 20603/20605 purchase /
 * subscription, 20606 redemption, 20613 funds with their dividend mode (36697), 20614 a fund's mode
 * (36676) or a new mode (36676, 36697), 20615 its confirmation.</li>
 * <li>ETF (3661): 22330 lookup (36676), 22340 a stock of a stock subscription, 22339 what the
 * stocks are worth (36676, 3694), 22334 the stocks given, 22325/22326/22327 orders (36676, 36719,
 * 36714, 2167), 22328 fast subscription (no controls: the cash), 22337 holdings, 22338 lookup,
 * 22329 redemption (36676, 36719, 2219), 22322/22324 orders over dates, 22335/22336 cancellable
 * orders, 22332/22333 cancel (36770), 22346 deals over dates.</li>
 * <li>OTC (3640): 22271 products, 22272 holdings, 22273 deals and 22274 orders (36633..36634),
 * 22275 cancellable orders, 22279 cancel (36770), 22276 the investor, 22277 a document (36677,
 * 36689), 22278 TA account and cash (36685), 22282 opening a TA account (36685), 22283 the risk
 * assessment (37000..37002), 22284 a product's contracts, 22285 signing them, 22290 purchase
 * pre-check (3050 no TA account, 3051 risk, 3053 may buy, 3054), 22291 agreement, 22292
 * reservation, 22294 purchase check (→ 3016), 22270 order (with 36681: purchase; without:
 * selling back), 22295 TAs, 22296 non-fixed-term subscription, 22297 fixed-term agreement,
 * 22298 the agreements.</li>
 * <li>Open-end funds: 2651/2044|2046 fund companies (36733) with the investor's details as
 * attributes 3096..3110, 2651/2045 opening (36734 codes; 36721 empty: ctrl 36721 the token and
 * 36713 the notice; with the token, or empty after the agreement was read: opened); 3048/20300
 * the agreement (36713); fixed plans 3119:
 * 20465 a fund, 20466 the funds, 20467 a new plan, 20468 registering (ctrls → 3016; none:
 * registered), 20469 the plans, 20470 a change (36686, 2126), 20472 the plans' page (resource);
 * 2604/20471 the funds taking plans (reqctrl=2027, 36676, 36685; attribute 36693 companies).</li>
 * <li>Money funds: 2678/20401 lookup, 20402 purchase check, 20403 confirmation, 20404 orders
 * (dates), 20405 cancellable, 20406 cancel (2135; none: confirm); 2679/20405 lookup, 20406
 * holdings, 20407 redemption check, 20408 confirmation.</li>
 * <li>After hours: 3125 (split) and 3126 (merge) 21795 funds, 21791 lookup, 21792 check, 21794
 * confirmation (35585=1 accepts a warning); 3126/21799 funds, 21796 lookup, 21797 conversion check
 * (2102, 36698, 2126), 21798 confirmation; 2604/21793 fund info; 3453/21801..21803 orders.</li>
 * <li>Graded funds (Wanlian): 2682/22425 holdings, 22426 lookup (2102; 3619 fencai/hebing: the A
 * and B funds), 22428/22429 subscription/redemption (2102, 2118), 2683/22430 lookup, 22431
 * split/merge (2102, 2118, 3619), 22432..22438 lists and 22437 cancel (3125, 2102, 2219);
 * 2617|2618/1835 lookup, 2617/1820 buy and 2618/1821 sell (check, then reqctrl=2001 / 4626);
 * 2604/21811 beginner articles (36680).</li>
 * <li>Collective plans: 3049/20257 and 3805/20371|20372 products (36733) with the investor's
 * details, 3049/20256 and 3805/20373 opening (36734); 3009/20250 signable products, 20251 a
 * contract (resource), 20252 signing (3099 without a plan account), 20253 the
 * signed ones, 20254 cancelling (36685), 20255/20256 the service contracts, 20257/20258 signing
 * them.</li>
 * <li>The trading menu's 基金理财 (2604/2037): text 3049 for the logged-in account (the client then
 * opens its fund menu, 3200).</li>
 * </ul>
 */
final class FundHandler implements Handler {
    static final int TEXT_DONE = 3004;
    static final int TEXT_REFUSED = 3005;
    static final int TEXT_CANCELLED = 3008;
    static final int TEXT_CANCEL_REFUSED = 3009;
    static final int TEXT_CONFIRM = 3016;
    static final int TEXT_RISK = 3017;
    static final long SETTLE_MILLIS = Long.getLong("stub.funds.settle.ms", 60_000L);
    static final Charset GBK = Charset.forName("GBK");

    /** A fund of the catalogue. */
    static final class Fund {
        final String code;
        final String name;
        final String kind;
        final double nav;
        final int risk;
        final String company;
        String a;
        String b;
        String parent;

        Fund(String code, String name, String kind, double nav, int risk, String company) {
            this.code = code;
            this.name = name;
            this.kind = kind;
            this.nav = nav;
            this.risk = risk;
            this.company = company;
        }
    }

    /** An OTC product: code, name, type (gdcp/fgdcp/cp), TA, TA name, yield, term, minimum, unit, state, risk. */
    static final String[][] OTC_PRODUCTS = {
        {"SA0001", "稳健收益凭证1号", "gdcp", "S1", "本公司柜台", "4.20%", "182天", "50000", "10000", "0", "2"},
        {"SA0002", "月月盈收益凭证", "fgdcp", "S1", "本公司柜台", "3.60%", "30天", "10000", "1000", "0", "2"},
        {"TA0001", "安心资管1号", "cp", "C1", "中证登TA", "5.10%", "365天", "100000", "10000", "0", "3"},
        {"TA0002", "成长资管2号", "cp", "C1", "中证登TA", "6.80%", "730天", "100000", "10000", "2", "4"},
    };
    static final String[][] COMPANIES = {{"01", "华夏基金"}, {"02", "南方基金"}, {"03", "易方达基金"}, {"04", "银华基金"}};
    static final String[][] PLAN_PRODUCTS = {{"JH0001", "集合理财1号", "3049"}, {"JH0002", "多金宝", "3805"}};
    static final String[][] ARTICLES = {
        {"fjjj_1", "什么是分级基金", "分级基金把一只母基金的份额分为预期收益较低、风险较低的A份额和带杠杆、风险较高的B份额。"},
        {"fjjj_2", "分级基金的A份额与B份额", "A份额按约定收益率获得收益，B份额获得母基金扣除A份额收益后的剩余收益。"},
        {"fjjj_3", "分级基金的分拆与合并", "母基金份额可按比例分拆为A、B份额；持有等量的A、B份额可合并为母基金份额。"},
        {"fjjj_4", "分级基金的折算", "母基金净值上涨或下跌到约定的阈值时，基金进行折算，各份额净值归一。"},
    };

    final Map<String, Fund> funds = new LinkedHashMap<>();
    /** The accounts that read the fund account agreement (3048/20300) since their last opening. */
    private final Set<String> agreed = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private StubServer server;

    FundHandler() {
        fund("160106", "南方高增长LOF", "LOF", 1.523, 3, "02");
        fund("161005", "富国天惠LOF", "LOF", 2.834, 3, "02");
        fund("163402", "兴全趋势LOF", "LOF", 0.912, 5, "01");
        fund("161812", "银华深证100", "GRADED", 1.050, 4, "04");
        fund("150018", "银华稳进", "GRADED_A", 1.020, 2, "04").parent = "161812";
        fund("150019", "银华锐进", "GRADED_B", 1.080, 5, "04").parent = "161812";
        funds.get("161812").a = "150018";
        funds.get("161812").b = "150019";
        fund("510050", "华夏上证50ETF", "ETF", 2.850, 4, "01");
        fund("510300", "华泰沪深300ETF", "ETF", 3.920, 4, "03");
        fund("511880", "银华日利", "MONEY", 100.01, 1, "04");
        fund("511990", "华宝添益", "MONEY", 100.00, 1, "03");
        fund("202001", "南方稳健成长", "OPEN", 1.120, 3, "02");
        fund("110022", "易方达消费行业", "OPEN", 2.310, 4, "03");
    }

    private Fund fund(String code, String name, String kind, double nav, int risk, String company) {
        Fund f = new Fund(code, name, kind, nav, risk, company);
        funds.put(code, f);
        return f;
    }

    /** A route of the account's fund business (settled first). */
    interface BookRoute {
        void handle(ClientRequest req, Accounts.Account a, FundBook b, List<Reply> out);
    }

    private Route book(BookRoute route) {
        return WeituoHandler.account((req, a, out) -> {
            settle(a);
            route.handle(req, a, a.funds, out);
        });
    }

    private void on(int frame, int page, BookRoute route) {
        server.on(frame, page, book(route));
    }

    /**
     * A route shared with a handler registered before this one (the HK Connect forms of 2617/2618,
     * HkUsHandler): a graded-fund request (a fund code of the catalogue, or the confirmation of a
     * waiting graded-fund order) is answered here, any other goes on to that handler.
     */
    private void shared(int frame, int page, boolean buy, BookRoute route) {
        Route other = server.route(frame, page);
        Route mine = book(route);
        server.on(frame, page, (req, s, out) -> {
            String code = req.ctrl(2102);
            boolean fund = code != null ? funds.containsKey(code)
                : s.account != null && s.account.funds.pending.containsKey(buy ? "FJJJ买入" : "FJJJ卖出");
            (fund || other == null ? mine : other).handle(req, s, out);
        });
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        registerLof();
        registerCnjj();
        registerEtf();
        registerOtc();
        registerOpenEnd();
        registerMoney();
        registerAfterHours();
        registerGraded();
        registerPlans();
        registerCollective();
        on(2604, 2037, (req, a, b, out) -> out.add(Reply.text(req, 3049, "基金理财", "资金账号" + a.id + "可办理基金业务")));
    }

    // ---------------------------------------------------------------- settling

    /** Carries out the waiting orders older than SETTLE_MILLIS. */
    void settle(Accounts.Account a) {
        long now = System.currentTimeMillis();
        for (FundBook.FundOrder o : a.funds.orders) {
            if (o.state == FundBook.WAITING && now - o.time >= SETTLE_MILLIS) {
                carryOut(a, o);
                o.state = FundBook.DONE;
            }
        }
    }

    private double nav(String code) {
        Fund f = funds.get(code);
        if (f != null) {
            return f.nav;
        }
        return code.startsWith("S") || code.startsWith("T") ? 1.0 : 0;
    }

    private void carryOut(Accounts.Account a, FundBook.FundOrder o) {
        FundBook b = a.funds;
        switch (o.kind) {
        case "认购":
        case "申购":
            b.add(o.code, round(o.amount / o.price), o.price);
            break;
        case "赎回":
            a.cash += o.amount * o.price;
            break;
        case "分拆": {
            Fund f = funds.get(o.code);
            b.add(f.a, o.amount / 2, funds.get(f.a).nav);
            b.add(f.b, o.amount / 2, funds.get(f.b).nav);
            break;
        }
        case "合并":
            b.add(o.code, o.amount, nav(o.code));
            break;
        case "转换":
            b.add(o.target, round(o.amount * nav(o.code) / nav(o.target)), nav(o.target));
            break;
        default:
            break;
        }
    }

    /** Gives back what a waiting order holds. */
    private void undo(Accounts.Account a, FundBook.FundOrder o) {
        FundBook b = a.funds;
        switch (o.kind) {
        case "认购":
        case "申购":
            a.cash += o.amount;
            break;
        case "赎回":
        case "分拆":
        case "转换":
        case "转托管":
            b.add(o.code, o.amount, o.price);
            break;
        case "合并": {
            Fund f = funds.get(o.code);
            b.add(f.a, o.amount / 2, funds.get(f.a).nav);
            b.add(f.b, o.amount / 2, funds.get(f.b).nav);
            break;
        }
        default:
            break;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---------------------------------------------------------------- common answers

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String nav3(double v) {
        return String.format(Locale.ROOT, "%.3f", v);
    }

    private static String shares(double v) {
        return v == Math.rint(v) ? Long.toString((long) v) : money(v);
    }

    private static Reply text(ClientRequest req, int id, String title, String content) {
        return Reply.text(req, id, title, content);
    }

    private static double number(String s) {
        try {
            return s == null ? -1 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whether the request carries no controls (a confirmation). */
    private static boolean isConfirmation(ClientRequest req) {
        return req.param("ctrlcount") == null;
    }

    /** A fund table: the given funds' code, name, net value, kind. */
    private Reply fundTable(ClientRequest req, String title, Predicate<Fund> which) {
        Reply t = Reply.table(req, title).column(2102, "基金代码").column(2103, "基金名称").column(3036, "基金净值")
                .column(2105, "状态");
        int n = 0;
        for (Fund f : funds.values()) {
            if (which.test(f)) {
                t.row(new String[] {f.code, f.name, nav3(f.nav), "正常"}, null);
                n++;
            }
        }
        return t.attribute(34056, n);
    }

    /** The account's holdings of the given funds. */
    private Reply holdingTable(ClientRequest req, String title, FundBook b, Predicate<Fund> which) {
        Reply t = Reply.table(req, title).column(2102, "基金代码").column(2103, "基金名称").column(2125, "持有份额")
                .column(36620, "可用份额").column(3036, "基金净值").column(2122, "市值").column(2121, "可用");
        int n = 0;
        for (FundBook.Position p : b.positions.values()) {
            Fund f = funds.get(p.code);
            if (f != null && which.test(f)) {
                t.row(new String[] {f.code, f.name, shares(p.shares), shares(p.shares), nav3(f.nav), money(p.shares * f.nav),
                    shares(p.shares)}, null);
                n++;
            }
        }
        return t.attribute(34056, n);
    }

    private static String stateName(int state) {
        return state == FundBook.WAITING ? "已报" : state == FundBook.DONE ? "已成" : "已撤";
    }

    private String nameOf(String code) {
        Fund f = funds.get(code);
        if (f != null) {
            return f.name;
        }
        String[] p = otcProduct(code);
        if (p != null) {
            return p[1];
        }
        Market.Stock s = server.market().stock(code);
        return s == null ? code : s.name;
    }

    /** Orders of some businesses, the latest first; only waiting ones when waitingOnly; within dates when given. */
    private Reply orderTable(ClientRequest req, String title, FundBook b, List<String> businesses, boolean waitingOnly,
            String from, String to) {
        return orderTable(req, title, b, businesses, o -> !waitingOnly || o.state == FundBook.WAITING, from, to);
    }

    /** Orders of some businesses that pass the filter, the latest first; within dates when given. */
    private Reply orderTable(ClientRequest req, String title, FundBook b, List<String> businesses,
            Predicate<FundBook.FundOrder> filter, String from, String to) {
        Reply t = Reply.table(req, title).column(2103, "基金名称").column(2102, "基金代码").column(2109, "业务")
                .column(2126, "委托数量").column(2127, "价格").column(2105, "状态").column(2141, "委托日期")
                .column(2140, "委托时间").column(2135, "合同编号").column(2607, "名称").column(2606, "代码");
        int n = 0;
        for (int i = b.orders.size() - 1; i >= 0; i--) {
            FundBook.FundOrder o = b.orders.get(i);
            String day = WeituoHandler.date(o.time);
            if (!businesses.contains(o.business) || !filter.test(o)
                    || !WeituoHandler.inRange(day, from, to)) {
                continue;
            }
            String name = nameOf(o.code);
            t.row(new String[] {name, o.code, o.kind, o.amount == Math.rint(o.amount) ? shares(o.amount) : money(o.amount),
                nav3(o.price), stateName(o.state), day, WeituoHandler.time(o.time), Integer.toString(o.id), name, o.code}, null);
            n++;
        }
        return t.attribute(34056, n);
    }

    private FundBook.FundOrder findOrder(FundBook b, String contract, List<String> businesses) {
        for (FundBook.FundOrder o : b.orders) {
            if (Integer.toString(o.id).equals(contract) && businesses.contains(o.business)) {
                return o;
            }
        }
        return null;
    }

    private Reply cancel(ClientRequest req, Accounts.Account a, FundBook.FundOrder o) {
        if (o == null) {
            return text(req, TEXT_CANCEL_REFUSED, "撤单失败", "合同编号不存在");
        }
        if (o.state != FundBook.WAITING) {
            return text(req, TEXT_CANCEL_REFUSED, "撤单失败", "该委托" + stateName(o.state) + "，不能撤单");
        }
        o.state = FundBook.CANCELLED;
        undo(a, o);
        return text(req, TEXT_CANCELLED, "撤单成功", "撤单成功，合同编号：" + o.id);
    }

    /**
     * A subscription, purchase or redemption checked: the reason it can't be, or null (then it
     * waits for the confirmation).
     */
    private String checkOrder(Accounts.Account a, String kind, Fund f, double amount) {
        if (f == null) {
            return "基金代码不存在";
        }
        if (amount <= 0) {
            return "委托数量有误";
        }
        if ((kind.equals("认购") || kind.equals("申购")) && amount > a.cash + 1e-6) {
            return "可用资金不足";
        }
        if (kind.equals("赎回") && amount > a.funds.shares(f.code) + 1e-6) {
            return "可赎回份额不足";
        }
        return null;
    }

    /**
     * A two-step order: with controls the order is checked and kept (3016); a confirmation
     * (without controls) carries it out, first warning about a fund of risk 5 (3017, accepted with
     * reqtype=262144 or 35585=1).
     */
    private void twoStep(ClientRequest req, Accounts.Account a, String key, String business, String kind, String code,
            double amount, List<Reply> out) {
        FundBook b = a.funds;
        if (!isConfirmation(req)) {
            Fund f = funds.get(code);
            String refusal = checkOrder(a, kind, f, amount);
            if (refusal != null) {
                b.pending.remove(key);
                out.add(text(req, TEXT_REFUSED, "委托失败", refusal));
                return;
            }
            b.pending.put(key, new FundBook.Pending(kind, code, amount, business));
            out.add(text(req, TEXT_CONFIRM, kind + "确认", "基金代码：" + code + "\n基金名称：" + f.name + "\n"
                    + (kind.equals("赎回") ? "赎回份额：" + shares(amount) : kind + "金额：" + money(amount)) + "\n是否确认" + kind + "？"));
            return;
        }
        FundBook.Pending p = b.pending.get(key);
        if (p == null) {
            out.add(text(req, TEXT_REFUSED, "委托失败", "没有待确认的委托"));
            return;
        }
        Fund f = funds.get(p.code);
        boolean accepted = "262144".equals(req.param("reqtype")) || "1".equals(req.ctrl(35585));
        if (f.risk >= 5 && !p.warned && !accepted) {
            p.warned = true;
            out.add(text(req, TEXT_RISK, "风险提示", f.name + "为高风险产品，可能超出您的风险承受能力，是否继续？"));
            return;
        }
        b.pending.remove(key);
        String refusal = checkOrder(a, p.kind, f, p.amount);
        if (refusal != null) {
            out.add(text(req, TEXT_REFUSED, "委托失败", refusal));
            return;
        }
        FundBook.FundOrder o = b.order(p.extra, p.kind, p.code, p.amount, f.nav);
        if (p.kind.equals("赎回")) {
            b.add(p.code, -p.amount, f.nav);
        } else {
            a.cash -= p.amount;
        }
        out.add(text(req, TEXT_DONE, "委托成功", p.kind + "委托已提交，合同编号：" + o.id));
    }

    private Reply fundCtrl(ClientRequest req, Accounts.Account a, Fund f) {
        return Reply.ctrl(req, 1).put(2102, 0, f.code).put(2103, 0, f.name).put(3036, 0, nav3(f.nav))
                .put(36625, 0, money(a.cash)).put(36620, 0, shares(a.funds.shares(f.code)));
    }

    private void lookup(ClientRequest req, Accounts.Account a, String code, List<Reply> out) {
        Fund f = funds.get(code);
        if (f == null) {
            out.add(text(req, TEXT_REFUSED, "系统信息", "基金代码不存在：" + code));
        } else {
            out.add(fundCtrl(req, a, f));
        }
    }

    private static final List<String> LOF = List.of("LOF");

    // ---------------------------------------------------------------- LOF

    private void registerLof() {
        for (int page : new int[] {22227, 22228, 22229}) {
            on(2633, page, (req, a, b, out) -> {
                String code = req.ctrl(2102);
                if (code != null) {
                    lookup(req, a, code, out);
                } else if (req.pageId == 22229) {
                    out.add(holdingTable(req, "LOF持仓", b, f -> f.kind.equals("LOF")));
                } else {
                    out.add(fundTable(req, "LOF基金", f -> f.kind.equals("LOF")));
                    out.add(Reply.ctrl(req, 1).put(36625, 0, money(a.cash)));
                }
            });
        }
        on(2633, 22238, (req, a, b, out) -> twoStep(req, a, "LOF申购", "LOF", "申购", req.ctrl(2102), number(req.ctrl(2126)), out));
        on(2633, 22239, (req, a, b, out) -> twoStep(req, a, "LOF认购", "LOF", "认购", req.ctrl(2102), number(req.ctrl(2126)), out));
        on(2633, 22240, (req, a, b, out) -> twoStep(req, a, "LOF赎回", "LOF", "赎回", req.ctrl(2102), number(req.ctrl(2126)), out));
        on(3630, 22231, (req, a, b, out) -> out.add(orderTable(req, "申购赎回委托", b, LOF, false, null, null)
                .attribute(36625, money(a.cash))));
        on(3128, 22232, (req, a, b, out) -> out.add(orderTable(req, "分拆合并委托", b, List.of("LOFFC"), false, null, null)
                .attribute(36625, money(a.cash))));
        on(3128, 22226, (req, a, b, out) -> {
            Fund f = funds.get(req.ctrl(2102));
            out.add(Reply.table(req, "基金名称").column(2607, "基金名称").row(new String[] {f == null ? "" : f.name}, null));
        });
        on(3125, 22220, (req, a, b, out) -> {
            String code = req.ctrl(2102);
            if (code == null) {
                out.add(holdingTable(req, "可分拆基金", b, f -> f.kind.equals("GRADED")));
                return;
            }
            Fund f = funds.get(code);
            if (f == null || !f.kind.equals("GRADED")) {
                out.add(text(req, TEXT_REFUSED, "系统信息", "该基金不能分拆：" + code));
                return;
            }
            out.add(Reply.ctrl(req, 1).put(2127, 0, nav3(f.nav)).put(3036, 0, nav3(f.nav)).put(2103, 0, f.name));
        });
        on(3125, 22237, (req, a, b, out) -> out.add(split(req, a, "LOFFC", req.ctrl(2102), number(req.ctrl(36621)))));
        on(3129, 22233, (req, a, b, out) -> out.add(orderTable(req, "撤单", b, List.of("LOF", "LOFFC"), true, null, null)));
        on(3129, 22234, (req, a, b, out) -> out.add(cancel(req, a, findOrder(b, req.ctrl(2135), List.of("LOF", "LOFFC")))));
        on(3628, 20616, (req, a, b, out) -> out.add(holdingTable(req, "可转托管基金", b, f -> f.kind.equals("LOF"))));
        on(3628, 20617, (req, a, b, out) -> lookup(req, a, req.ctrl(36676), out));
        on(3628, 20618, (req, a, b, out) -> {
            String code = req.ctrl(36676);
            double n = number(req.ctrl(36719));
            if (funds.get(code) == null || n <= 0 || n > b.shares(code) + 1e-6) {
                out.add(text(req, TEXT_REFUSED, "转托管失败", "可转份额不足或基金代码有误"));
                return;
            }
            b.add(code, -n, nav(code));
            FundBook.FundOrder o = b.order("LOF", "转托管", code, n, nav(code));
            out.add(text(req, TEXT_DONE, "转托管", "转托管委托已提交，合同编号：" + o.id));
        });
    }

    /** A split of a graded parent fund into its A and B funds. */
    private Reply split(ClientRequest req, Accounts.Account a, String business, String code, double n) {
        Fund f = funds.get(code);
        if (f == null || f.a == null) {
            return text(req, TEXT_REFUSED, "分拆失败", "该基金不能分拆");
        }
        if (n <= 0 || n % 2 != 0) {
            return text(req, TEXT_REFUSED, "分拆失败", "分拆份额须为2的整数倍");
        }
        if (n > a.funds.shares(code) + 1e-6) {
            return text(req, TEXT_REFUSED, "分拆失败", "可分拆份额不足");
        }
        a.funds.add(code, -n, f.nav);
        FundBook.FundOrder o = a.funds.order(business, "分拆", code, n, f.nav);
        return text(req, TEXT_DONE, "分拆", "分拆委托已提交，合同编号：" + o.id);
    }

    /** A merge of equal A and B shares into the parent fund (n parent shares). */
    private Reply merge(ClientRequest req, Accounts.Account a, String business, String code, double n) {
        Fund f = funds.get(code);
        if (f != null && f.parent != null) {
            f = funds.get(f.parent);
        }
        if (f == null || f.a == null) {
            return text(req, TEXT_REFUSED, "合并失败", "该基金不能合并");
        }
        if (n <= 0 || n % 2 != 0) {
            return text(req, TEXT_REFUSED, "合并失败", "合并份额须为2的整数倍");
        }
        if (n / 2 > a.funds.shares(f.a) + 1e-6 || n / 2 > a.funds.shares(f.b) + 1e-6) {
            return text(req, TEXT_REFUSED, "合并失败", "A份额或B份额不足");
        }
        a.funds.add(f.a, -n / 2, 0);
        a.funds.add(f.b, -n / 2, 0);
        FundBook.FundOrder o = a.funds.order(business, "合并", f.code, n, f.nav);
        return text(req, TEXT_DONE, "合并", "合并委托已提交，合同编号：" + o.id);
    }

    // ---------------------------------------------------------------- on-exchange funds

    private void registerCnjj() {
        on(2633, 20601, (req, a, b, out) -> lookup(req, a, req.ctrl(2102), out));
        on(2633, 20610, (req, a, b, out) -> out.add(Reply.ctrl(req, 1).put(36625, 0, money(a.cash))));
        on(2633, 20603, (req, a, b, out) -> twoStep(req, a, "CNJJ申购", "CNJJ", "申购", req.ctrl(2102), number(req.ctrl(2126)), out));
        on(2633, 20605, (req, a, b, out) -> twoStep(req, a, "CNJJ认购", "CNJJ", "认购", req.ctrl(2102), number(req.ctrl(2126)), out));
        on(2633, 20606, (req, a, b, out) -> twoStep(req, a, "CNJJ赎回", "CNJJ", "赎回", req.ctrl(2102), number(req.ctrl(2126)), out));
        on(2633, 20613, (req, a, b, out) -> {
            Reply t = Reply.table(req, "分红方式").column(2102, "基金代码").column(2103, "基金名称").column(36697, "分红方式");
            int n = 0;
            for (FundBook.Position p : b.positions.values()) {
                Fund f = funds.get(p.code);
                if (f != null && (f.kind.equals("LOF") || f.kind.equals("OPEN"))) {
                    t.row(new String[] {f.code, f.name, b.dividendModes.getOrDefault(f.code, "现金分红")}, null);
                    n++;
                }
            }
            out.add(t.attribute(34056, n));
        });
        on(2633, 20614, (req, a, b, out) -> {
            String code = req.ctrl(36676);
            Fund f = funds.get(code);
            if (f == null || b.shares(code) <= 0) {
                out.add(text(req, TEXT_REFUSED, "系统信息", "您未持有该基金"));
                return;
            }
            String mode = req.ctrl(36697);
            if (mode == null) {
                out.add(Reply.ctrl(req, 1).put(36697, 0, b.dividendModes.getOrDefault(code, "现金分红")));
                return;
            }
            String name = "1".equals(mode) ? "红利再投资" : "现金分红";
            b.pending.put("CNJJ分红", new FundBook.Pending("分红", code, 0, name));
            out.add(text(req, TEXT_CONFIRM, "分红方式确认", "基金：" + f.name + "\n分红方式：" + name + "\n是否确认修改？"));
        });
        on(2633, 20615, (req, a, b, out) -> {
            FundBook.Pending p = b.pending.remove("CNJJ分红");
            if (p == null) {
                out.add(text(req, TEXT_REFUSED, "系统信息", "没有待确认的修改"));
                return;
            }
            b.dividendModes.put(p.code, p.extra);
            out.add(text(req, TEXT_DONE, "分红方式", "分红方式已修改为" + p.extra));
        });
    }

    // ---------------------------------------------------------------- ETF

    private static final List<String> ETF = List.of("ETF");

    private void registerEtf() {
        on(3661, 22330, (req, a, b, out) -> {
            Fund f = funds.get(req.ctrl(36676));
            if (f == null || !f.kind.equals("ETF")) {
                out.add(text(req, TEXT_REFUSED, "系统信息", "ETF代码不存在"));
                return;
            }
            out.add(Reply.ctrl(req, 1).put(2607, 0, f.name).put(2122, 0, nav3(f.nav)).put(2123, 0, "1000").put(2124, 0, "1000"));
        });
        on(3661, 22340, (req, a, b, out) -> {
            Market.Stock s = server.market().stock(req.ctrl(36676));
            if (s == null) {
                out.add(text(req, TEXT_REFUSED, "系统信息", "股票代码不存在"));
                return;
            }
            out.add(Reply.ctrl(req, 1).put(2607, 0, s.name).put(2102, 0, "华夏上证50ETF").put(2122, 0, money(s.price()))
                    .put(2123, 0, "1000").put(2124, 0, "100").put(2127, 0, money(s.price())));
        });
        on(3661, 22339, (req, a, b, out) -> {
            Fund f = funds.get(req.ctrl(36676));
            Market.Stock s = server.market().stock(req.ctrl(3694));
            Accounts.Holding h = s == null ? null : a.holdings.get(s.code);
            if (f == null || s == null) {
                out.add(text(req, TEXT_REFUSED, "系统信息", "代码有误"));
                return;
            }
            long held = h == null ? 0 : h.shares;
            out.add(Reply.ctrl(req, 1).put(2103, 0, Long.toString(held)).put(2121, 0, money(held * s.price())));
        });
        on(3661, 22334, (req, a, b, out) -> {
            Reply t = Reply.table(req, "认购股票").column(2102, "证券代码").column(2103, "证券名称").column(2126, "认购数量")
                    .column(2105, "状态");
            int n = 0;
            for (FundBook.FundOrder o : b.orders) {
                if (o.business.equals("ETF") && o.kind.equals("股票认购")) {
                    t.row(new String[] {o.code, nameOf(o.code), shares(o.amount), stateName(o.state)}, null);
                    n++;
                }
            }
            out.add(t.attribute(34056, n));
        });
        for (int page : new int[] {22325, 22326, 22327, 22328}) {
            on(3661, page, (req, a, b, out) -> etfOrder(req, a, out));
        }
        on(3661, 22337, (req, a, b, out) -> out.add(holdingTable(req, "ETF持仓", b, f -> f.kind.equals("ETF"))));
        on(3661, 22338, (req, a, b, out) -> {
            Fund f = funds.get(req.ctrl(36676));
            if (f == null || !f.kind.equals("ETF")) {
                out.add(text(req, TEXT_REFUSED, "系统信息", "ETF代码不存在"));
                return;
            }
            out.add(Reply.ctrl(req, 1).put(2122, 0, nav3(f.nav)).put(36620, 0, shares(b.shares(f.code))).put(2219, 0, "000001"));
        });
        on(3661, 22329, (req, a, b, out) -> {
            String code = req.ctrl(36676);
            double n = number(req.ctrl(36719));
            Fund f = funds.get(code);
            String refusal = checkOrder(a, "赎回", f, n);
            if (refusal != null) {
                out.add(text(req, TEXT_REFUSED, "赎回失败", refusal));
                return;
            }
            b.add(code, -n, f.nav);
            FundBook.FundOrder o = b.order("ETF", "赎回", code, n, f.nav);
            out.add(text(req, TEXT_DONE, "赎回", "赎回委托已提交，合同编号：" + o.id));
        });
        for (int page : new int[] {22322, 22324}) {
            on(3661, page, (req, a, b, out) -> out.add(orderTable(req, "委托查询", b, ETF, false, req.ctrl(36633), req.ctrl(36634))));
        }
        for (int page : new int[] {22335, 22336}) {
            on(3661, page, (req, a, b, out) -> out.add(orderTable(req, "撤单", b, ETF, true, null, null)));
        }
        for (int page : new int[] {22332, 22333}) {
            on(3661, page, (req, a, b, out) -> out.add(cancel(req, a, findOrder(b, req.ctrl(36770), ETF))));
        }
        on(3661, 22346, (req, a, b, out) -> out.add(orderTable(req, "成交查询", b, ETF, o -> o.state == FundBook.DONE,
                req.ctrl(36633), req.ctrl(36634))));
    }

    private void etfOrder(ClientRequest req, Accounts.Account a, List<Reply> out) {
        FundBook b = a.funds;
        String code = req.ctrl(36676);
        if (code == null) {
            out.add(Reply.ctrl(req, 1).put(36625, 0, money(a.cash)));
            return;
        }
        double n = number(req.ctrl(36719));
        String type = req.ctrl(2167);
        if (n <= 0) {
            out.add(text(req, TEXT_REFUSED, "委托失败", "委托数量有误"));
            return;
        }
        Fund f = funds.get(code);
        if ("wxgprg".equals(type)) {
            Accounts.Holding h = a.holdings.get(code);
            if (h == null || h.shares < n) {
                out.add(text(req, TEXT_REFUSED, "委托失败", "可用股份不足"));
                return;
            }
            h.shares -= (long) n;
            FundBook.FundOrder o = b.order("ETF", "股票认购", code, n, number(req.ctrl(36714)));
            out.add(text(req, TEXT_DONE, "委托成功", "股票认购委托已提交，合同编号：" + o.id));
            return;
        }
        if (f == null || !f.kind.equals("ETF")) {
            out.add(text(req, TEXT_REFUSED, "委托失败", "ETF代码不存在"));
            return;
        }
        double amount = round(n * f.nav);
        if (amount > a.cash + 1e-6) {
            out.add(text(req, TEXT_REFUSED, "委托失败", "可用资金不足"));
            return;
        }
        a.cash -= amount;
        String kind = "wssg".equals(type) ? "申购" : "认购";
        FundBook.FundOrder o = b.order("ETF", kind, code, amount, f.nav);
        out.add(text(req, TEXT_DONE, "委托成功", kind + "委托已提交，合同编号：" + o.id));
    }

    // ---------------------------------------------------------------- OTC

    private static final List<String> OTC = List.of("OTC");

    static String[] otcProduct(String code) {
        for (String[] p : OTC_PRODUCTS) {
            if (p[0].equals(code)) {
                return p;
            }
        }
        return null;
    }

    private Reply otcProducts(ClientRequest req) {
        Reply t = Reply.table(req, "OTC产品").column(2606, "产品代码").column(2607, "产品名称").column(2631, "TA代码")
                .column(2623, "TA名称").column(1012, "预期年化收益率").column(2000, "产品类型").column(2002, "操作")
                .column(2667, "产品状态").column(2649, "起购金额").column(2011, "认购单位").column(2620, "期限")
                .column(2003, "合同名称").column(2004, "品种").column(36692, "风险等级");
        for (String[] p : OTC_PRODUCTS) {
            t.row(new String[] {p[0], p[1], p[3], p[4], p[5], p[2], "购买", p[9], p[7], p[8], p[6], p[1] + "产品合同",
                p[6] + "期", p[10]}, null);
        }
        return t.attribute(34056, OTC_PRODUCTS.length);
    }

    /** The account's OTC risk level (1..5) from its risk assessment, or "". */
    private static String riskLevel(Accounts.Account a) {
        if (a.loans.riskLevel == null) {
            return "";
        }
        int score = a.loans.riskScore;
        return Integer.toString(score >= 80 ? 5 : score >= 60 ? 4 : score >= 40 ? 3 : score >= 20 ? 2 : 1);
    }

    private void otcOrder(Accounts.Account a, String code, double amount, List<Reply> out, ClientRequest req) {
        String[] p = otcProduct(code);
        String refusal = null;
        if (p == null) {
            refusal = "产品代码不存在";
        } else if (!a.funds.accounts.contains(p[3])) {
            refusal = "您尚未开立" + p[4] + "账户";
        } else if (!"0".equals(p[9])) {
            refusal = "该产品当前不可购买";
        } else if (amount < number(p[7])) {
            refusal = "认购金额需大于等于" + p[7];
        } else if (amount % number(p[8]) != 0) {
            refusal = "认购金额需为" + p[8] + "的整数倍";
        } else if (amount > a.cash + 1e-6) {
            refusal = "可用资金不足";
        }
        if (refusal != null) {
            out.add(text(req, refusal.startsWith("您尚未") ? 3050 : TEXT_REFUSED, "认购失败", refusal));
            return;
        }
        a.cash -= amount;
        FundBook.FundOrder o = a.funds.order("OTC", "认购", code, amount, 1.0);
        out.add(text(req, TEXT_DONE, "认购成功", "认购委托已提交，合同编号：" + o.id));
    }

    private void registerOtc() {
        on(3640, 22271, (req, a, b, out) -> out.add(otcProducts(req)));
        on(3640, 22272, (req, a, b, out) -> {
            Reply t = Reply.table(req, "OTC持仓").column(2606, "产品代码").column(2607, "产品名称").column(2631, "TA代码")
                    .column(2125, "持有份额").column(2121, "可用份额").column(2122, "市值").column(2124, "收益")
                    .column(2623, "TA名称").column(2141, "起息日");
            int n = 0;
            for (FundBook.Position pos : b.positions.values()) {
                String[] p = otcProduct(pos.code);
                if (p != null) {
                    t.row(new String[] {p[0], p[1], p[3], shares(pos.shares), shares(pos.shares), money(pos.shares),
                        money(pos.shares * number(p[5].replace("%", "")) / 100 / 12), p[4], WeituoHandler.today()}, null);
                    n++;
                }
            }
            out.add(t.attribute(34056, n));
        });
        on(3640, 22273, (req, a, b, out) -> {
            Reply t = orderTable(req, "OTC成交", b, OTC, false, req.ctrl(36633), req.ctrl(36634));
            out.add(t);
        });
        on(3640, 22274, (req, a, b, out) -> out.add(orderTable(req, "OTC交易记录", b, OTC, false, req.ctrl(36633), req.ctrl(36634))));
        on(3640, 22275, (req, a, b, out) -> out.add(orderTable(req, "OTC撤单", b, OTC, true, null, null)));
        on(3640, 22279, (req, a, b, out) -> out.add(cancel(req, a, findOrder(b, req.ctrl(36770), OTC))));
        on(3640, 22276, (req, a, b, out) -> out.add(Reply.ctrl(req, 1).put(36838, 0, a.name).put(36836, 0, "身份证")
                .put(36839, 0, "110101199001011234").put(36834, 0, "13800000001").put(36835, 0, "北京市西城区金融大街1号")
                .put(36842, 0, "100032").put(36840, 0, "user@example.com").put(36736, 0, riskLevel(a))));
        on(3640, 22277, (req, a, b, out) -> {
            String name = req.ctrl(36677);
            boolean disclosure = "1".equals(req.ctrl(36689));
            out.add(text(req, TEXT_DONE, disclosure ? "风险揭示书" : "认购协议", (name == null ? "" : name)
                    + (disclosure ? "风险揭示书\n\n本产品不保本，投资者可能损失部分或全部本金。投资者应根据自身的风险承受能力审慎投资。"
                        : "认购协议\n\n投资者自愿认购本产品，认购资金于认购确认后冻结，产品到期后本金和收益返还至投资者资金账户。")));
        });
        on(3640, 22278, (req, a, b, out) -> {
            String ta = req.ctrl(36685);
            out.add(Reply.ctrl(req, 1).put(36681, 0, ta != null && b.accounts.contains(ta) ? a.id + ta : "")
                    .put(36625, 0, money(a.cash)));
        });
        on(3640, 22282, (req, a, b, out) -> {
            String ta = req.ctrl(36685);
            if (ta == null || ta.isEmpty()) {
                out.add(text(req, TEXT_REFUSED, "开户失败", "请选择登记机构"));
            } else if (b.accounts.contains(ta)) {
                out.add(text(req, TEXT_REFUSED, "开户失败", "您已开立该登记机构的账户"));
            } else {
                b.accounts.add(ta);
                out.add(text(req, TEXT_DONE, "开户成功", "登记机构账户开户成功，账号：" + a.id + ta));
            }
        });
        on(3640, 22283, (req, a, b, out) -> {
            Reply c = Reply.ctrl(req, 1).put(37000, 0, riskLevel(a));
            if (a.loans.riskDay != null) {
                c.put(37001, 0, a.loans.riskDay.toString().replace("-", "")).put(37002, 0, "0");
            }
            out.add(c);
        });
        on(3640, 22284, (req, a, b, out) -> {
            String code = req.ctrl(36676);
            String[] p = otcProduct(code);
            Reply t = Reply.table(req, "电子合同").column(2003, "合同名称").column(36691, "合同地址");
            if (p != null) {
                for (String doc : new String[] {"产品合同", "风险揭示书"}) {
                    String html = "<html><body><h3>" + p[1] + doc + "</h3><p>投资者签署本" + doc + "前应认真阅读。</p></body></html>";
                    t.row(new String[] {p[1] + doc, "data:text/html;charset=utf-8;base64,"
                        + Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8))}, null);
                }
            }
            out.add(t.attribute(34056, p == null ? 0 : 2));
        });
        on(3640, 22285, (req, a, b, out) -> {
            String code = req.ctrl(36676);
            if (otcProduct(code) == null) {
                out.add(text(req, TEXT_REFUSED, "签署失败", "产品代码不存在"));
                return;
            }
            b.contracts.add(code);
            out.add(text(req, TEXT_DONE, "签署成功", "电子合同签署成功"));
        });
        on(3640, 22290, (req, a, b, out) -> {
            String[] p = otcProduct(req.ctrl(36676));
            if (p == null) {
                out.add(text(req, TEXT_REFUSED, "系统信息", "产品代码不存在"));
            } else if (!b.accounts.contains(p[3])) {
                out.add(text(req, 3050, "开户提示", "购买该产品需先开立" + p[4] + "账户，是否现在开户？"));
            } else if (!riskLevel(a).isEmpty() && p[10].compareTo(riskLevel(a)) > 0) {
                out.add(text(req, 3051, "风险提示", "该产品风险等级高于您的风险承受能力，是否确认购买？"));
            } else if (p[2].equals("cp")) {
                out.add(text(req, 3053, "购买", "您可以购买该产品，是否现在购买？"));
            } else {
                out.add(text(req, 3054, "购买", ""));
            }
        });
        on(3640, 22291, (req, a, b, out) -> out.add(Reply.ctrl(req, 1).put(1, 0, "data:text/html;charset=utf-8,"
                + "%3Chtml%3E%3Cbody%3E%E7%BD%91%E4%B8%8A%E4%BA%A4%E6%98%93%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE%3C%2Fbody%3E%3C%2Fhtml%3E")));
        on(3640, 22292, (req, a, b, out) -> {
            String[] p = otcProduct(req.ctrl(36676));
            out.add(p == null ? text(req, TEXT_REFUSED, "预约失败", "产品代码不存在")
                : text(req, TEXT_DONE, "预约成功", p[1] + "预约成功，开放后将通知您。"));
        });
        on(3640, 22294, (req, a, b, out) -> {
            String code = req.ctrl(36676);
            double amount = number(req.ctrl(36725));
            String[] p = otcProduct(code);
            if (p == null || amount <= 0) {
                out.add(text(req, TEXT_REFUSED, "认购失败", "产品代码或金额有误"));
                return;
            }
            if (!b.accounts.contains(p[3])) {
                out.add(text(req, TEXT_REFUSED, "认购失败", "您尚未开立" + p[4] + "账户，请先开户"));
                return;
            }
            out.add(text(req, TEXT_CONFIRM, "认购确认", "产品：" + p[1] + "\n认购金额：" + money(amount) + "\n是否确认认购？"));
        });
        on(3640, 22270, (req, a, b, out) -> {
            String code = req.ctrl(36676);
            double amount = number(req.ctrl(36725));
            if (req.ctrl(36681) != null) {
                otcOrder(a, code, amount, out, req);
                return;
            }
            String[] p = otcProduct(code);
            if (p == null || amount <= 0 || amount > b.shares(code) + 1e-6) {
                out.add(text(req, TEXT_REFUSED, "赎回失败", "可赎回份额不足"));
                return;
            }
            b.add(code, -amount, 1.0);
            FundBook.FundOrder o = b.order("OTC", "赎回", code, amount, 1.0);
            out.add(text(req, TEXT_DONE, "赎回成功", "赎回委托已提交，合同编号：" + o.id));
        });
        on(3640, 22295, (req, a, b, out) -> {
            Reply t = Reply.table(req, "登记机构").column(2631, "TA代码").column(2623, "TA名称").column(36690, "状态");
            List<String> seen = new ArrayList<>();
            for (String[] p : OTC_PRODUCTS) {
                if (!seen.contains(p[3])) {
                    seen.add(p[3]);
                    t.row(new String[] {p[3], p[4], b.accounts.contains(p[3]) ? "已开户" : "未开户"}, null);
                }
            }
            out.add(t.attribute(34056, seen.size()));
        });
        on(3640, 22296, (req, a, b, out) -> otcOrder(a, req.ctrl(36676), number(req.ctrl(36725)), out, req));
        on(3640, 22297, (req, a, b, out) -> {
            String flag = req.ctrl(36728);
            String[] p = otcProduct(req.ctrl(36685)) != null ? otcProduct(req.ctrl(36685)) : otcProduct("SA0001");
            double amount = number(req.ctrl(36725));
            if ("qx".equals(flag)) {
                String no = req.ctrl(36676);
                if (no == null || b.agreements.remove(no) == null) {
                    out.add(text(req, TEXT_REFUSED, "取消失败", "协议不存在"));
                } else {
                    out.add(text(req, TEXT_DONE, "取消成功", "约期协议已取消：" + no));
                }
                return;
            }
            if (!b.accounts.contains(p[3])) {
                out.add(text(req, 3005, "认购失败", "您尚未开立" + p[4] + "账户，是否现在开户？"));
                return;
            }
            if (amount < number(p[7]) || amount > a.cash + 1e-6) {
                out.add(text(req, TEXT_REFUSED, "认购失败", amount > a.cash ? "可用资金不足" : "协议金额需大于等于" + p[7]));
                return;
            }
            String no = "XY" + (b.agreements.size() + 1);
            b.agreements.put(no, new String[] {p[0], money(amount), "xq".equals(flag) ? "续期" : "开通"});
            a.cash -= amount;
            FundBook.FundOrder o = b.order("OTC", "认购", p[0], amount, 1.0);
            out.add(text(req, TEXT_DONE, "认购成功", "约期认购已提交，协议号：" + no + "，合同编号：" + o.id));
        });
        on(3640, 22298, (req, a, b, out) -> {
            Reply t = Reply.table(req, "约期协议").column(2631, "TA编号").column(2003, "合同名称").column(2606, "协议编号")
                    .column(2624, "协议金额").column(2196, "状态").column(2004, "品种").column(2649, "起购金额").column(2011, "认购单位");
            for (Map.Entry<String, String[]> e : b.agreements.entrySet()) {
                String[] p = otcProduct(e.getValue()[0]);
                t.row(new String[] {p[3], p[1], e.getKey(), e.getValue()[1], e.getValue()[2], p[6] + "期", p[7], p[8]}, null);
            }
            out.add(t.attribute(34056, b.agreements.size()));
        });
    }

    // ---------------------------------------------------------------- open-end funds and fixed plans

    private Reply investorTable(ClientRequest req, String title, Accounts.Account a, List<String[]> rows, List<String> opened) {
        Reply t = Reply.table(req, title).column(2102, "代码").column(2103, "名称").column(36680, "状态");
        for (String[] r : rows) {
            t.row(new String[] {r[0], r[1], opened.contains(r[0]) ? "已开户" : "未开户"}, null);
        }
        return t.attribute(34056, rows.size()).attribute(3096, "0").attribute(3097, "#0|身份证|1|护照|2|军官证")
                .attribute(3098, "110101199001011234").attribute(3099, "1|电子邮件|2|邮寄").attribute(3100, "user@example.com")
                .attribute(3101, "北京市西城区金融大街1号").attribute(3103, "100032").attribute(3102, "13800000001")
                .attribute(3107, a.name).attribute(3108, a.id).attribute(3110, "身份证");
    }

    private void registerOpenEnd() {
        for (int page : new int[] {2044, 2046}) {
            on(2651, page, (req, a, b, out) -> {
                List<String[]> rows = new ArrayList<>();
                boolean openedOnly = "2".equals(req.ctrl(36733));
                for (String[] c : COMPANIES) {
                    if (openedOnly == b.accounts.contains(c[0])) {
                        rows.add(c);
                    }
                }
                out.add(investorTable(req, "基金公司", a, rows, new ArrayList<>(b.accounts)));
            });
        }
        on(2651, 2045, (req, a, b, out) -> {
            String codes = req.ctrl(36734);
            String token = req.ctrl(36721);
            if (codes == null || codes.isEmpty()) {
                out.add(text(req, TEXT_REFUSED, "开户失败", "请选择基金公司"));
                return;
            }
            StringBuilder names = new StringBuilder();
            for (String code : codes.split("\\|")) {
                for (String[] c : COMPANIES) {
                    if (c[0].equals(code)) {
                        names.append(names.length() == 0 ? "" : "、").append(c[1]);
                    }
                }
            }
            String expected = "KH" + codes.hashCode();
            if ((token == null || token.isEmpty()) && !agreed.remove(a.id)) {
                String notice = "确认开立以下基金公司账户：" + names + "？";
                out.add(Reply.ctrl(req, 1).put(36721, 0, "\n" + expected).put(36713, 0,
                        "\n" + Base64.getEncoder().encodeToString(notice.getBytes(StandardCharsets.UTF_8)).replace("=", "%3D")));
                return;
            }
            if (token != null && !token.isEmpty() && !token.equals(expected)) {
                out.add(text(req, TEXT_REFUSED, "开户失败", "开户确认信息有误，请重新提交"));
                return;
            }
            for (String code : codes.split("\\|")) {
                b.accounts.add(code);
            }
            out.add(text(req, TEXT_DONE, "开户成功", "已开立基金账户：" + names));
        });
        on(3048, 20300, (req, a, b, out) -> {
            agreed.add(a.id);
            out.add(Reply.ctrl(req, 1).put(36713, 0,
                "<html><body><h3>开放式基金账户开户协议</h3><p>投资者申请开立基金账户，应如实提供身份资料，并遵守基金合同和招募说明书的约定。</p></body></html>"));
        });
    }

    private void registerPlans() {
        on(3119, 20466, (req, a, b, out) -> {
            Reply t = Reply.table(req, "可定投基金").column(2102, "基金代码").column(2103, "基金名称").column(36683, "收费方式");
            int n = 0;
            for (Fund f : funds.values()) {
                if (f.kind.equals("OPEN") || f.kind.equals("LOF")) {
                    t.row(new String[] {f.code, f.name, "前端收费"}, null);
                    n++;
                }
            }
            out.add(t.attribute(34056, n));
        });
        on(3119, 20465, (req, a, b, out) -> {
            Fund f = funds.get(req.ctrl(2102));
            out.add(f == null ? text(req, TEXT_REFUSED, "系统信息", "基金代码不存在")
                : Reply.ctrl(req, 1).put(2103, 0, f.name).put(36683, 0, "最低定投100元，前端收费"));
        });
        on(3119, 20467, (req, a, b, out) -> out.add(addPlan(req, b, req.ctrl(2102), number(req.ctrl(2126)), req.ctrl(36633), 1)));
        on(3119, 20468, (req, a, b, out) -> {
            if (!isConfirmation(req)) {
                Fund f = funds.get(req.ctrl(2102));
                double amount = number(req.ctrl(2126));
                if (f == null || amount < 100) {
                    out.add(text(req, TEXT_REFUSED, "登记失败", f == null ? "基金代码不存在" : "定投金额不能低于100元"));
                    return;
                }
                b.pending.put("定投登记", new FundBook.Pending("定投", f.code, amount,
                        req.ctrl(36687) + "|" + req.ctrl(36633) + "|" + req.ctrl(36634)));
                out.add(text(req, TEXT_CONFIRM, "定投登记确认", "基金：" + f.name + "\n每期金额：" + money(amount)
                        + "\n扣款日：每月" + req.ctrl(36687) + "日\n是否确认登记？"));
                return;
            }
            FundBook.Pending p = b.pending.remove("定投登记");
            if (p == null) {
                out.add(text(req, TEXT_REFUSED, "登记失败", "没有待确认的登记"));
                return;
            }
            String[] extra = p.extra.split("\\|");
            Reply r = addPlan(req, b, p.code, p.amount, extra.length > 1 ? extra[1] : "", (int) number(extra[0]));
            if (extra.length > 2 && !b.plans.isEmpty()) {
                b.plans.get(b.plans.size() - 1).end = extra[2];
            }
            out.add(r);
        });
        on(3119, 20469, (req, a, b, out) -> {
            Reply t = Reply.table(req, "定投协议").column(36686, "协议号").column(2102, "基金代码").column(2103, "基金名称")
                    .column(2126, "每期金额").column(36687, "扣款日").column(36633, "开始日期").column(2105, "状态");
            for (FundBook.Plan p : b.plans) {
                t.row(new String[] {Integer.toString(p.no), p.code, nameOf(p.code), money(p.amount), Integer.toString(p.day),
                    p.start, p.state}, null);
            }
            out.add(t.attribute(34056, b.plans.size()));
        });
        on(3119, 20470, (req, a, b, out) -> {
            double amount = number(req.ctrl(2126));
            for (FundBook.Plan p : b.plans) {
                if (Integer.toString(p.no).equals(req.ctrl(36686))) {
                    if (amount < 100) {
                        out.add(text(req, TEXT_REFUSED, "修改失败", "定投金额不能低于100元"));
                    } else {
                        p.amount = amount;
                        out.add(text(req, TEXT_DONE, "修改成功", "定投协议" + p.no + "每期金额已改为" + money(amount)));
                    }
                    return;
                }
            }
            out.add(text(req, TEXT_REFUSED, "修改失败", "定投协议不存在"));
        });
        on(3119, 20472, (req, a, b, out) -> {
            String html = "<html><body><h3>基金定投说明</h3><p>定期定额投资是指在约定的日期从资金账户扣款申购基金。您共有"
                    + b.plans.size() + "个定投协议。</p></body></html>";
            String body = "content=" + Base64.getEncoder().encodeToString(html.getBytes(Charset.forName("GB2312")));
            out.add(Reply.resource(req, 2, body.getBytes(GBK)));
        });
        on(2604, 20471, (req, a, b, out) -> {
            if ("2026".equals(req.param("reqctrl"))) {
                return;
            }
            String code = req.ctrl(36676);
            String company = req.ctrl(36685);
            Reply t = fundTable(req, "可定投基金", f -> (f.kind.equals("OPEN") || f.kind.equals("LOF"))
                    && (code == null || code.isEmpty() || f.code.equals(code))
                    && (company == null || company.isEmpty() || f.company.equals(company)));
            StringBuilder companies = new StringBuilder();
            for (String[] c : COMPANIES) {
                companies.append(companies.length() == 0 ? "" : "|").append(c[0]).append('|').append(c[1]);
            }
            out.add(t.attribute(36693, companies.toString()));
        });
    }

    private Reply addPlan(ClientRequest req, FundBook b, String code, double amount, String start, int day) {
        Fund f = funds.get(code);
        if (f == null) {
            return text(req, TEXT_REFUSED, "定投失败", "基金代码不存在");
        }
        if (amount < 100) {
            return text(req, TEXT_REFUSED, "定投失败", "定投金额不能低于100元");
        }
        FundBook.Plan p = b.plan(code, amount);
        p.start = start == null ? WeituoHandler.today() : start;
        p.day = day <= 0 ? 1 : day;
        return text(req, TEXT_DONE, "定投成功", "定投协议已生效，协议号：" + p.no);
    }

    // ---------------------------------------------------------------- money funds

    private static final List<String> HBJJ = List.of("HBJJ");

    private void registerMoney() {
        on(2678, 20401, (req, a, b, out) -> {
            Fund f = funds.get(req.ctrl(2102));
            if (f == null || !f.kind.equals("MONEY")) {
                out.add(text(req, TEXT_REFUSED, "系统信息", "货币基金代码不存在"));
                return;
            }
            out.add(Reply.ctrl(req, 1).put(2103, 0, f.name).put(2127, 0, money(f.nav))
                    .put(2130, 0, Long.toString((long) (a.cash / f.nav))));
        });
        on(2678, 20402, (req, a, b, out) -> {
            double amount = round(number(req.ctrl(2127)) * number(req.ctrl(2126)));
            twoStep(req, a, "HBJJ申购", "HBJJ", "申购", req.ctrl(2102), amount, out);
        });
        on(2678, 20403, (req, a, b, out) -> twoStep(req, a, "HBJJ申购", "HBJJ", "申购", null, 0, out));
        on(2678, 20404, (req, a, b, out) -> out.add(orderTable(req, "货币基金委托", b, HBJJ, false, req.ctrl(36633), req.ctrl(36634))));
        on(2678, 20405, (req, a, b, out) -> out.add(orderTable(req, "货币基金撤单", b, HBJJ, true, null, null)));
        on(2678, 20406, (req, a, b, out) -> {
            if (!isConfirmation(req)) {
                FundBook.FundOrder o = findOrder(b, req.ctrl(2135), HBJJ);
                if (o == null || o.state != FundBook.WAITING) {
                    out.add(text(req, TEXT_CANCEL_REFUSED, "撤单失败", "该委托不能撤单"));
                    return;
                }
                b.pending.put("HBJJ撤单", new FundBook.Pending("撤单", o.code, o.id, null));
                out.add(text(req, TEXT_CONFIRM, "撤单确认", "合同编号：" + o.id + "\n" + nameOf(o.code) + " " + o.kind + "\n是否撤单？"));
                return;
            }
            FundBook.Pending p = b.pending.remove("HBJJ撤单");
            out.add(p == null ? text(req, TEXT_CANCEL_REFUSED, "撤单失败", "没有待确认的撤单")
                : cancel(req, a, findOrder(b, Integer.toString((int) p.amount), HBJJ)));
        });
        on(2679, 20405, (req, a, b, out) -> lookup(req, a, req.ctrl(2102), out));
        on(2679, 20406, (req, a, b, out) -> out.add(holdingTable(req, "货币基金持仓", b, f -> f.kind.equals("MONEY"))));
        on(2679, 20407, (req, a, b, out) -> twoStep(req, a, "HBJJ赎回", "HBJJ", "赎回", req.ctrl(2102), number(req.ctrl(2126)), out));
        on(2679, 20408, (req, a, b, out) -> twoStep(req, a, "HBJJ赎回", "HBJJ", "赎回", null, 0, out));
    }

    // ---------------------------------------------------------------- after-hours funds

    private static final List<String> PHYW = List.of("PHYW");

    private void registerAfterHours() {
        on(3125, 21795, (req, a, b, out) -> out.add(holdingTable(req, "可分拆基金", b, f -> f.kind.equals("GRADED"))));
        on(3126, 21795, (req, a, b, out) -> out.add(holdingTable(req, "可合并基金", b, f -> f.kind.startsWith("GRADED_"))));
        for (int frame : new int[] {3125, 3126}) {
            boolean splitting = frame == 3125;
            on(frame, 21791, (req, a, b, out) -> {
                Fund f = funds.get(req.ctrl(2102));
                if (f != null && !splitting && f.parent != null) {
                    f = funds.get(f.parent);
                }
                if (f == null || f.a == null) {
                    out.add(text(req, TEXT_REFUSED, "系统信息", splitting ? "该基金不能分拆" : "该基金不能合并"));
                    return;
                }
                double available = splitting ? b.shares(f.code) : 2 * Math.min(b.shares(f.a), b.shares(f.b));
                out.add(Reply.ctrl(req, 1).put(2103, 0, f.name).put(3036, 0, nav3(f.nav)).put(36620, 0, shares(available)));
            });
            on(frame, 21792, (req, a, b, out) -> {
                String code = req.ctrl(2102);
                double n = number(req.ctrl(2126));
                if (funds.get(code) == null || n <= 0) {
                    out.add(text(req, TEXT_REFUSED, "委托失败", "基金代码或份额有误"));
                    return;
                }
                b.pending.put("PHYW" + frame, new FundBook.Pending(splitting ? "分拆" : "合并", code, n, null));
                out.add(text(req, TEXT_CONFIRM, splitting ? "分拆确认" : "合并确认", "基金代码：" + code + "\n"
                        + (splitting ? "分拆" : "合并") + "份额：" + shares(n) + "\n是否确认？"));
            });
            on(frame, 21794, (req, a, b, out) -> {
                FundBook.Pending p = b.pending.remove("PHYW" + frame);
                if (p == null) {
                    out.add(text(req, TEXT_REFUSED, "委托失败", "没有待确认的委托"));
                } else {
                    out.add(splitting ? split(req, a, "PHYW", p.code, p.amount) : merge(req, a, "PHYW", p.code, p.amount));
                }
            });
        }
        on(3126, 21799, (req, a, b, out) -> out.add(holdingTable(req, "可转换基金", b, f -> f.kind.equals("OPEN") || f.kind.equals("LOF"))));
        on(3126, 21796, (req, a, b, out) -> lookup(req, a, req.ctrl(2102), out));
        on(3126, 21797, (req, a, b, out) -> {
            Fund from = funds.get(req.ctrl(2102));
            Fund to = funds.get(req.ctrl(36698));
            double n = number(req.ctrl(2126));
            String refusal = from == null || to == null ? "基金代码有误"
                : !from.company.equals(to.company) ? "只能在同一基金公司的基金间转换"
                : n <= 0 || n > b.shares(from.code) + 1e-6 ? "可转换份额不足" : null;
            if (refusal != null) {
                out.add(text(req, TEXT_REFUSED, "转换失败", refusal));
                return;
            }
            b.pending.put("PHYW转换", new FundBook.Pending("转换", from.code, n, to.code));
            out.add(text(req, to.risk >= 5 ? TEXT_RISK : TEXT_CONFIRM, "转换确认", "转出：" + from.name + "\n转入：" + to.name
                    + "\n份额：" + shares(n) + (to.risk >= 5 ? "\n转入基金为高风险产品，是否继续？" : "\n是否确认转换？")));
        });
        on(3126, 21798, (req, a, b, out) -> {
            FundBook.Pending p = b.pending.remove("PHYW转换");
            if (p == null) {
                out.add(text(req, TEXT_REFUSED, "转换失败", "没有待确认的转换"));
                return;
            }
            b.add(p.code, -p.amount, nav(p.code));
            FundBook.FundOrder o = b.order("PHYW", "转换", p.code, p.amount, nav(p.code));
            o.target = p.extra;
            out.add(text(req, TEXT_DONE, "转换", "转换委托已提交，合同编号：" + o.id));
        });
        on(2604, 21793, (req, a, b, out) -> out.add(fundTable(req, "盘后基金", f -> f.kind.startsWith("GRADED") || f.kind.equals("OPEN"))));
        String[] kinds = {"分拆", "合并", "转换"};
        for (int i = 0; i < kinds.length; i++) {
            String kind = kinds[i];
            on(3453, 21801 + i, (req, a, b, out) -> {
                List<FundBook.FundOrder> all = new ArrayList<>(b.orders);
                b.orders.removeIf(o -> !(o.business.equals("PHYW") && o.kind.equals(kind)));
                Reply t = orderTable(req, kind + "委托", b, PHYW, false, req.ctrl(36633), req.ctrl(36634));
                b.orders.clear();
                b.orders.addAll(all);
                out.add(t);
            });
        }
        // the cancel of after-hours orders (jjphywWithDrawals): the waiting ones, a check of one
        // (2135, answered with its details to confirm) and the cancel
        on(3454, 21804, (req, a, b, out) -> out.add(orderTable(req, "盘后业务撤单", b, PHYW, true, null, null)));
        on(3454, 21805, (req, a, b, out) -> {
            FundBook.FundOrder o = findOrder(b, req.ctrl(2135), PHYW);
            out.add(o == null || o.state != FundBook.WAITING ? cancel(req, a, o) : text(req, TEXT_CONFIRM, "撤单确认",
                    "基金名称：" + nameOf(o.code) + "\n基金代码：" + o.code + "\n业务：" + o.kind + "\n委托数量："
                    + shares(o.amount) + "\n合同编号：" + o.id + "\n是否撤销该委托？"));
        });
        on(3454, 21806, (req, a, b, out) -> out.add(cancel(req, a, findOrder(b, req.ctrl(2135), PHYW))));
    }

    // ---------------------------------------------------------------- graded funds (Wanlian) and exchange trades

    private static final List<String> FJJJ = List.of("FJJJ");

    private void registerGraded() {
        on(2682, 22425, (req, a, b, out) -> out.add(holdingTable(req, "分级基金持仓", b, f -> f.kind.startsWith("GRADED"))));
        on(2682, 22426, (req, a, b, out) -> {
            String code = req.ctrl(2102);
            String type = req.ctrl(3619);
            Fund f = funds.get(code);
            if ("fencai".equals(type) || "hebing".equals(type)) {
                Fund parent = f == null ? null : f.parent != null ? funds.get(f.parent) : f;
                Reply t = Reply.table(req, "子基金").column(2102, "基金代码").column(2103, "基金名称").column(2121, "可用份额")
                        .column(1002, "比例");
                if (parent != null && parent.a != null) {
                    for (String child : new String[] {parent.a, parent.b}) {
                        t.row(new String[] {child, nameOf(child), shares(b.shares(child)), "1"}, null);
                    }
                }
                out.add(t.attribute(34056, parent != null && parent.a != null ? 2 : 0));
                return;
            }
            lookup(req, a, code, out);
        });
        on(2682, 22428, (req, a, b, out) -> directOrder(req, a, "申购", req.ctrl(2102), number(req.ctrl(2118)), out));
        on(2682, 22429, (req, a, b, out) -> directOrder(req, a, "赎回", req.ctrl(2102), number(req.ctrl(2118)), out));
        on(2683, 22430, (req, a, b, out) -> {
            Fund f = funds.get(req.ctrl(2102));
            if (f == null || (f.a == null && f.parent == null)) {
                out.add(text(req, TEXT_REFUSED, "系统信息", "不是分级基金"));
                return;
            }
            Fund parent = f.parent != null ? funds.get(f.parent) : f;
            out.add(Reply.ctrl(req, 1).put(2103, 0, parent.name).put(2121, 0, shares(b.shares(parent.code))));
        });
        on(2683, 22431, (req, a, b, out) -> {
            double n = number(req.ctrl(2118));
            out.add("hebing".equals(req.ctrl(3619)) ? merge(req, a, "FJJJ", req.ctrl(2102), n)
                : split(req, a, "FJJJ", req.ctrl(2102), n));
        });
        on(2683, 22432, (req, a, b, out) -> out.add(orderTable(req, "撤单", b, FJJJ, true, null, null)));
        on(2683, 22433, (req, a, b, out) -> out.add(orderTable(req, "当日委托", b, FJJJ, false, WeituoHandler.today(), WeituoHandler.today())));
        on(2683, 22434, (req, a, b, out) -> out.add(orderTable(req, "当日成交", b, FJJJ, o -> o.state == FundBook.DONE,
                WeituoHandler.today(), WeituoHandler.today())));
        on(2683, 22435, (req, a, b, out) -> out.add(orderTable(req, "交割单", b, FJJJ, false, req.ctrl(36633), req.ctrl(36634))));
        on(2683, 22436, (req, a, b, out) -> out.add(fundTable(req, "分级基金信息", f -> f.kind.startsWith("GRADED"))));
        on(2683, 22438, (req, a, b, out) -> out.add(orderTable(req, "历史委托", b, FJJJ, false, req.ctrl(36633), req.ctrl(36634))));
        on(2683, 22437, (req, a, b, out) -> {
            String code = req.ctrl(2102);
            FundBook.FundOrder found = null;
            for (FundBook.FundOrder o : b.orders) {
                if (o.business.equals("FJJJ") && o.state == FundBook.WAITING && o.code.equals(code)) {
                    found = o;
                }
            }
            out.add(found == null ? text(req, TEXT_CANCEL_REFUSED, "撤单失败", "没有可撤的委托") : cancel(req, a, found));
        });
        for (int frame : new int[] {2617, 2618}) {
            boolean buy = frame == 2617;
            shared(frame, 1835, buy, (req, a, b, out) -> {
                String code = req.ctrl(2102);
                if (code == null) {
                    return;
                }
                Fund f = funds.get(code);
                if (f == null) {
                    out.add(text(req, TEXT_REFUSED, "系统信息", "基金代码不存在：" + code));
                    return;
                }
                long max = buy ? (long) (a.cash / f.nav / 100) * 100 : (long) b.shares(code);
                out.add(Reply.ctrl(req, 1).put(2103, 0, f.name).put(2127, 0, nav3(f.nav)).put(36614, 0, "\n" + max + "\n份")
                        .put(36615, 0, f.code.startsWith("5") ? "1" : "2"));
            });
            shared(frame, buy ? 1820 : 1821, buy, (req, a, b, out) -> exchangeOrder(req, a, buy, out));
        }
        on(2604, 21811, (req, a, b, out) -> {
            for (String[] art : ARTICLES) {
                if (art[0].equals(req.ctrl(36680))) {
                    out.add(text(req, TEXT_DONE, art[1], art[2]));
                    return;
                }
            }
            out.add(text(req, TEXT_REFUSED, "系统信息", "文章不存在"));
        });
    }

    /** A subscription or redemption taken at once (no confirmation step). */
    private void directOrder(ClientRequest req, Accounts.Account a, String kind, String code, double amount, List<Reply> out) {
        Fund f = funds.get(code);
        String refusal = checkOrder(a, kind, f, amount);
        if (refusal != null) {
            out.add(text(req, TEXT_REFUSED, "委托失败", refusal));
            return;
        }
        if (kind.equals("赎回")) {
            a.funds.add(code, -amount, f.nav);
        } else {
            a.cash -= amount;
        }
        FundBook.FundOrder o = a.funds.order("FJJJ", kind, code, amount, f.nav);
        out.add(text(req, TEXT_DONE, "委托成功", kind + "委托已提交，合同编号：" + o.id));
    }

    /** An exchange buy or sell of a fund: checked (3016), then filled at once on the confirmation. */
    /**
     * For the other handler of route 2618/1821 (OtherTradeHandler's repo lending shares it): whether
     * the request is a graded-fund sale of FjjjTransaction (a fund code of the catalogue, or the
     * confirmation of such a sale waiting), which is then answered.
     */
    boolean answersExchangeSell(ClientRequest req, Accounts.Account a, List<Reply> out) {
        String code = req.ctrl(2102);
        if (code != null ? !funds.containsKey(code) : !a.funds.pending.containsKey("FJJJ卖出")) {
            return false;
        }
        settle(a);
        exchangeOrder(req, a, false, out);
        return true;
    }

    private void exchangeOrder(ClientRequest req, Accounts.Account a, boolean buy, List<Reply> out) {
        FundBook b = a.funds;
        String key = buy ? "FJJJ买入" : "FJJJ卖出";
        if (req.ctrl(2102) != null) {
            Fund f = funds.get(req.ctrl(2102));
            double price = req.ctrl(2127) == null || req.ctrl(2127).isEmpty() ? (f == null ? 0 : f.nav) : number(req.ctrl(2127));
            double n = number(req.ctrl(2126));
            String refusal = f == null ? "基金代码不存在" : n <= 0 || price <= 0 ? "委托价格或数量有误"
                : buy && price * n > a.cash + 1e-6 ? "可用资金不足" : !buy && n > b.shares(f.code) + 1e-6 ? "可卖份额不足" : null;
            if (refusal != null) {
                out.add(text(req, TEXT_REFUSED, "委托失败", refusal));
                return;
            }
            b.pending.put(key, new FundBook.Pending(buy ? "买入" : "卖出", f.code, n, Double.toString(price)));
            out.add(text(req, TEXT_CONFIRM, "委托确认", (buy ? "买入" : "卖出") + " " + f.name + "（" + f.code + "）\n价格："
                    + nav3(price) + "\n数量：" + shares(n) + "\n是否确认？"));
            return;
        }
        FundBook.Pending p = b.pending.remove(key);
        if (p == null) {
            out.add(text(req, TEXT_REFUSED, "委托失败", "没有待确认的委托"));
            return;
        }
        double price = number(p.extra);
        if (buy) {
            a.cash -= price * p.amount;
            b.add(p.code, p.amount, price);
        } else {
            b.add(p.code, -p.amount, price);
            a.cash += price * p.amount;
        }
        FundBook.FundOrder o = b.order("FJJJ", p.kind, p.code, p.amount, price);
        o.state = FundBook.DONE;
        out.add(text(req, TEXT_DONE, "委托成功", p.kind + "委托已成交，合同编号：" + o.id));
    }

    // ---------------------------------------------------------------- collective plans

    /** The products of a collective-plan business (3049 理财, 3805 多金宝). */
    private static List<String[]> planProducts(int business) {
        List<String[]> rows = new ArrayList<>();
        for (String[] p : PLAN_PRODUCTS) {
            if (p[2].equals(Integer.toString(business))) {
                rows.add(p);
            }
        }
        return rows;
    }

    private static String planName(String code) {
        for (String[] p : PLAN_PRODUCTS) {
            if (p[0].equals(code)) {
                return p[1];
            }
        }
        return null;
    }

    /** The plan products (2102, 2103, 36680) with the investor's details as JHLCkh reads them (3096..3112). */
    private Reply planInvestorTable(ClientRequest req, Accounts.Account a, List<String[]> rows, FundBook b) {
        Reply t = Reply.table(req, "集合理财产品").column(2102, "产品代码").column(2103, "产品名称").column(36680, "状态");
        for (String[] r : rows) {
            t.row(new String[] {r[0], r[1], b.accounts.contains(r[0]) ? "已开户" : "未开户"}, null);
        }
        return t.attribute(34056, rows.size()).attribute(3096, "0").attribute(3097, "#0|身份证|1|护照|2|军官证")
                .attribute(3098, "110101199001011234").attribute(3099, "#1|电子邮件|2|邮寄").attribute(3100, "user@example.com")
                .attribute(3101, "北京市西城区金融大街1号").attribute(3103, "100032").attribute(3102, "13800000001")
                .attribute(3107, a.name).attribute(3108, a.id).attribute(3109, "0").attribute(3110, "#0|身份证")
                .attribute(3111, a.name).attribute(36693, "1|现金分红|2|红利再投资");
    }

    /** An HTML contract as the contract pages read it: GBK text "content=" + Base64 of the gb2312 HTML. */
    private static Reply contract(ClientRequest req, String title, String body) {
        String html = "<html><body><h3>" + title + "</h3><p>" + body + "</p></body></html>";
        String text = "content=" + Base64.getEncoder().encodeToString(html.getBytes(Charset.forName("GB2312")));
        return Reply.resource(req, 2, text.getBytes(GBK));
    }

    /**
     * Collective plans: opening plan accounts (JHLCkh: 3049/20257 | 3805/20371 with 36733=1 the
     * products without an account, 3049/20257 | 3805/20372 with 36733=2 those with one; 3049/20256 |
     * 3805/20373 opening, 36734 the codes joined by "|"), and the contracts (3009: 20250 the
     * products whose contract is not signed, 20251 a product's contract, 20252 signing it, 3099
     * without a plan account; 20253 the signed ones, 20254 cancelling one (36685); 20255/20256 the
     * quick-redemption and special-settlement contracts, 20257/20258 signing them).
     */
    private void registerCollective() {
        for (int[] route : new int[][] {{3049, 20257}, {3805, 20371}, {3805, 20372}}) {
            int business = route[0];
            on(business, route[1], (req, a, b, out) -> {
                boolean opened = "2".equals(req.ctrl(36733));
                List<String[]> rows = new ArrayList<>();
                for (String[] p : planProducts(business)) {
                    if (opened == b.accounts.contains(p[0])) {
                        rows.add(p);
                    }
                }
                out.add(planInvestorTable(req, a, rows, b));
            });
        }
        for (int[] route : new int[][] {{3049, 20256}, {3805, 20373}}) {
            on(route[0], route[1], (req, a, b, out) -> {
                String codes = req.ctrl(36734);
                StringBuilder names = new StringBuilder();
                for (String code : codes == null ? new String[0] : codes.split("\\|")) {
                    if (planName(code) != null && b.accounts.add(code)) {
                        names.append(names.length() == 0 ? "" : "、").append(planName(code));
                    }
                }
                out.add(names.length() == 0 ? text(req, TEXT_REFUSED, "开户失败", "请选择未开户的产品")
                    : text(req, TEXT_DONE, "开户成功", "已开立集合理财账户：" + names));
            });
        }
        on(3009, 20250, (req, a, b, out) -> {
            Reply t = Reply.table(req, "可签约产品").column(2102, "产品代码").column(2103, "产品名称").column(36680, "状态");
            int n = 0;
            for (String[] p : PLAN_PRODUCTS) {
                if (!b.contracts.contains("JH:" + p[0])) {
                    t.row(new String[] {p[0], p[1], b.accounts.contains(p[0]) ? "未签约" : "未开户"}, null);
                    n++;
                }
            }
            out.add(t.attribute(34056, n));
        });
        on(3009, 20251, (req, a, b, out) -> {
            String name = planName(req.ctrl(2102));
            out.add(name == null ? text(req, TEXT_REFUSED, "系统信息", "产品不存在")
                : contract(req, name + "资产管理合同", "委托人自愿参与" + name + "，了解并接受集合资产管理计划的风险，"
                    + "管理人不保证计划一定盈利，也不保证最低收益。"));
        });
        on(3009, 20252, (req, a, b, out) -> {
            String code = req.ctrl(2102);
            if (planName(code) == null) {
                out.add(text(req, TEXT_REFUSED, "签约失败", "产品不存在"));
            } else if (!b.accounts.contains(code)) {
                out.add(text(req, 3099, "签约失败", "您尚未开立" + planName(code) + "的集合理财账户，是否现在开户？"));
            } else {
                b.contracts.add("JH:" + code);
                out.add(text(req, TEXT_DONE, "签约成功", planName(code) + "合同签署成功"));
            }
        });
        on(3009, 20253, (req, a, b, out) -> {
            Reply t = Reply.table(req, "已签约产品").column(2102, "产品代码").column(2103, "产品名称").column(36681, "签约日期");
            int n = 0;
            for (String[] p : PLAN_PRODUCTS) {
                if (b.contracts.contains("JH:" + p[0])) {
                    t.row(new String[] {p[0], p[1], WeituoHandler.today()}, null);
                    n++;
                }
            }
            out.add(t.attribute(34056, n));
        });
        on(3009, 20254, (req, a, b, out) -> {
            String code = req.ctrl(36685);
            out.add(code != null && b.contracts.remove("JH:" + code) ? text(req, TEXT_DONE, "解约成功", planName(code) + "合同已解约")
                : text(req, TEXT_REFUSED, "解约失败", "没有该产品的合同"));
        });
        String[][] services = {{"20255", "20257", "KJDX", "快捷兑现业务协议"}, {"20256", "20258", "TSJS", "特殊交收业务协议"}};
        for (String[] s : services) {
            on(3009, Integer.parseInt(s[0]), (req, a, b, out) -> out.add(contract(req, s[3],
                    b.contracts.contains(s[2]) ? "您已签署本协议。" : "签署本协议后，集合理财份额可按协议约定办理" + s[3].substring(0, 4) + "。")));
            on(3009, Integer.parseInt(s[1]), (req, a, b, out) -> out.add(b.contracts.add(s[2])
                ? text(req, TEXT_DONE, "签署成功", s[3] + "签署成功") : text(req, TEXT_REFUSED, "签署失败", "您已签署" + s[3])));
        }
    }
}
