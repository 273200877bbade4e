/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the requests of
 * the broker-specific pages (XinAn cash service and wealth products, Huaxin wealth holdings,
 * Zheshang and Huajin trading home, risk test).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every route needs a trading account logged in on the connection; without one the answer is
 * the text reply "请先登录交易账户" (id -1). State per trading account:
 * <ul>
 * <li>the XinAn cash service (product account BF0002, channel 99): signed or not, the reserve
 * amount, the redemptions;</li>
 * <li>the wealth products held (code to shares, value 1.00 a share);</li>
 * <li>the risk level of the risk test (empty: never tested).</li>
 * </ul>
 * Routes:
 * <ul>
 * <li>3022/20280 and 3026/20280: the cash service's accounts: one-row table 2606 product account,
 * 2631 channel, 3887/3888 agreement names/addresses, 36625 available and 36623 withdrawable
 * funds;</li>
 * <li>3022/20281: the sign-ups, table 2606 account, 2103 product, 36806 status, 36803 reserve,
 * 2631 channel;</li>
 * <li>3022/20282: open (ctrl 36801 account, 36803 reserve, 36802 channel) or stop (no 36803);
 * text reply id 1 done, 2 refused for want of a risk test, 0 refused;</li>
 * <li>3022/20283: the reserve, table 36806 status ("已签约"/"未签约") and 36803 amount;</li>
 * <li>3022/20284: a new reserve (ctrl 36803), text reply as for 20282;</li>
 * <li>3026/20285: a redemption (ctrl 36805 shares, 36735 way 1 quick / 2 normal); text reply id
 * 1 done, 0 refused;</li>
 * <li>3187/20417: opens wealth-product accounts at the product companies (ctrl 36752 company
 * codes "A|B"); text reply 3004 with the codes opened, 3059 refused;</li>
 * <li>3187/2046: the companies without an account: table 36752 code, 36754 name;</li>
 * <li>2601/20433: the wealth products held: table 2102 code, 2103 name, 2125 shares, 2122
 * value.</li>
 * <li>3179/20430: the wealth products for sale: table 36750 code, 36765 name, 36766 type
 * ("集合理财" or "银行理财");</li>
 * <li>3195/20420 (ctrl 36750 code): a product for the subscription page: ctrl reply 36750, 36765
 * name, 36766 type, 36761 details, 36762 the customer's funds, 36763 the risk disclosure, 36764
 * "customer level%product level%match" (match 1 or 0);</li>
 * <li>3195/20421 (36750 code, 36767 amount, 36768 acknowledgement): a subscription: text 3061
 * no account at the product's company, 32661 the risk is above the customer's (acknowledge
 * 3100), 1 done (the shares are held, the cash taken), 0 refused;</li>
 * <li>2604/20460: the bank products: ctrl 36780 "code,name;..."; 20461 (36750): text 3003 the
 * product's details; 20462 (36750, 36767): ctrl 36781 the product agreement; 20463 (36750,
 * 36767, 36768 1 acknowledged): the subscription: when the risk is above the customer's and not
 * acknowledged ctrl 36781 the risk disclosure and 36782 the risk match, else text 3004 done or 0
 * refused;</li>
 * <li>2601/21301: the new-stock quota (text: from the market value held, 1000 Shanghai shares
 * and 500 Shenzhen shares per 10000 yuan);</li>
 * <li>2601/21460: the HK-stock-connect permission: the first query of an account starts the
 * application (text 2, being handled); 3 s later it is decided: opened (1) with at least 200000
 * yuan of assets, else refused (0);</li>
 * <li>2601/21480: the customer: table 36900 name, 2606 trading account, 36907 customer number,
 * 36901..36906 mobile, phone, address, postcode, e-mail, occupation; 2601/21481 (ctrl 36901..
 * 36906): changes them, text 1 done or 0 refused;</li>
 * <li>2601/21522 (ctrl 32656 paper): the risk test's questions, a resource (type 4, GBK) {extend_return:
 * {risk_questions_data: "[{id, q, a[]}...]"}}; 2601/21523 (32656 answers "id:X,...", 32657 paper):
 * the score and level, text 1 with the level as caption, 0 refused (unanswered questions).</li>
 * </ul>
 */
