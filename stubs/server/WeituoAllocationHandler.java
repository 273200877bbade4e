/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the client's
 * allocation between the account's own fund and shareholder accounts, and the verification of the
 * trading phone.
 */
package server;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every trading account has, besides its own (main) fund account, a secondary fund and
 * shareholder account "&lt;account&gt;01" that starts empty; cash and shares are moved between
 * them:
 * <ul>
 * <li>资金调拨 (3064): 20515 the fund accounts (36802 account, 36803 kind, 36625 available, 36623
 * balance); 20519 the accounts to move from (ctrl 36800) and 20521 those to move to (ctrl 36801),
 * each "\n"-separated; 20516 a move (36800 from, 36801 to, 36621 amount): text 3004, or 3005 with
 * the reason; 20520 a code's name and price (2102 → 2103, 3616; an unknown code: row count
 * -1);</li>
 * <li>股份调拨 (3065): 20518 the shares of every account (36802, 2102, 2103, 2125); 2021
 * (reqctrl=2028) the accounts to move shares to (ctrl 36801); 1804 (reqctrl=4491, 2102, 36801) the
 * stock's name and the shares of the main account that can be moved (2103, 36804); 20517 a move
 * (2102, 36801 to, 2126 shares): text 3004 or 3005;</li>
 * <li>the trading phone (2020/1001, no login needed): host=wtverify with
 * url=verify?reqtype=wt_confirm_code&amp;phone=.. makes a 6-digit code for the phone (given in
 * the answer's msg as the SMS would): resource type 4, GBK XML
 * &lt;wt_confirm_code&gt;&lt;ret code="0" msg=".."/&gt;&lt;/wt_confirm_code&gt; (code -1: not a phone);
 * reqtype=check_wt_confirm_code&amp;phone=..&amp;code=.. answers text id 0 when the code is the
 * phone's (the phone is then verified), else text id -1.</li>
 * </ul>
 */
public final class WeituoAllocationHandler implements Handler {
    static final int RESOURCE_XML = 4;

    /** A secondary fund and shareholder account. */
    static final class SubAccount {
        final String id;
        double cash;
        final Map<String, Long> shares = new LinkedHashMap<>();

        SubAccount(String id) {
            this.id = id;
        }
    }

    private StubServer server;
    private final Map<String, SubAccount> subAccounts = new ConcurrentHashMap<>();
    private final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
    private final Set<String> verifiedPhones = ConcurrentHashMap.newKeySet();
    private int counter = 4711;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on(3064, 20515, WeituoHandler.account((req, a, out) -> out.add(fundAccounts(req, a))));
        server.on(3064, 20519, WeituoHandler.account((req, a, out) -> out.add(Reply.ctrl(req, 2)
                .put(36800, 0, a.id + "\n" + sub(a).id))));
        server.on(3064, 20521, WeituoHandler.account((req, a, out) -> out.add(Reply.ctrl(req, 2)
                .put(36801, 0, a.id + "\n" + sub(a).id))));
        server.on(3064, 20516, WeituoHandler.account((req, a, out) -> out.add(moveCash(req, a))));
        server.on(3064, 20520, WeituoHandler.account((req, a, out) -> {
            Market.Stock stock = server.market().stock(req.ctrl(2102));
            out.add(stock == null ? Reply.ctrl(req, -1)
                : Reply.ctrl(req, 1).put(2103, 0, stock.name).put(3616, 0, WeituoHandler.money(stock.price())));
        }));
        server.on(3065, 20518, WeituoHandler.account((req, a, out) -> out.add(shareAccounts(req, a))));
        server.on(3065, 2021, WeituoHandler.account((req, a, out) -> out.add(Reply.ctrl(req, 1)
                .put(36801, 0, sub(a).id))));
        server.on(3065, 1804, WeituoHandler.account((req, a, out) -> {
            String code = req.ctrl(2102);
            Market.Stock stock = server.market().stock(code);
            if (stock == null) {
                out.add(Reply.text(req, WeituoHandler.TEXT_REFUSED, "系统信息", "证券代码不存在：" + code));
                return;
            }
            Accounts.Holding h = a.holdings.get(code);
            out.add(Reply.ctrl(req, 1).put(2103, 0, stock.name).put(36804, 0, Long.toString(h == null ? 0 : h.shares)));
        }));
        server.on(3065, 20517, WeituoHandler.account((req, a, out) -> out.add(moveShares(req, a))));
        server.on(2020, 1001, (req, s, out) -> out.add(phone(req)));
    }

    private SubAccount sub(Accounts.Account a) {
        return subAccounts.computeIfAbsent(a.id, id -> new SubAccount(id + "01"));
    }

    private Reply fundAccounts(ClientRequest req, Accounts.Account a) {
        SubAccount sub = sub(a);
        return Reply.table(req, "资金账户").column(36802, "资金账号").column(36803, "账户类型")
                .column(36625, "可用资金").column(36623, "资金余额")
                .row(new String[] {a.id, "主资金账户", WeituoHandler.money(a.cash),
                    WeituoHandler.money(a.cash + WeituoHandler.frozenCash(a))}, null)
                .row(new String[] {sub.id, "辅助资金账户", WeituoHandler.money(sub.cash), WeituoHandler.money(sub.cash)}, null)
                .attribute(34056, 2);
    }

    private Reply moveCash(ClientRequest req, Accounts.Account a) {
        SubAccount sub = sub(a);
        String from = req.ctrl(36800);
        String to = req.ctrl(36801);
        double amount;
        try {
            amount = Math.round(Double.parseDouble(req.ctrl(36621)) * 100) / 100.0;
        } catch (NumberFormatException | NullPointerException e) {
            amount = 0;
        }
        boolean known = (a.id.equals(from) || sub.id.equals(from)) && (a.id.equals(to) || sub.id.equals(to));
        double available = a.id.equals(from) ? a.cash : sub.cash;
        String refusal = !known ? "资金账号不存在"
            : from.equals(to) ? "转出账户与转入账户不能相同"
            : amount <= 0 ? "调拨金额有误"
            : amount > available + 1e-6 ? "转出账户可用资金不足" : null;
        if (refusal != null) {
            return Reply.text(req, WeituoHandler.TEXT_REFUSED, "资金调拨", refusal);
        }
        if (a.id.equals(from)) {
            a.cash -= amount;
            sub.cash += amount;
        } else {
            sub.cash -= amount;
            a.cash += amount;
        }
        return Reply.text(req, WeituoHandler.TEXT_ACCEPTED, "资金调拨", "资金调拨成功，调拨金额："
                + WeituoHandler.money(amount));
    }

    private Reply shareAccounts(ClientRequest req, Accounts.Account a) {
        Reply t = Reply.table(req, "股份").column(36802, "股东账号").column(2102, "证券代码")
                .column(2103, "证券名称").column(2125, "股份余额");
        int n = 0;
        for (Accounts.Holding h : a.holdings.values()) {
            t.row(new String[] {a.id, h.code, name(h.code), Long.toString(h.shares)}, null);
            n++;
        }
        SubAccount sub = sub(a);
        for (Map.Entry<String, Long> e : sub.shares.entrySet()) {
            t.row(new String[] {sub.id, e.getKey(), name(e.getKey()), Long.toString(e.getValue())}, null);
            n++;
        }
        return t.attribute(34056, n);
    }

    private String name(String code) {
        Market.Stock stock = server.market().stock(code);
        return stock == null ? code : stock.name;
    }

    private Reply moveShares(ClientRequest req, Accounts.Account a) {
        SubAccount sub = sub(a);
        String code = req.ctrl(2102);
        long shares;
        try {
            shares = Long.parseLong(req.ctrl(2126));
        } catch (NumberFormatException | NullPointerException e) {
            shares = 0;
        }
        Accounts.Holding h = a.holdings.get(code);
        String refusal = !sub.id.equals(req.ctrl(36801)) ? "股东账号不存在"
            : shares <= 0 ? "调拨数量有误"
            : h == null || h.shares < shares ? "可调拨股份不足" : null;
        if (refusal != null) {
            return Reply.text(req, WeituoHandler.TEXT_REFUSED, "股份调拨", refusal);
        }
        h.shares -= shares;
        if (h.shares == 0 && WeituoHandler.frozenShares(a, code) == 0) {
            a.holdings.remove(code);
        }
        sub.shares.merge(code, shares, Long::sum);
        return Reply.text(req, WeituoHandler.TEXT_ACCEPTED, "股份调拨", "股份调拨成功：" + name(code) + " " + shares + "股");
    }

    private synchronized String nextCode() {
        counter = counter * 7919 % 1000000;
        return String.format("%06d", counter);
    }

    private Reply phone(ClientRequest req) {
        Map<String, String> q = HomeHandler.query(req);
        String phone = q.get("phone");
        if ("wt_confirm_code".equals(q.get("reqtype"))) {
            String xml;
            if (!HomeHandler.isPhone(phone)) {
                xml = "<wt_confirm_code><ret code=\"-1\" msg=\"手机号码格式不正确\"/></wt_confirm_code>";
            } else {
                String code = nextCode();
                phoneCodes.put(phone, code);
                xml = "<wt_confirm_code><ret code=\"0\" msg=\"验证码" + code + "已发送\"/></wt_confirm_code>";
            }
            return Reply.resource(req, RESOURCE_XML, xml.getBytes(Charset.forName("GBK")));
        }
        String code = q.get("code");
        if (phone == null || code == null || !code.equals(phoneCodes.get(phone))) {
            return Reply.text(req, -1, "手机号验证", "验证码错误");
        }
        phoneCodes.remove(phone);
        verifiedPhones.add(phone);
        return Reply.text(req, 0, "手机号验证", "手机号码验证成功");
    }

    /** The code last sent to the phone, or null (tests read it as the SMS). */
    public String codeOf(String phone) {
        return phoneCodes.get(phone);
    }

    public boolean isVerified(String phone) {
        return verifiedPhones.contains(phone);
    }

    /** The cash of the account's secondary fund account. */
    public synchronized double subCash(Accounts.Account a) {
        return sub(a).cash;
    }

    /** The shares of a stock in the account's secondary shareholder account. */
    public synchronized long subShares(Accounts.Account a, String code) {
        return sub(a).shares.getOrDefault(code, 0L);
    }
}
