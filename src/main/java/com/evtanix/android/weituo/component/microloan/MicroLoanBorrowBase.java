package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.CtrlDataReply;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the borrowing pages (借款). The stocks the account can pledge come from 3105/21510 as a
 * table (2102 code, 2103 name, 2121 shares it can pledge, 2125 pledge rate, 2124 agreement price,
 * 2718 price, 2306 market); the loan terms and the credit left come with it as control values
 * (36748 term codes, 36752 term days, 36754 yearly rates, 36750 loan kinds, each "|"-separated;
 * 36818 the credit left). A stock's pledge price is asked with 2601/21520 (2102 code, 36751 the
 * account, 36758 type, 36759 market; ctrl 2124 agreement price, 2125 rate, 2718 price). Each
 * borrowing is one order of 3107/21512 (36676 code, 36748 term code, 36719 amount, 36725 shares,
 * 36749 fund use, 36750 kind, 36751 account, 36752 term days); the text replies (3008 = success)
 * are counted and shown together.
 */
public abstract class MicroLoanBorrowBase extends MicroLoanPage {

    static final int FRAME_PRODUCTS = 3105;
    static final int PAGE_PRODUCTS = 21510;
    static final int FRAME_ORDER = 3107;
    static final int PAGE_ORDER = 21512;
    static final int PAGE_PRICE = 21520;
    static final int PAGE_FEE = 21526;
    /** Fee of a loan (of its amount) and pledge registration fee per share. */
    static final double FEE_RATE = 0.001;
    static final double REGISTRATION_FEE = 0.001;

    /** Loan amount, pledged shares and agreement price of each stock row. */
    public final Map<Integer, Double> loanAmounts = new HashMap<Integer, Double>();
    public final Map<Integer, Double> pledgeCounts = new HashMap<Integer, Double>();
    public final Map<Integer, Double> agreementPrices = new HashMap<Integer, Double>();

    /** The loan terms: yearly rates ("6.80%"), days, codes and loan kinds. */
    public String[] rates;
    public String[] terms;
    protected String[] termCodes;
    protected String[] loanKinds;
    /** The term chosen. */
    public int selectedIndex;
    /** The credit left for new loans. */
    protected Double availableAmount = 0D;
    protected double creditLeft;

    /** Replies still awaited, minus one, and what the replies of an order batch said. */
    private int pendingCount = -1;
    private int successCount;
    private int failCount;
    private String resultText = "";

    protected final DecimalFormat moneyFormat = new DecimalFormat("#0.00");

    public MicroLoanBorrowBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the choices and amounts of the page. */
    public abstract void resetPage();

    public static int getPendingCount(MicroLoanBorrowBase page) {
        return page.pendingCount;
    }

    public static void setPendingCount(MicroLoanBorrowBase page, int count) {
        page.pendingCount = count;
    }

    public static int getSuccessCount(MicroLoanBorrowBase page) {
        return page.successCount;
    }

    public static void setSuccessCount(MicroLoanBorrowBase page, int count) {
        page.successCount = count;
    }

    public static int getFailCount(MicroLoanBorrowBase page) {
        return page.failCount;
    }

    public static void setFailCount(MicroLoanBorrowBase page, int count) {
        page.failCount = count;
    }

    public static String getResultText(MicroLoanBorrowBase page) {
        return page.resultText;
    }

    public static void setResultText(MicroLoanBorrowBase page, String text) {
        page.resultText = text;
    }

    public static Double getAvailableAmount(MicroLoanBorrowBase page) {
        return page.availableAmount;
    }

    /** Starts counting the replies of {@code orders} orders. */
    protected void startBatch(int orders) {
        pendingCount = orders - 1;
        successCount = 0;
        failCount = 0;
        resultText = "";
    }

    /** The term of a position of the term list (the list shows the terms in order). */
    public int transferIndex(int position) {
        return terms == null || position < 0 || position >= terms.length ? 0 : position;
    }

    /** Reads the loan terms and the credit left of a products reply. */
    protected void readTerms(CtrlDataReply reply) {
        termCodes = split(reply.getCtrlValue(36748));
        terms = split(reply.getCtrlValue(36752));
        rates = split(reply.getCtrlValue(36754));
        loanKinds = split(reply.getCtrlValue(36750));
        try {
            creditLeft = Double.parseDouble(reply.getCtrlValue(36818));
        } catch (RuntimeException e) {
            creditLeft = 0;
        }
        if (selectedIndex >= (terms == null ? 0 : terms.length)) {
            selectedIndex = 0;
        }
    }

    private static String[] split(String value) {
        return value == null || value.length() == 0 ? null : value.split("\\|");
    }

    /** The yearly rate of the chosen term in percent ("6.80%" gives 6.8). */
    protected double rateOfTerm() {
        String rate = rates[selectedIndex];
        return Double.parseDouble(rate.substring(0, rate.length() - 1));
    }

    /** The text of a price request for a stock. */
    public String createPriceReqText(String code, Object account, String type, String market) {
        return "ctrlcount=4\r\nctrlid_0=2102\r\nctrlvalue_0=" + code
                + "\r\nctrlid_1=36751\r\nctrlvalue_1=" + (account == null ? "" : account)
                + "\r\nctrlid_2=36758\r\nctrlvalue_2=" + (type == null ? "" : type)
                + "\r\nctrlid_3=36759\r\nctrlvalue_3=" + (market == null ? "" : market);
    }

    /** An amount without needless decimals: "1500.00" gives "1500", "1234.567" gives "1234.57". */
    public String formatLongValue(String value) {
        try {
            return new DecimalFormat("0.##").format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** A positive amount with at most two decimals. */
    public boolean isInputOk(String value) {
        if (value == null || !value.trim().matches("\\d+(\\.\\d{1,2})?")) {
            return false;
        }
        return Double.parseDouble(value.trim()) > 0;
    }

    /** The code of the stock with this name (or code), or the text itself. */
    public String getcodeBystockName(String name) {
        String code = codeOfName(name);
        return code == null ? name : code;
    }

    /** The code of a stock row by its name, or null. */
    protected abstract String codeOfName(String name);
}