public final class BrokerHandler implements Handler {
    public static final String CASH_ACCOUNT = "BF0002";
    public static final String CASH_CHANNEL = "99";
    static final int TEXT_REFUSED = 0;
    static final int TEXT_DONE = 1;
    static final int TEXT_NEED_RISK_TEST = 2;
    static final double MIN_RESERVE = 1000;
    static final int TEXT_OPENED = 3004;
    static final int TEXT_OPEN_REFUSED = 3059;
    static final String COLLECTIVE = "集合理财";
    static final String BANK = "银行理财";
    static final String[] RISK_NAMES = {"", "C1保守型", "C2稳健型", "C3平衡型", "C4成长型", "C5进取型"};
    static final double HK_MIN_ASSETS = 200000;
    static final long HK_DECIDE_MS = 3000;
    /** The risk test's questions: text and answers (A scores 1 ... D 4). */
    static final String[][] QUESTIONS = {
        {"您的年龄是？", "60岁以上", "45-60岁", "30-45岁", "30岁以下"},
        {"您的投资经验有多少年？", "没有", "1-3年", "3-5年", "5年以上"},
        {"可用于投资的资产占家庭资产的比例？", "10%以下", "10%-30%", "30%-50%", "50%以上"},
        {"您能承受的最大亏损是？", "不能亏损", "10%以内", "10%-30%", "30%以上"},
        {"您的投资目标是？", "保本", "稳定增值", "较高收益", "高收益"},
    };

    /** The XinAn cash service of one account. */
    public static final class CashService {
        public boolean signed;
        public long reserve;
        public String channel = CASH_CHANNEL;
        /** Redemptions: shares and way ("1" quick, "2" normal), oldest first. */
        public final List<String[]> redemptions = new ArrayList<>();
    }

    /** A wealth product that can be held. */
    static final class Product {
        final String code;
        final String name;
        final String company;
        final String type;
        /** Risk level 1..5 (R1 low .. R5 high). */
        final int risk;
        final double minAmount;

        Product(String code, String name, String company, String type, int risk, double minAmount) {
            this.code = code;
            this.name = name;
            this.company = company;
            this.type = type;
            this.risk = risk;
            this.minAmount = minAmount;
        }
    }

    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, String> companies = new LinkedHashMap<>();
    private final Map<String, CashService> cash = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> wealth = new LinkedHashMap<>();
    private final Map<String, String> riskLevels = new LinkedHashMap<>();
    /** The customer's personal information by account: mobile, phone, address, postcode, e-mail, occupation. */
    private final Map<String, String[]> personal = new LinkedHashMap<>();
    /** When the HK-stock-connect application of an account was made. */
    private final Map<String, Long> hkApplications = new LinkedHashMap<>();
    /** Product companies each account has an account at. */
    private final Map<String, List<String>> companyAccounts = new LinkedHashMap<>();

    public BrokerHandler() {
        companies.put("XA001", "鑫安资产管理");
        companies.put("HT002", "恒达基金管理");
        companies.put("BK003", "城商银行理财");
        products.put("XA0001", new Product("XA0001", "现金管理1号", "XA001", COLLECTIVE, 1, 1));
        products.put("XA0002", new Product("XA0002", "稳健收益2号", "XA001", COLLECTIVE, 4, 50000));
        products.put("HT1001", new Product("HT1001", "恒达货币A", "HT002", COLLECTIVE, 1, 1000));
        products.put("BK3001", new Product("BK3001", "月月盈理财", "BK003", BANK, 2, 50000));
        products.put("BK3002", new Product("BK3002", "季季红进取", "BK003", BANK, 4, 100000));
        riskLevels.put("100000001", RISK_NAMES[3]);
        wealth("100000001").put("XA0001", 5000L);
    }

