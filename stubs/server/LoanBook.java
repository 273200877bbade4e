/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the pledge-loan
 * state of a trading account.
 */
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The pledge-loan (股票质押式回购) business of one trading account: the permissions opened, the
 * risk test, the signed agreement and the account's details, the contracts (each pledging shares
 * of one stock, with the shares added later) and the orders. It changes under the account's lock.
 */
public final class LoanBook {
    /** Order kinds. */
    public static final String BORROW = "借款";
    public static final String REPAY = "还款";
    public static final String ADD_PLEDGE = "补充质押";
    public static final String RELEASE = "部分解除质押";
    public static final String EXTEND = "延期";
    /** Order states. */
    public static final int WAITING = 0;
    public static final int DONE = 1;
    public static final int CANCELLED = 2;

    /** The permission codes opened (gpzy: pledge repo; xezy: small pledge loans). */
    public final Set<String> opened = new LinkedHashSet<>();
    /** The risk test: level (null before any), score and day. */
    public String riskLevel;
    public int riskScore;
    public LocalDate riskDay;
    /** The knowledge test score (-1 before any). */
    public int knowledgeScore = -1;
    /** The agreement is signed (with the details confirmed). */
    public boolean signed;
    public String mobile = "";
    public String address = "";
    public String mail = "";
    public final List<Contract> contracts = new ArrayList<>();
    public final List<LoanOrder> orders = new ArrayList<>();
    private int nextContract = 1;
    private int nextOrder = 1;

    /**
     * A line of the accounts file: L|account|opened codes (comma-separated, or -)|risk level|risk
     * score|signed 1/0|mobile; LC|account|contract no|code|shares|amount|repaid|yearly rate|start|due
     * (days from today, e.g. -23 and +7)|extended 1/0.
     */
    void read(String[] f) {
        if (f[0].equals("L")) {
            for (String code : f[2].split(",")) {
                if (!code.equals("-") && !code.isEmpty()) {
                    opened.add(code);
                }
            }
            riskLevel = f[3].isEmpty() ? null : f[3];
            riskScore = Integer.parseInt(f[4]);
            riskDay = riskLevel == null ? null : LocalDate.now().minusDays(30);
            signed = f[5].equals("1");
            mobile = f[6];
            return;
        }
        LocalDate today = LocalDate.now();
        long start = Long.parseLong(f[8].replace("+", ""));
        long due = Long.parseLong(f[9].replace("+", ""));
        Contract c = new Contract(f[2], f[3], Long.parseLong(f[4]), Double.parseDouble(f[5]), Double.parseDouble(f[7]),
                (int) (due - start), today.plusDays(start), today.plusDays(due));
        c.repaid = Double.parseDouble(f[6]);
        c.extended = f[10].equals("1");
        contracts.add(c);
        nextContract++;
    }

    public String newContractNo() {
        return String.format("ZY%06d", nextContract++);
    }

    public int newOrderNo() {
        return nextOrder++;
    }

    public Contract contract(String no) {
        for (Contract c : contracts) {
            if (c.no.equals(no)) {
                return c;
            }
        }
        return null;
    }

    /** A contract: the shares of a stock pledged for a loan (plus the shares added later). */
    public static final class Contract {
        public final String no;
        public final String code;
        public long shares;
        public final double amount;
        /** Principal repaid. */
        public double repaid;
        /** Yearly rate in percent. */
        public final double rate;
        public final int termDays;
        public final LocalDate start;
        public LocalDate due;
        public boolean extended;
        /** The day its interest was last paid to (by a repayment), null before the first. */
        public LocalDate paidTo;
        /** The day it was settled, null while open. */
        public LocalDate closed;
        /** Shares of other stocks added as pledge: code and shares. */
        public final List<Supplement> supplements = new ArrayList<>();

        public Contract(String no, String code, long shares, double amount, double rate, int termDays, LocalDate start,
                LocalDate due) {
            this.no = no;
            this.code = code;
            this.shares = shares;
            this.amount = amount;
            this.rate = rate;
            this.termDays = termDays;
            this.start = start;
            this.due = due;
        }

        public double principalLeft() {
            return Math.max(amount - repaid, 0);
        }
    }

    /** Shares added to a contract. */
    public static final class Supplement {
        public final String code;
        public final long shares;
        public final LocalDate day;

        public Supplement(String code, long shares, LocalDate day) {
            this.code = code;
            this.shares = shares;
            this.day = day;
        }
    }

    /** An order of the business; a borrowing waits until it is settled or cancelled. */
    public static final class LoanOrder {
        public final int no;
        public final String kind;
        public final String code;
        public final long shares;
        public final double amount;
        public final LocalDateTime time;
        public int state;
        /** Borrowing: its term (days), yearly rate and the contract it made. */
        public int termDays;
        public double rate;
        public String contractNo;

        public LoanOrder(int no, String kind, String code, long shares, double amount, LocalDateTime time, int state) {
            this.no = no;
            this.kind = kind;
            this.code = code;
            this.shares = shares;
            this.amount = amount;
            this.time = time;
            this.state = state;
        }
    }
}
