/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): a margin
 * (credit) account.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A credit account of data/accounts.txt (lines C, CH, CC, CT): its cash, collateral holdings,
 * financing and securities-lending limits, the debt contracts, orders, cash flows, fees owed and
 * the refinancing state. The credit handler (RzrqHandler) changes it under its own lock.
 */
public final class CreditAccount {
    public final String id;
    private String password;
    /** The password of the special ("zx") quota, which has its own login. */
    private final String zxPassword;
    public final String name;
    /** The ordinary trading account of the same customer (collateral comes from there). */
    public final String fundAccount;
    public double cash;
    public double financingLimit;
    public double securityLimit;
    /** Yearly rate of financing and fee rate of securities lending. */
    public final double financingRate = 0.0835;
    public final double lendingRate = 0.1035;
    /** Lending fees paid beyond those accrued so far (negative; 归还融券费用 pays the accrued first). */
    public double feesOwed;
    public final Map<String, Accounts.Holding> holdings = new LinkedHashMap<>();
    public final List<Contract> contracts = new ArrayList<>();
    public final List<CreditOrder> orders = new ArrayList<>();
    public final List<Flow> flows = new ArrayList<>();
    /** Codes the account may trade on credit, with the margin ratio; R = also lendable. */
    public final Map<String, Target> targets = new LinkedHashMap<>();
    /** Limit change requests (额度调整) and extensions (合约展期) made. */
    public final List<String[]> limitRequests = new ArrayList<>();
    public final List<String[]> appointments = new ArrayList<>();
    public boolean refinancingOpened;
    public boolean agreementConfirmed;
    private int nextNo = 1;

    CreditAccount(String id, String password, String zxPassword, String name, String fundAccount, double cash,
            double financingLimit, double securityLimit) {
        this.id = id;
        this.password = password;
        this.zxPassword = zxPassword;
        this.name = name;
        this.fundAccount = fundAccount;
        this.cash = cash;
        this.financingLimit = financingLimit;
        this.securityLimit = securityLimit;
    }

    public boolean checkPassword(String given) {
        return password.equals(given);
    }

    public boolean checkZxPassword(String given) {
        return zxPassword.equals(given);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** A new contract or order number. */
    public String nextNo() {
        return String.valueOf(1000 + nextNo++);
    }

    /** The financing debt still open (principal). */
    public double financingDebt() {
        double sum = 0;
        for (Contract c : contracts) {
            if (c.financing) {
                sum += c.amount - c.repaid;
            }
        }
        return sum;
    }

    /** The shares still owed of a code (all codes for null). */
    public long sharesOwed(String code) {
        long sum = 0;
        for (Contract c : contracts) {
            if (!c.financing && (code == null || c.code.equals(code))) {
                sum += c.shares - c.returned;
            }
        }
        return sum;
    }

    /** A debt contract: financing (money borrowed to buy) or securities lent (shares to give back). */
    public static final class Contract {
        public final String no;
        public final boolean financing;
        public final String code;
        public final String date;
        /** Money borrowed (financing) or the value at the sell (lending). */
        public final double amount;
        public final long shares;
        public double repaid;
        public long returned;
        /** Interest (financing) or fees (lending) paid so far. */
        public double interestPaid;
        /** Days of the term; an extension adds to it. */
        public int days = 180;
        public boolean zx;

        public Contract(String no, boolean financing, String code, String date, double amount, long shares) {
            this.no = no;
            this.financing = financing;
            this.code = code;
            this.date = date;
            this.amount = amount;
            this.shares = shares;
        }

        public boolean open() {
            return financing ? repaid < amount - 0.005 : returned < shares;
        }
    }

    /** An order of the credit account: kind is its business name (融资买入, 担保品卖出...). */
    public static final class CreditOrder {
        public final String no;
        public final String kind;
        public final String code;
        public final int side;
        public final double price;
        public final long shares;
        public final String time;
        public int state;

        public CreditOrder(String no, String kind, String code, int side, double price, long shares, String time) {
            this.no = no;
            this.kind = kind;
            this.code = code;
            this.side = side;
            this.price = price;
            this.shares = shares;
            this.time = time;
        }
    }

    /** A cash flow of the account. */
    public static final class Flow {
        public final String date;
        public final String kind;
        public final String code;
        public final double amount;
        public final double balance;

        public Flow(String date, String kind, String code, double amount, double balance) {
            this.date = date;
            this.kind = kind;
            this.code = code;
            this.amount = amount;
            this.balance = balance;
        }
    }

    /** A target security: margin ratio of financing, collateral rate, and the shares left to lend. */
    public static final class Target {
        public final String code;
        public final double marginRatio;
        public final double collateralRate;
        public long lendable;

        public Target(String code, double marginRatio, double collateralRate, long lendable) {
            this.code = code;
            this.marginRatio = marginRatio;
            this.collateralRate = collateralRate;
            this.lendable = lendable;
        }
    }
}