    @Override
    public void register(StubServer server) {
        server.on(3022, 20280, (req, s, out) -> out.add(loggedIn(req, s) ? cashAccounts(req, s) : notLoggedIn(req)));
        server.on(3026, 20280, (req, s, out) -> out.add(loggedIn(req, s) ? cashAccounts(req, s) : notLoggedIn(req)));
        server.on(3022, 20281, (req, s, out) -> out.add(loggedIn(req, s) ? signups(req, s) : notLoggedIn(req)));
        server.on(3022, 20282, (req, s, out) -> out.add(loggedIn(req, s) ? openStop(req, s) : notLoggedIn(req)));
        server.on(3022, 20283, (req, s, out) -> out.add(loggedIn(req, s) ? reserve(req, s) : notLoggedIn(req)));
        server.on(3022, 20284, (req, s, out) -> out.add(loggedIn(req, s) ? modifyReserve(req, s) : notLoggedIn(req)));
        server.on(3026, 20285, (req, s, out) -> out.add(loggedIn(req, s) ? redeem(req, s) : notLoggedIn(req)));
        server.on(3187, 20417, (req, s, out) -> out.add(loggedIn(req, s) ? openCompanyAccounts(req, s) : notLoggedIn(req)));
        server.on(3187, 2046, (req, s, out) -> out.add(loggedIn(req, s) ? companiesWithoutAccount(req, s) : notLoggedIn(req)));
        server.on(3179, 20430, (req, s, out) -> out.add(loggedIn(req, s) ? productList(req) : notLoggedIn(req)));
        server.on(3195, 20420, (req, s, out) -> out.add(loggedIn(req, s) ? productForSubscription(req, s) : notLoggedIn(req)));
        server.on(3195, 20421, (req, s, out) -> out.add(loggedIn(req, s) ? subscribe(req, s) : notLoggedIn(req)));
        server.on(2604, 20460, (req, s, out) -> out.add(loggedIn(req, s) ? bankProducts(req) : notLoggedIn(req)));
        server.on(2604, 20461, (req, s, out) -> out.add(loggedIn(req, s) ? bankDetail(req) : notLoggedIn(req)));
        server.on(2604, 20462, (req, s, out) -> out.add(loggedIn(req, s) ? bankAgreement(req) : notLoggedIn(req)));
        server.on(2604, 20463, (req, s, out) -> out.add(loggedIn(req, s) ? bankSubscribe(req, s) : notLoggedIn(req)));
        server.on(2601, 21301, (req, s, out) -> out.add(loggedIn(req, s) ? newStockQuota(server, req, s) : notLoggedIn(req)));
        server.on(2601, 21460, (req, s, out) -> out.add(loggedIn(req, s) ? hkPermission(server, req, s) : notLoggedIn(req)));
        server.on(2601, 21480, (req, s, out) -> out.add(loggedIn(req, s) ? customer(req, s) : notLoggedIn(req)));
        server.on(2601, 21481, (req, s, out) -> out.add(loggedIn(req, s) ? modifyCustomer(req, s) : notLoggedIn(req)));
        server.on(2601, 21522, (req, s, out) -> out.add(loggedIn(req, s) ? riskQuestions(req) : notLoggedIn(req)));
        server.on(2601, 21523, (req, s, out) -> out.add(loggedIn(req, s) ? riskAnswers(req, s) : notLoggedIn(req)));
        server.on(2601, 20433, (req, s, out) -> out.add(loggedIn(req, s) ? wealthHoldings(req, s) : notLoggedIn(req)));
    }

    // ---- state (also for tests) ----

    public synchronized CashService cashService(String account) {
        return cash.computeIfAbsent(account, k -> new CashService());
    }

    /** The wealth products an account holds: code to shares. */
    public synchronized Map<String, Long> wealth(String account) {
        return wealth.computeIfAbsent(account, k -> new LinkedHashMap<>());
    }

