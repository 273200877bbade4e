/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the accounts.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trading accounts (cash, holdings, orders, deals) and the quote-session users of
 * data/accounts.txt, kept in memory; the parts' handlers change them as the client trades.
 */
public final class Accounts {
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> users = new LinkedHashMap<>();
    private final Map<String, CreditAccount> credits = new LinkedHashMap<>();
    /** The HK/US trading accounts and the HK Connect side of the A-share accounts. */
    public final HkUsBook hkus = new HkUsBook();
    private int guests;

    Accounts(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
            case "A":
                accounts.put(f[1], new Account(f[1], f[2], f[3], Double.parseDouble(f[4])));
                break;
            case "H":
                accounts.get(f[1]).holdings.put(f[2], new Holding(f[2], Long.parseLong(f[3]), Double.parseDouble(f[4])));
                break;
            case "U":
                users.put(f[1], f[2]);
                break;
            case "C":
            case "CH":
            case "CC":
            case "CT":
                readCredit(f);
                break;
            case "L":
            case "LC":
                accounts.get(f[1]).loans.read(f);
                break;
            case "O":
            case "OP":
            case "OL":
                accounts.get(f[1]).options.read(f);
                break;
            case "FP":
            case "FT":
                accounts.get(f[1]).funds.read(f);
                break;
            case "HA":
            case "HH":
            case "GP":
            case "GH":
                hkus.read(f);
                break;
            default:
                throw new IOException("bad line in " + file + ": " + line);
            }
        }
    }

    /** C: a credit account; CH: its collateral; CC: an open debt contract; CT: a target security. */
    private void readCredit(String[] f) {
        if (f[0].equals("C")) {
            credits.put(f[1], new CreditAccount(f[1], f[2], f[3], f[4], f[5], Double.parseDouble(f[6]),
                    Double.parseDouble(f[7]), Double.parseDouble(f[8])));
            return;
        }
        CreditAccount c = credits.get(f[1]);
        if (f[0].equals("CH")) {
            c.holdings.put(f[2], new Holding(f[2], Long.parseLong(f[3]), Double.parseDouble(f[4])));
        } else if (f[0].equals("CC")) {
            c.contracts.add(new CreditAccount.Contract(c.nextNo(), f[2].equals("rz"), f[3], f[4],
                    Double.parseDouble(f[5]), Long.parseLong(f[6])));
        } else {
            c.targets.put(f[2], new CreditAccount.Target(f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4]),
                    Long.parseLong(f[5])));
        }
    }

    /** A credit account by its number, or null. */
    public synchronized CreditAccount credit(String id) {
        return credits.get(id);
    }

    /** The credit account of an ordinary trading account, or null. */
    public synchronized CreditAccount creditOf(String fundAccount) {
        for (CreditAccount c : credits.values()) {
            if (c.fundAccount.equals(fundAccount)) {
                return c;
            }
        }
        return null;
    }

    public synchronized Account account(String id) {
        return accounts.get(id);
    }

    /** All trading accounts (a market-wide view, e.g. the block-trade quotes). */
    public synchronized List<Account> all() {
        return new ArrayList<>(accounts.values());
    }

    /** Whether the quote-session user exists with this password. */
    public synchronized boolean checkUser(String name, String password) {
        return password != null && password.equals(users.get(name));
    }

    /** A new guest user name ("mt_" + number). */
    /** Makes (or gives a new password to) a quote-session user, e.g. one registered by SMS. */
    public synchronized void putUser(String name, String password) {
        users.put(name, password);
    }

    public synchronized boolean hasUser(String name) {
        return users.containsKey(name);
    }

    public synchronized String newGuest() {
        return "mt_" + (++guests);
    }

    /** A trading account. Its fields change under its own lock. */
    public static final class Account {
        public final String id;
        private String password;
        public final String name;
        public double cash;
        public final Map<String, Holding> holdings = new LinkedHashMap<>();
        public final List<Order> orders = new ArrayList<>();
        public final List<Deal> deals = new ArrayList<>();
        /** The pledge-loan business of the account. */
        public final LoanBook loans = new LoanBook();
        /** The stock-option (derivatives) account. */
        public final OptionBook options = new OptionBook();
        /** The fund business (LOF, ETF, OTC, open-end, money, graded funds, collective plans). */
        public final FundBook funds = new FundBook();
        /** The othertrade business (repo, new shares, NEEQ, block trades, bookings...). */
        public final OtherTradeBook othertrade = new OtherTradeBook();

        Account(String id, String password, String name, double cash) {
            this.id = id;
            this.password = password;
            this.name = name;
            this.cash = cash;
        }

        public boolean checkPassword(String given) {
            return password.equals(given);
        }

        /** A new trading password (the password change of the trading part). */
        public void setPassword(String newPassword) {
            password = newPassword;
        }
    }

    public static final class Holding {
        public final String code;
        public long shares;
        public double cost;

        Holding(String code, long shares, double cost) {
            this.code = code;
            this.shares = shares;
            this.cost = cost;
        }
    }

    /** An order: side 1 buy, 2 sell; state 0 waiting, 1 filled, 2 cancelled. */
    public static final class Order {
        public final int id;
        public final String code;
        public final int side;
        public final double price;
        public final long shares;
        public int state;
        public final long time;

        public Order(int id, String code, int side, double price, long shares) {
            this.id = id;
            this.code = code;
            this.side = side;
            this.price = price;
            this.shares = shares;
            this.time = System.currentTimeMillis();
        }
    }

    public static final class Deal {
        public final int orderId;
        public final String code;
        public final int side;
        public final double price;
        public final long shares;
        public final long time;

        public Deal(int orderId, String code, int side, double price, long shares) {
            this.orderId = orderId;
            this.code = code;
            this.side = side;
            this.price = price;
            this.shares = shares;
            this.time = System.currentTimeMillis();
        }
    }
}
