/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the state of the
 * HK/US trading and of the HK Connect.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The HK/US trading accounts (HA/HH lines of data/accounts.txt: their own number, trading and
 * communication passwords, a HK (1) or US (2) market, cash in HKD or USD, holdings, orders,
 * deals, transfers out) and the HK Connect side of the A-share accounts (GP/GH lines: the
 * permission, the signed risk disclosure, holdings in HKD, orders, votes). The handler
 * (HkUsHandler) changes them under the book's lock.
 */
public final class HkUsBook {

    /** Order states. */
    public static final int WAITING = 0;
    public static final int FILLED = 1;
    public static final int CANCELLED = 2;

    public final Map<String, HkUsAccount> accounts = new LinkedHashMap<>();
    public final Map<String, GgtAccount> ggt = new LinkedHashMap<>();
    private int nextOrder = 1;

    /**
     * HA|account|trading password|communication password|name|type (1 HK, 2 US)|cash;
     * HH|account|code|shares|cost; GP|A-share account|permission opened 1/0|disclosure signed 1/0;
     * GH|A-share account|code|shares|cost.
     */
    synchronized void read(String[] f) {
        switch (f[0]) {
        case "HA":
            accounts.put(f[1], new HkUsAccount(f[1], f[2], f[3], f[4], Integer.parseInt(f[5]), Double.parseDouble(f[6])));
            break;
        case "HH":
            accounts.get(f[1]).holdings.put(f[2], new Accounts.Holding(f[2], Long.parseLong(f[3]), Double.parseDouble(f[4])));
            break;
        case "GP":
            GgtAccount g = ggtOf(f[1]);
            g.opened = "1".equals(f[2]);
            g.signed = "1".equals(f[3]);
            break;
        default:
            ggtOf(f[1]).holdings.put(f[2], new Accounts.Holding(f[2], Long.parseLong(f[3]), Double.parseDouble(f[4])));
            break;
        }
    }

    public synchronized HkUsAccount account(String id) {
        return accounts.get(id);
    }

    /** The HK Connect side of an A-share account (made on first use). */
    public synchronized GgtAccount ggtOf(String accountId) {
        return ggt.computeIfAbsent(accountId, GgtAccount::new);
    }

    synchronized int nextOrderNo() {
        return nextOrder++;
    }

    /** An order of the HK/US trading or of the HK Connect. */
    public static final class Order {
        public final int no;
        public final String code;
        public final String name;
        /** 1 buy, 2 sell. */
        public final int side;
        public double price;
        public long shares;
        public long filled;
        public double dealPrice;
        public int state = WAITING;
        public final long time = System.currentTimeMillis();
        public long dealTime;
        /** HK Connect: HGT or SGT; HK/US: HKEX or US. */
        public final String market;

        public Order(int no, String code, String name, int side, double price, long shares, String market) {
            this.no = no;
            this.code = code;
            this.name = name;
            this.side = side;
            this.price = price;
            this.shares = shares;
            this.market = market;
        }
    }

    /** A HK or US trading account. */
    public static final class HkUsAccount {
        public final String id;
        private String password;
        private String commPassword;
        public final String name;
        /** 1 HK, 2 US. */
        public final int type;
        public double cash;
        public final Map<String, Accounts.Holding> holdings = new LinkedHashMap<>();
        public final List<Order> orders = new ArrayList<>();
        /** Transfers out: bank account, amount, time. */
        public final List<Object[]> transfers = new ArrayList<>();
        /** A large order waiting for the customer's confirmation (null when none). */
        public Order pending;
        /** The order the last modify or cancel selection chose (null when none). */
        public Order selected;

        HkUsAccount(String id, String password, String commPassword, String name, int type, double cash) {
            this.id = id;
            this.password = password;
            this.commPassword = commPassword;
            this.name = name;
            this.type = type;
            this.cash = cash;
        }

        public boolean checkPassword(String given) {
            return password.equals(given);
        }

        public boolean checkCommPassword(String given) {
            return commPassword.equals(given);
        }

        public void setPassword(String p) {
            password = p;
        }

        public void setCommPassword(String p) {
            commPassword = p;
        }

        public String market() {
            return type == 1 ? "HKEX" : "US";
        }

        public String currency() {
            return type == 1 ? "HKD" : "USD";
        }
    }

    /** The HK Connect side of an A-share account. */
    public static final class GgtAccount {
        public final String accountId;
        public boolean opened;
        public boolean signed;
        public final Map<String, Accounts.Holding> holdings = new LinkedHashMap<>();
        public final List<Order> orders = new ArrayList<>();
        /** Votes: code, meeting, motion, for, against, abstain. */
        public final List<String[]> votes = new ArrayList<>();
        /** The checked order waiting for its confirmation (null when none). */
        public Order pending;

        GgtAccount(String accountId) {
            this.accountId = accountId;
        }
    }
}