    /** The account's risk level, or null when it never did the risk test. */
    public synchronized String riskLevel(String account) {
        return riskLevels.get(account);
    }

    public synchronized void setRiskLevel(String account, String level) {
        riskLevels.put(account, level);
    }

    /** The product companies the account has an account at. */
    public synchronized List<String> companyAccounts(String account) {
        return companyAccounts.computeIfAbsent(account, k -> new ArrayList<>());
    }

    // ---- routes ----

    static boolean loggedIn(ClientRequest req, Session s) {
        return s.account != null;
    }

    static Reply notLoggedIn(ClientRequest req) {
        return Reply.text(req, -1, "系统信息", "请先登录交易账户");
    }

    private Reply cashAccounts(ClientRequest req, Session s) {
        Accounts.Account a = s.account;
        double available;
        synchronized (a) {
            available = a.cash;
        }
        String money = String.format("%.2f", available);
        return Reply.table(req, "现金管理账户")
                .column(2606, "产品账号").column(2631, "渠道").column(3887, "协议名称").column(3888, "协议地址")
                .column(36625, "可用资金").column(36623, "可取资金")
                .row(new String[] {CASH_ACCOUNT, CASH_CHANNEL, "现金管理服务协议", "http://203.0.113.62:8090/xinan/agreement/cash.html",
                    money, money}, null);
    }

    private synchronized Reply signups(ClientRequest req, Session s) {
        CashService c = cashService(s.account.id);
        Reply table = Reply.table(req, "签约信息")
                .column(2606, "产品账号").column(2103, "产品名称").column(36806, "签约状态").column(36803, "保留额度")
                .column(2631, "渠道");
        if (c.signed) {
            table.row(new String[] {CASH_ACCOUNT, "现金管理1号", "已签约", String.valueOf(c.reserve), c.channel}, null);
        }
        return table;
    }

