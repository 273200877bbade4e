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
 * <li>2601/20433: the wealth products held: table 2102 code, 2103 name, 2117 shares, 2125
 * value.</li>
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

        Product(String code, String name, String company) {
            this.code = code;
            this.name = name;
            this.company = company;
        }
    }

    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, String> companies = new LinkedHashMap<>();
    private final Map<String, CashService> cash = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> wealth = new LinkedHashMap<>();
    private final Map<String, String> riskLevels = new LinkedHashMap<>();
    /** Product companies each account has an account at. */
    private final Map<String, List<String>> companyAccounts = new LinkedHashMap<>();

    public BrokerHandler() {
        companies.put("XA001", "鑫安资产管理");
        companies.put("HT002", "恒达基金管理");
        companies.put("BK003", "城商银行理财");
        products.put("XA0001", new Product("XA0001", "现金管理1号", "XA001"));
        products.put("XA0002", new Product("XA0002", "稳健收益2号", "XA001"));
        products.put("HT1001", new Product("HT1001", "恒达货币A", "HT002"));
        products.put("BK3001", new Product("BK3001", "月月盈理财", "BK003"));
        riskLevels.put("100000001", "C3稳健型");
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
        Reply table = Reply.table(req, "理财持仓").column(2102, "产品代码").column(2103, "产品名称").column(2117, "份额")
                .column(2125, "市值");
        for (Map.Entry<String, Long> e : wealth(s.account.id).entrySet()) {
            Product p = products.get(e.getKey());
            if (e.getValue() > 0) {
                table.row(new String[] {e.getKey(), p == null ? e.getKey() : p.name, String.valueOf(e.getValue()),
                    String.format("%.2f", e.getValue() * 1.0)}, null);
            }
        }
        return table;
    }
}
