/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the othertrade
 * business of one account.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What an account holds and has ordered in the othertrade businesses: treasury reverse-repo loans,
 * quote-repo contracts and applications, new-share subscriptions and lots won, NEEQ holdings and
 * orders, block-trade orders, booked orders and the reserved message; and the orders waiting for
 * their confirmation. Changed under the account's lock by {@link OtherTradeHandler}.
 */
public final class OtherTradeBook {

    /** A treasury reverse-repo loan: lent on day, back with interest on the usable day. */
    public static final class RepoLoan {
        public final int id;
        public final String code;
        public final String name;
        public final double amount;
        public final double rate;
        public final int days;
        public final double fee;
        public final String day;
        public final String usableDay;
        public boolean settled;

        RepoLoan(int id, String code, String name, double amount, double rate, int days, double fee, String day,
                String usableDay) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.amount = amount;
            this.rate = rate;
            this.days = days;
            this.fee = fee;
            this.day = day;
            this.usableDay = usableDay;
        }

        /** Interest: amount × rate% × days / 365 (360 in Shanghai). */
        public double interest(int yearDays) {
            return Math.round(amount * rate / 100 * days / yearDays * 100) / 100.0;
        }
    }

    /** A quote-repo contract (报价回购). */
    public static final class QuoteContract {
        public final String id;
        public final String code;
        public final String name;
        public final double amount;
        public final double rate;
        public final int days;
        public final String start;
        public final String end;
        /** The day of a booked early repurchase, or "". */
        public final String earlyDay;
        public String state = "未到期";

        QuoteContract(String id, String code, String name, double amount, double rate, int days, String start,
                String end, String earlyDay) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.amount = amount;
            this.rate = rate;
            this.days = days;
            this.start = start;
            this.end = end;
            this.earlyDay = earlyDay;
        }
    }

    /** A line of the quote-repo application journal. */
    public static final class Application {
        public final String day;
        public final String time;
        public final String business;
        public final String code;
        public final String name;
        public final double amount;
        public final String contract;
        public final String result;

        Application(String day, String time, String business, String code, String name, double amount,
                String contract, String result) {
            this.day = day;
            this.time = time;
            this.business = business;
            this.code = code;
            this.name = name;
            this.amount = amount;
            this.contract = contract;
            this.result = result;
        }
    }

    /** A new-share subscription: allotment numbers until the lots are drawn. */
    public static final class Subscription {
        public final String day;
        public final String code;
        public final String name;
        public final int market;
        public final long shares;
        public final long firstNumber;

        Subscription(String day, String code, String name, int market, long shares, long firstNumber) {
            this.day = day;
            this.code = code;
            this.name = name;
            this.market = market;
            this.shares = shares;
            this.firstNumber = firstNumber;
        }
    }

    /** Shares of a new share won: paid for, given up, or still open. */
    public static final class Lot {
        public final String code;
        public final String name;
        public final double price;
        public final int market;
        public final long won;
        public final String day;
        public long paid;
        public long givenUp;

        Lot(String code, String name, double price, int market, long won, String day) {
            this.code = code;
            this.name = name;
            this.price = price;
            this.market = market;
            this.won = won;
            this.day = day;
        }

        public long open() {
            return won - paid - givenUp;
        }

        public String state() {
            if (open() == 0) {
                return paid == 0 ? "已放弃" : "已缴款";
            }
            return paid == 0 ? "待缴款" : "部分缴款";
        }
    }

    /** A NEEQ holding. */
    public static final class NeeqHolding {
        public final String code;
        public long shares;
        public double cost;

        NeeqHolding(String code, long shares, double cost) {
            this.code = code;
            this.shares = shares;
            this.cost = cost;
        }
    }

    /**
     * A NEEQ or block-trade order: kind 1/2 意向买入/卖出, 3/4 定价, 5/6 成交确认; state 0 waiting, 1
     * done, 2 cancelled; 意向 orders hold nothing, the others hold the cash or the shares.
     */
    public static final class TradeOrder {
        public final int id;
        public final int kind;
        public final String code;
        public final double price;
        public final long shares;
        public final String seat;
        public final String agreement;
        public final long time = System.currentTimeMillis();
        public int state;

        TradeOrder(int id, int kind, String code, double price, long shares, String seat, String agreement) {
            this.id = id;
            this.kind = kind;
            this.code = code;
            this.price = price;
            this.shares = shares;
            this.seat = seat;
            this.agreement = agreement;
        }

        public boolean buy() {
            return kind % 2 == 1;
        }

        /** Whether the order holds cash or shares while it waits (not an intent). */
        public boolean holds() {
            return kind > 2;
        }
    }

    /** An order booked for a trading day. */
    public static final class Booking {
        public final int id;
        public final String code;
        public final int side;
        public final double price;
        public final long shares;
        public final String day;
        public String state = "待发送";

        Booking(int id, String code, int side, double price, long shares, String day) {
            this.id = id;
            this.code = code;
            this.side = side;
            this.price = price;
            this.shares = shares;
            this.day = day;
        }
    }

    public final List<RepoLoan> repoLoans = new ArrayList<>();
    public final List<QuoteContract> quoteContracts = new ArrayList<>();
    public final List<Application> applications = new ArrayList<>();
    public final List<Subscription> subscriptions = new ArrayList<>();
    public final List<Lot> lots = new ArrayList<>();
    public final Map<String, NeeqHolding> neeqHoldings = new LinkedHashMap<>();
    public final List<TradeOrder> neeqOrders = new ArrayList<>();
    public final List<TradeOrder> blockOrders = new ArrayList<>();
    public final List<Booking> bookings = new ArrayList<>();
    /** The reserved message shown at the trading login, "" when none. */
    public String reservedMessage = "";

    /** Orders waiting for their confirmation (the second step of a two-step order). */
    OtherTradeHandler.Pending pendingRepo;
    OtherTradeHandler.Pending pendingQuote;
    OtherTradeHandler.Pending pendingSubscription;
    OtherTradeHandler.Pending pendingBatch;
    TradeOrder pendingBlock;
    TradeOrder pendingBlockCancel;

    /** A line of data/othertrade.txt for this account: NH NEEQ holding, NW a lot won (on day). */
    void read(String[] f, String day) {
        if (f[0].equals("NH")) {
            neeqHoldings.put(f[2], new NeeqHolding(f[2], Long.parseLong(f[3]), Double.parseDouble(f[4])));
        } else if (f[0].equals("NW")) {
            lots.add(new Lot(f[2], f[3], Double.parseDouble(f[4]), Integer.parseInt(f[5]), Long.parseLong(f[6]), day));
        }
    }

    public Lot lot(String code) {
        for (Lot l : lots) {
            if (l.code.equals(code)) {
                return l;
            }
        }
        return null;
    }
}
