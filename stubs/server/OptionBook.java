/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the stock-option
 * (个股期权) account of a trading account.
 */
package server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The derivatives account of one trading account: its cash and the margin it holds, the option
 * positions (long, short, covered), the orders and deals, the underlying shares locked for covered
 * calls, the auto-exercise agreements, the exercises and the bank transfers. It changes under the
 * trading account's lock.
 */
public final class OptionBook {
    /** Position kinds (the counter's codes). */
    public static final int LONG = 0;
    public static final int SHORT = 1;
    public static final int COVERED = 2;
    /** Order states. */
    public static final int WAITING = 0;
    public static final int FILLED = 1;
    public static final int CANCELLED = 2;

    /** False until the account has a derivatives account (an O line). */
    public boolean opened;
    /** The options password; null: the trading password. */
    public String password;
    public double cash;
    /** Cash held by waiting buy orders. */
    public double frozen;
    public double bankBalance;
    public String bankName = "工商银行";
    public String bankAccount = "6222020200001234567";
    public final List<Position> positions = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Deal> deals = new ArrayList<>();
    /** Underlying shares locked for covered calls, by underlying code. */
    public final Map<String, Long> locked = new LinkedHashMap<>();
    public final List<Agreement> agreements = new ArrayList<>();
    public final List<Transfer> transfers = new ArrayList<>();
    /** The simulation account: authorised, and the score of the risk quiz (-1 before one). */
    public boolean simulation;
    public int quizScore = -1;
    private int nextOrder = 1;
    private int nextAgreement = 1;

    /**
     * A line of the accounts file: O|account|cash|bank balance|options password (- for the trading
     * password); OP|account|contract|kind (0 long, 1 short, 2 covered)|contracts|cost;
     * OL|account|underlying|locked shares.
     */
    void read(String[] f) {
        switch (f[0]) {
        case "O":
            opened = true;
            cash = Double.parseDouble(f[2]);
            bankBalance = Double.parseDouble(f[3]);
            password = f[4].equals("-") ? null : f[4];
            break;
        case "OP":
            positions.add(new Position(f[2], Integer.parseInt(f[3]), Long.parseLong(f[4]), Double.parseDouble(f[5])));
            break;
        default:
            locked.put(f[2], Long.parseLong(f[3]));
            break;
        }
    }

    public boolean checkPassword(Accounts.Account account, String given) {
        return password == null ? account.checkPassword(given) : password.equals(given);
    }

    public Position position(String code, int kind) {
        for (Position p : positions) {
            if (p.code.equals(code) && p.kind == kind) {
                return p;
            }
        }
        return null;
    }

    /** The position, made when there is none. */
    public Position positionOrNew(String code, int kind) {
        Position p = position(code, kind);
        if (p == null) {
            p = new Position(code, kind, 0, 0);
            positions.add(p);
        }
        return p;
    }

    public long lockedShares(String underlying) {
        Long n = locked.get(underlying);
        return n == null ? 0 : n;
    }

    public int newOrderNo() {
        return nextOrder++;
    }

    public String newAgreementNo() {
        return String.format("XY%05d", nextAgreement++);
    }

    public Order order(int no) {
        for (Order o : orders) {
            if (o.no == no) {
                return o;
            }
        }
        return null;
    }

    /** A position in contracts; {@link #frozen} contracts are held by waiting closing orders. */
    public static final class Position {
        public final String code;
        public final int kind;
        public long qty;
        public long frozen;
        /** Average price paid (long) or received (short, covered) per share of the contract. */
        public double cost;

        public Position(String code, int kind, long qty, double cost) {
            this.code = code;
            this.kind = kind;
            this.qty = qty;
            this.cost = cost;
        }

        public long available() {
            return qty - frozen;
        }
    }

    /** An order: effect bk buy open, sk sell open, bp buy close, sp sell close, bdk covered open, bdp covered close. */
    public static final class Order {
        public final int no;
        public final String code;
        public final String effect;
        public final String priceType;
        public final double price;
        public final long qty;
        public final LocalDateTime time = LocalDateTime.now();
        public int state;
        public double dealPrice;
        /** Cash held while it waits (buys). */
        public double held;

        public Order(int no, String code, String effect, String priceType, double price, long qty) {
            this.no = no;
            this.code = code;
            this.effect = effect;
            this.priceType = priceType;
            this.price = price;
            this.qty = qty;
        }
    }

    public static final class Deal {
        public final int orderNo;
        public final String code;
        public final String effect;
        public final double price;
        public final long qty;
        public final LocalDateTime time = LocalDateTime.now();

        public Deal(int orderNo, String code, String effect, double price, long qty) {
            this.orderNo = orderNo;
            this.code = code;
            this.effect = effect;
            this.price = price;
            this.qty = qty;
        }
    }

    /** An auto-exercise agreement: exercise the contract at expiry when it is in the money by the strategy's value. */
    public static final class Agreement {
        public final String no;
        public final String code;
        /** 0: in the money by an amount (yuan a share), 1: by a percentage of the strike. */
        public int strategy;
        public String value;
        public long qty;

        public Agreement(String no, String code, int strategy, String value, long qty) {
            this.no = no;
            this.code = code;
            this.strategy = strategy;
            this.value = value;
            this.qty = qty;
        }
    }

    /** A bank transfer: into the derivatives account (in) or out to the bank. */
    public static final class Transfer {
        public final boolean in;
        public final double amount;
        public final boolean ok;
        public final String message;
        public final LocalDateTime time = LocalDateTime.now();

        public Transfer(boolean in, double amount, boolean ok, String message) {
            this.in = in;
            this.amount = amount;
            this.ok = ok;
            this.message = message;
        }
    }
}