    private synchronized Reply openStop(ClientRequest req, Session s) {
        String account = s.account.id;
        CashService c = cashService(account);
        if (!CASH_ACCOUNT.equals(req.ctrl(36801))) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "产品账号不存在：" + req.ctrl(36801));
        }
        String amount = req.ctrl(36803);
        if (amount == null) {
            if (!c.signed) {
                return Reply.text(req, TEXT_REFUSED, "系统信息", "您尚未开通现金管理服务");
            }
            c.signed = false;
            c.reserve = 0;
            return Reply.text(req, TEXT_DONE, "系统信息", "现金管理服务已关闭");
        }
        if (riskLevel(account) == null) {
            return Reply.text(req, TEXT_NEED_RISK_TEST, "系统信息", "请先进行风险测评");
        }
        long reserve;
        try {
            reserve = Long.parseLong(amount);
        } catch (NumberFormatException e) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "保留额度有误");
        }
        if (reserve < MIN_RESERVE) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "保留额度不能少于1000元");
        }
        if (c.signed) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "您已开通现金管理服务");
        }
        c.signed = true;
        c.reserve = reserve;
        c.channel = req.ctrl(36802) == null ? CASH_CHANNEL : req.ctrl(36802);
        return Reply.text(req, TEXT_DONE, "系统信息", "现金管理服务开通成功，保留额度" + reserve + "元");
    }

    private synchronized Reply reserve(ClientRequest req, Session s) {
        CashService c = cashService(s.account.id);
        return Reply.table(req, "保留额度").column(36806, "签约状态").column(36803, "保留额度")
                .row(new String[] {c.signed ? "已签约" : "未签约", c.signed ? String.valueOf(c.reserve) : ""}, null);
    }

    private synchronized Reply modifyReserve(ClientRequest req, Session s) {
        CashService c = cashService(s.account.id);
        if (!c.signed) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "您尚未开通现金管理服务");
        }
        long reserve;
        try {
            reserve = Long.parseLong(req.ctrl(36803));
        } catch (NumberFormatException | NullPointerException e) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "保留额度有误");
        }
        if (reserve < MIN_RESERVE) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "保留额度不能少于1000元");
        }
        c.reserve = reserve;
        return Reply.text(req, TEXT_DONE, "系统信息", "保留额度已修改为" + reserve + "元");
    }

    private Reply redeem(ClientRequest req, Session s) {
        CashService c;
        synchronized (this) {
            c = cashService(s.account.id);
        }
        long shares;
        try {
            shares = Long.parseLong(req.ctrl(36805));
        } catch (NumberFormatException | NullPointerException e) {
            return Reply.text(req, TEXT_REFUSED, "系统信息", "赎回份额有误");
        }
        String way = req.ctrl(36735);
        synchronized (this) {
            if (!c.signed) {
                return Reply.text(req, TEXT_REFUSED, "系统信息", "您尚未开通现金管理服务");
            }
            Long held = wealth(s.account.id).getOrDefault("XA0001", 0L);
            if (shares <= 0 || shares > held) {
                return Reply.text(req, TEXT_REFUSED, "系统信息", "可赎回份额不足，当前份额" + held);
            }
            wealth(s.account.id).put("XA0001", held - shares);
            c.redemptions.add(new String[] {String.valueOf(shares), way});
        }
        synchronized (s.account) {
            s.account.cash += shares;
        }
        return Reply.text(req, TEXT_DONE, "系统信息", ("1".equals(way) ? "快速" : "普通") + "赎回" + shares + "份已受理");
    }

    private synchronized Reply openCompanyAccounts(ClientRequest req, Session s) {
        String codes = req.ctrl(36752);
        if (codes == null || codes.isEmpty()) {
            return Reply.text(req, TEXT_OPEN_REFUSED, "开户", "请选择要开户的产品公司");
        }
        List<String> have = companyAccounts(s.account.id);
        for (String code : codes.split("\\|")) {
            if (!companies.containsKey(code)) {
                return Reply.text(req, TEXT_OPEN_REFUSED, "开户", "产品公司不存在：" + code);
            }
            if (have.contains(code)) {
                return Reply.text(req, TEXT_OPEN_REFUSED, "开户", "已在该公司开户：" + companies.get(code));
            }
        }
        List<String> opened = new ArrayList<>();
        for (String code : codes.split("\\|")) {
            have.add(code);
            opened.add(companies.get(code));
        }
        return Reply.text(req, TEXT_OPENED, "开户", "开户成功：" + String.join("，", opened));
    }

    private synchronized Reply companiesWithoutAccount(ClientRequest req, Session s) {
        Reply table = Reply.table(req, "未开户产品公司").column(36752, "公司代码").column(36754, "公司名称");
        List<String> have = companyAccounts(s.account.id);
        for (Map.Entry<String, String> c : companies.entrySet()) {
            if (!have.contains(c.getKey())) {
                table.row(new String[] {c.getKey(), c.getValue()}, null);
            }
        }
        return table;
    }

    private synchronized Reply wealthHoldings(ClientRequest req, Session s) {
        Reply table = Reply.table(req, "理财持仓").column(2102, "产品代码").column(2103, "产品名称").column(2125, "份额")
                .column(2122, "市值");
        for (Map.Entry<String, Long> e : wealth(s.account.id).entrySet()) {
            Product p = products.get(e.getKey());
            if (e.getValue() > 0) {
                table.row(new String[] {e.getKey(), p == null ? e.getKey() : p.name, String.valueOf(e.getValue()),
                    String.format("%.2f", e.getValue() * 1.0)}, null);
            }
        }
        return table;
    }
    // ---- wealth products ----

    private synchronized Reply productList(ClientRequest req) {
        Reply table = Reply.table(req, "理财产品").column(36750, "产品代码").column(36765, "产品名称").column(36766, "产品类型");
        for (Product p : products.values()) {
            table.row(new String[] {p.code, p.name, p.type}, null);
        }
        return table;
    }

    private int customerRisk(String account) {
        String level = riskLevel(account);
        for (int i = 1; i < RISK_NAMES.length; i++) {
            if (RISK_NAMES[i].equals(level)) {
                return i;
            }
        }
        return 0;
    }

    private static String disclosure(Product p) {
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + p.name + "风险揭示书</h3><p>本产品风险等级为R" + p.risk
                + "，起购金额" + (long) p.minAmount + "元，发行机构" + p.company + "。理财非存款，产品有风险，投资须谨慎。</p>"
                + "<p id=\"r\"></p><script>function afterTest(a, b, c, d){document.getElementById('r').innerHTML="
                + "'您的风险等级：'+b+'，产品风险等级：'+c+(d=='1'?'，匹配':'，不匹配');}</script></body></html>";
    }

    private String riskMatch(String account, Product p) {
        int level = customerRisk(account);
        return (level == 0 ? "未测评" : RISK_NAMES[level]) + "%R" + p.risk + "%" + (level >= p.risk ? "1" : "0");
    }

    private synchronized Reply productForSubscription(ClientRequest req, Session s) {
        Product p = products.get(req.ctrl(36750));
        if (p == null) {
            return Reply.text(req, TEXT_REFUSED, "理财认购", "产品不存在：" + req.ctrl(36750));
        }
        double cash;
        synchronized (s.account) {
            cash = s.account.cash;
        }
        return Reply.ctrl(req, 1).put(36750, 0, p.code).put(36765, 0, p.name).put(36766, 0, p.type)
                .put(36761, 0, "风险等级R" + p.risk + "，起购金额" + (long) p.minAmount + "元，发行机构" + companies.get(p.company))
                .put(36762, 0, String.format("可用资金：%.2f元", cash))
                .put(36763, 0, disclosure(p)).put(36764, 0, riskMatch(s.account.id, p));
    }

    private Reply subscribe(ClientRequest req, Session s) {
        Product p;
        synchronized (this) {
            p = products.get(req.ctrl(36750));
        }
        if (p == null) {
            return Reply.text(req, TEXT_REFUSED, "理财认购", "产品不存在：" + req.ctrl(36750));
        }
        double amount;
        try {
            amount = Double.parseDouble(req.ctrl(36767));
        } catch (NumberFormatException | NullPointerException e) {
            return Reply.text(req, TEXT_REFUSED, "理财认购", "认购金额有误");
        }
        synchronized (this) {
            if (!companyAccounts(s.account.id).contains(p.company)) {
                return Reply.text(req, 3061, "理财认购", "您尚未在" + companies.get(p.company) + "开户，是否现在开户？");
            }
            if (customerRisk(s.account.id) < p.risk && !"3100".equals(req.ctrl(36768))) {
                return Reply.text(req, 32661, "风险提示", "该产品风险等级（R" + p.risk + "）高于您的风险承受能力，是否确认认购？");
            }
        }
        if (amount < p.minAmount) {
            return Reply.text(req, TEXT_REFUSED, "理财认购", "认购金额不能低于" + (long) p.minAmount + "元");
        }
        synchronized (s.account) {
            if (s.account.cash < amount) {
                return Reply.text(req, TEXT_REFUSED, "理财认购", "可用资金不足");
            }
            s.account.cash -= amount;
        }
        synchronized (this) {
            wealth(s.account.id).merge(p.code, (long) Math.floor(amount), Long::sum);
        }
        return Reply.text(req, TEXT_DONE, "理财认购", "认购成功：" + p.name + " " + (long) Math.floor(amount) + "份");
    }

    // ---- bank wealth products ----

    private synchronized Reply bankProducts(ClientRequest req) {
        List<String> list = new ArrayList<>();
        for (Product p : products.values()) {
            if (BANK.equals(p.type)) {
                list.add(p.code + "," + p.name);
            }
        }
        return Reply.ctrl(req, list.size()).put(36780, 0, String.join(";", list));
    }

    private synchronized Reply bankDetail(ClientRequest req) {
        Product p = products.get(req.ctrl(36750));
        if (p == null || !BANK.equals(p.type)) {
            return Reply.text(req, TEXT_REFUSED, "银行理财", "产品不存在");
        }
        return Reply.text(req, 3003, p.name, p.name + "：风险等级R" + p.risk + "，起购金额" + (long) p.minAmount + "元，发行机构"
                + companies.get(p.company));
    }

    private synchronized Reply bankAgreement(ClientRequest req) {
        Product p = products.get(req.ctrl(36750));
        if (p == null || !BANK.equals(p.type)) {
            return Reply.text(req, TEXT_REFUSED, "银行理财", "产品不存在");
        }
        return Reply.ctrl(req, 1).put(36781, 0, "<html><head><meta charset=\"utf-8\"></head><body><h3>" + p.name
                + "产品协议</h3><p>投资者认购" + p.name + "，认购金额" + req.ctrl(36767) + "元。</p></body></html>");
    }

    private Reply bankSubscribe(ClientRequest req, Session s) {
        Product p;
        synchronized (this) {
            p = products.get(req.ctrl(36750));
            if (p == null || !BANK.equals(p.type)) {
                return Reply.text(req, TEXT_REFUSED, "银行理财", "产品不存在");
            }
            if (customerRisk(s.account.id) < p.risk && !"1".equals(req.ctrl(36768))) {
                return Reply.ctrl(req, 1).put(36781, 0, disclosure(p)).put(36782, 0, riskMatch(s.account.id, p));
            }
        }
        double amount;
        try {
            amount = Double.parseDouble(req.ctrl(36767));
        } catch (NumberFormatException | NullPointerException e) {
            return Reply.text(req, TEXT_REFUSED, "银行理财", "认购金额有误");
        }
        if (amount < p.minAmount) {
            return Reply.text(req, TEXT_REFUSED, "银行理财", "认购金额不能低于" + (long) p.minAmount + "元");
        }
        synchronized (s.account) {
            if (s.account.cash < amount) {
                return Reply.text(req, TEXT_REFUSED, "银行理财", "可用资金不足");
            }
            s.account.cash -= amount;
        }
        synchronized (this) {
            wealth(s.account.id).merge(p.code, (long) Math.floor(amount), Long::sum);
        }
        return Reply.text(req, TEXT_OPENED, "银行理财", "认购成功：" + p.name + " " + (long) Math.floor(amount) + "元");
    }

    // ---- new stocks, HK permission, customer ----

    private static double marketValue(StubServer server, Accounts.Account a, int marketId) {
        double value = 0;
        synchronized (a) {
            for (Accounts.Holding h : a.holdings.values()) {
                Market.Stock stock = server.market().stock(h.code);
                if (stock != null && (marketId == 0 || stock.marketId == marketId)) {
                    value += stock.price() * h.shares;
                }
            }
        }
        return value;
    }

    private static Reply newStockQuota(StubServer server, ClientRequest req, Session s) {
        long sh = (long) (marketValue(server, s.account, 17) / 10000) * 1000;
        long sz = (long) (marketValue(server, s.account, 33) / 10000) * 500;
        return Reply.text(req, TEXT_DONE, "新股申购额度", "沪市申购额度：" + sh + "股\n深市申购额度：" + sz + "股");
    }

    private Reply hkPermission(StubServer server, ClientRequest req, Session s) {
        long now = System.currentTimeMillis();
        Long applied;
        synchronized (this) {
            applied = hkApplications.get(s.account.id);
            if (applied == null) {
                hkApplications.put(s.account.id, now);
                return Reply.text(req, 2, "港股通权限", "您的港股通权限申请已受理，正在办理");
            }
        }
        if (now - applied < HK_DECIDE_MS) {
            return Reply.text(req, 2, "港股通权限", "正在办理");
        }
        double assets = marketValue(server, s.account, 0);
        synchronized (s.account) {
            assets += s.account.cash;
        }
        if (assets >= HK_MIN_ASSETS) {
            return Reply.text(req, TEXT_DONE, "港股通权限", "港股通交易权限已开通");
        }
        return Reply.text(req, TEXT_REFUSED, "港股通权限", String.format("证券资产%.2f元，不足%.0f元，港股通权限开通失败", assets, HK_MIN_ASSETS));
    }

    /** The customer's personal information (see the route 2601/21480). */
    public synchronized String[] personalInfo(String account) {
        return personal.computeIfAbsent(account, k -> new String[] {"13800000001", "0871-63500000", "昆明市盘龙区北京路100号",
            "650000", "customer@example.com", "职员"});
    }

    private synchronized Reply customer(ClientRequest req, Session s) {
        String[] info = personalInfo(s.account.id);
        Reply table = Reply.table(req, "客户资料").column(36900, "姓名").column(2606, "资金账号").column(36907, "客户号");
        for (int i = 0; i < info.length; i++) {
            table.column(36901 + i, null);
        }
        String[] row = new String[3 + info.length];
        row[0] = s.account.name;
        row[1] = s.account.id;
        row[2] = "KH" + s.account.id;
        System.arraycopy(info, 0, row, 3, info.length);
        return table.row(row, null);
    }

    private synchronized Reply modifyCustomer(ClientRequest req, Session s) {
        String[] values = new String[6];
        for (int i = 0; i < values.length; i++) {
            values[i] = req.ctrl(36901 + i);
            if (values[i] == null || values[i].isEmpty()) {
                return Reply.text(req, TEXT_REFUSED, "个人资料", "个人资料不完整");
            }
        }
        if (!values[0].matches("1\\d{10}")) {
            return Reply.text(req, TEXT_REFUSED, "个人资料", "手机号码格式有误");
        }
        if (!values[3].matches("\\d{6}")) {
            return Reply.text(req, TEXT_REFUSED, "个人资料", "邮政编码格式有误");
        }
        personal.put(s.account.id, values);
        return Reply.text(req, TEXT_DONE, "个人资料", "个人资料修改成功");
    }

    // ---- risk test ----

    private static Reply riskQuestions(ClientRequest req) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = 0; i < QUESTIONS.length; i++) {
            com.google.gson.JsonObject q = new com.google.gson.JsonObject();
            q.addProperty("id", i + 1);
            q.addProperty("q", QUESTIONS[i][0]);
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (int j = 1; j < QUESTIONS[i].length; j++) {
                a.add(QUESTIONS[i][j]);
            }
            q.add("a", a);
            list.add(q);
        }
        com.google.gson.JsonObject extend = new com.google.gson.JsonObject();
        extend.addProperty("risk_questions_data", list.toString());
        com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
        answer.add("extend_return", extend);
        return Reply.resource(req, 4, answer.toString().getBytes(java.nio.charset.Charset.forName("GBK")));
    }

    private synchronized Reply riskAnswers(ClientRequest req, Session s) {
        String answers = req.ctrl(32656);
        Map<String, String> chosen = new LinkedHashMap<>();
        if (answers != null) {
            for (String a : answers.split(",")) {
                String[] f = a.split(":");
                if (f.length == 2) {
                    chosen.put(f[0].trim(), f[1].trim());
                }
            }
        }
        int score = 0;
        for (int i = 1; i <= QUESTIONS.length; i++) {
            String c = chosen.get(String.valueOf(i));
            if (c == null || c.length() != 1 || c.charAt(0) < 'A' || c.charAt(0) > 'D') {
                return Reply.text(req, TEXT_REFUSED, "风险测评", "第" + i + "题未作答");
            }
            score += c.charAt(0) - 'A' + 1;
        }
        int level = score <= 7 ? 1 : score <= 10 ? 2 : score <= 13 ? 3 : score <= 16 ? 4 : 5;
        setRiskLevel(s.account.id, RISK_NAMES[level]);
        return Reply.text(req, TEXT_DONE, RISK_NAMES[level], "风险测评完成，得分" + score + "分，您的风险承受能力等级为" + RISK_NAMES[level]);
    }
}
