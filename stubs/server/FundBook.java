/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the fund
 * business of a trading account.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The funds of one trading account: the fund shares held (LOF, ETF, graded, money, OTC and
 * open-end funds alike), the fund orders, the accounts opened at fund companies and OTC TAs, the
 * fixed investment plans, the dividend modes, the signed contracts and agreements, and the order
 * each business is waiting to have confirmed. It changes under the account's lock.
 */
public final class FundBook {
    /** Order states. */
    public static final int WAITING = 0;
    public static final int DONE = 1;
    public static final int CANCELLED = 2;

    /** Fund shares held by code. */
    public final Map<String, Position> positions = new LinkedHashMap<>();
    public final List<FundOrder> orders = new ArrayList<>();
    /** Fund companies, OTC TAs and collective-plan products the account has an account at. */
    public final Set<String> accounts = new LinkedHashSet<>();
    public final List<Plan> plans = new ArrayList<>();
    /** Dividend mode by fund code (absent: cash). */
    public final Map<String, String> dividendModes = new LinkedHashMap<>();
    /** Signed contracts: OTC products, collective-plan products, service contracts ("KJDX", "TSJS"). */
    public final Set<String> contracts = new LinkedHashSet<>();
    /** Agreements of fixed-term OTC products: protocol number to product and amount. */
    public final Map<String, String[]> agreements = new LinkedHashMap<>();
    /** The order each business (by its frame) waits to have confirmed. */
    public final Map<String, Pending> pending = new LinkedHashMap<>();
    private int nextOrder = 1;
    private int nextPlan = 1;

    /** A line of the accounts file: FP|account|code|shares|cost; FT|account|company, TA or product code. */
    void read(String[] f) {
        if (f[0].equals("FP")) {
            positions.put(f[2], new Position(f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4])));
        } else {
            accounts.add(f[2]);
        }
    }

    /** The shares held of a fund (0 when none). */
    public double shares(String code) {
        Position p = positions.get(code);
        return p == null ? 0 : p.shares;
    }

    /** Adds (or, negative, takes away) shares at a price; a position at 0 goes. */
    public void add(String code, double shares, double price) {
        Position p = positions.get(code);
        if (p == null) {
            if (shares > 0) {
                positions.put(code, new Position(code, shares, price));
            }
            return;
        }
        if (shares > 0) {
            p.cost = (p.cost * p.shares + price * shares) / (p.shares + shares);
        }
        p.shares += shares;
        if (p.shares < 1e-9) {
            positions.remove(code);
        }
    }

    public FundOrder order(String business, String kind, String code, double amount, double price) {
        FundOrder o = new FundOrder(nextOrder++, business, kind, code, amount, price);
        orders.add(o);
        return o;
    }

    public Plan plan(String code, double amount) {
        Plan p = new Plan(nextPlan++, code, amount);
        plans.add(p);
        return p;
    }

    public static final class Position {
        public final String code;
        public double shares;
        public double cost;

        Position(String code, double shares, double cost) {
            this.code = code;
            this.shares = shares;
            this.cost = cost;
        }
    }

    /**
     * A fund order: the business (LOF, CNJJ, ETF, OTC, HBJJ, PHYW, FJJJ), its kind (认购, 申购,
     * 赎回, 分拆, 合并, 转换, 买入, 卖出...), the amount (money or shares) and the price it was
     * taken at. Waiting orders are carried out when they settle.
     */
    public static final class FundOrder {
        public final int id;
        public final String business;
        public final String kind;
        public final String code;
        public final double amount;
        public final double price;
        public final long time = System.currentTimeMillis();
        /** A second fund of the order (the target of a conversion). */
        public String target;
        public int state = WAITING;

        FundOrder(int id, String business, String kind, String code, double amount, double price) {
            this.id = id;
            this.business = business;
            this.kind = kind;
            this.code = code;
            this.amount = amount;
            this.price = price;
        }
    }

    /** A fixed investment plan. */
    public static final class Plan {
        public final int no;
        public final String code;
        public double amount;
        public int day = 1;
        public String start = "";
        public String end = "";
        public String state = "正常";

        Plan(int no, String code, double amount) {
            this.no = no;
            this.code = code;
            this.amount = amount;
        }
    }

    /** An order checked and waiting for the user's confirmation. */
    public static final class Pending {
        public final String kind;
        public final String code;
        public final double amount;
        public final String extra;
        /** The risk warning was shown (the next confirmation accepts it). */
        public boolean warned;

        public Pending(String kind, String code, double amount, String extra) {
            this.kind = kind;
            this.code = code;
            this.amount = amount;
            this.extra = extra;
        }
    }
}
