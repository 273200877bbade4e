package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.optimize.AccountManager2;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LoanAmountWatcher;
import com.evtanix.optimize.LoanConfirmDialogTask;
import com.evtanix.optimize.LoanFeeQuery;
import com.evtanix.optimize.LoanOrderParams;
import com.evtanix.optimize.LoanProductAdapter;
import com.evtanix.optimize.LoanConfirmAdapter;
import com.evtanix.optimize.LoanProductParams;
import com.evtanix.optimize.LoanRateInfo;
import com.evtanix.optimize.LoanTermSelectedListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.MicroLoanHandler;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.UpdateAmountTask;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 借款: borrowing against pledged stocks. The user picks a term, ticks the stocks to pledge and
 * types the amount to borrow against each; the page asks for each stock's pledge price (21520),
 * works out the shares to pledge (amount / (agreement price x pledge rate), whole hundreds unless
 * the business type is 55), the fees (21526, or worked out here when microloan_product_type is
 * 10000) and the totals. "借款" shows each order for confirmation and sends it (3107/21512).
 */
public class MicroLoan extends MicroLoanBorrowBase implements View.OnClickListener {

    /** Fee request (21526): stock code, shares, kind, account, term days, amount, fund use, term code. */
    private static final int[] FEE_REQUEST_KEYS = {2102, 36725, 36750, 36751, 36752, 36719, 36749, 36748};
    private static final String[] ORDER_FIELDS = {"质押证券", "借款金额", "预计利息", "质押股数"};

    /** The columns kept of each stock (LoanProductParams). */
    public final int[] productFieldIds = {2103, 2102, 2125, 2121, 2718, 2124, 2306};
    public final List<LoanProductParams> products = new ArrayList<LoanProductParams>();
    public final List<String> stockCodes = new ArrayList<String>();
    public final Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
    /** The pledge price reply of each row, once asked. */
    public final Map<Integer, CtrlDataReply> priceInfos = new HashMap<Integer, CtrlDataReply>();
    public final Map<Integer, Double> referencePrices = new HashMap<Integer, Double>();
    /** Whether a row's stock is still offered by the server. */
    public final Map<Integer, Boolean> productStates = new HashMap<Integer, Boolean>();
    public final List<Double> loanFees = new ArrayList<Double>();
    private final List<Double> registrationFees = new ArrayList<Double>();
    private final List<LoanRateInfo> rateInfos = new ArrayList<LoanRateInfo>();
    private final List<LoanOrderParams> orders = new ArrayList<LoanOrderParams>();
    private int orderCount;

    public EditText amountInput;
    public TextView totalAmountView;
    public TextView repayAmountView;
    public TextView interestView;
    public Spinner accountBox;
    public Spinner fundUseSpinner;
    private Spinner termSpinner;
    private TextView availableAmountView;
    private TextView feeTextView;
    private TextView pledgeFeeTextView;
    private TextView hbTotalTextView;

    /** The kind, business type, account and request types of the borrowing. */
    public String selectedLoanKind = "";
    public String businessType = "";
    public String extraCtrlValue = "";
    public String priceReqType = "1";
    public String priceReqMarket = "";
    /** 10000: the agreement price of the products reply is used at once. */
    public int priceMode;
    /** 10000: the fees are worked out here rather than asked (21526). */
    public int productType;

    protected Handler handler;
    protected BaseAdapter productAdapter;
    public LoanFeeQuery feeRequester;

    public MicroLoan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new MicroLoanHandler(this);
        feeRequester = new LoanFeeQuery(this);
        priceMode = RequestDispatcher.getSettings().getInt("microloan_price_mode", 0);
        productType = RequestDispatcher.getSettings().getInt("microloan_product_type", 0);
        amountInput = (EditText) findViewById(R.id.microloan_total);
        totalAmountView = amountInput;
        amountInput.addTextChangedListener(new LoanAmountWatcher(this));
        repayAmountView = (TextView) findViewById(R.id.microloan_repay);
        interestView = (TextView) findViewById(R.id.microloan_interest);
        availableAmountView = (TextView) findViewById(R.id.microloan_available);
        feeTextView = (TextView) findViewById(R.id.microloan_fee);
        pledgeFeeTextView = (TextView) findViewById(R.id.microloan_pledge_fee);
        hbTotalTextView = (TextView) findViewById(R.id.microloan_commission);
        accountBox = (Spinner) findViewById(R.id.microloan_account_box);
        fundUseSpinner = (Spinner) findViewById(R.id.microloan_fund_use_spinner);
        fundUseSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.microloan_fund_uses)));
        termSpinner = (Spinner) findViewById(R.id.microloan_term_spinner);
        termSpinner.setOnItemSelectedListener(new LoanTermSelectedListener(this));
        productAdapter = createProductAdapter();
        ((ListView) findViewById(R.id.microloan_product_list)).setAdapter(productAdapter);
        findViewById(R.id.microloan_submit).setOnClickListener(this);
    }

    /** The adapter of the stock rows. */
    protected BaseAdapter createProductAdapter() {
        return new LoanProductAdapter(this);
    }

    // ---- accessors of the helpers ----

    public static BaseAdapter getProductAdapter(MicroLoan page) {
        return page.productAdapter;
    }

    public static BaseAdapter getConfirmAdapter(MicroLoan page) {
        return new LoanConfirmAdapter(page);
    }

    public static String[] getTermCodes(MicroLoan page) {
        return page.termCodes;
    }

    public static String[] getLoanKinds(MicroLoan page) {
        return page.loanKinds;
    }

    public static List<LoanRateInfo> getRateInfos(MicroLoan page) {
        return page.rateInfos;
    }

    public static Spinner getTermSpinner(MicroLoan page) {
        return page.termSpinner;
    }

    public static int[] getFeeRequestKeys() {
        return FEE_REQUEST_KEYS;
    }

    public static String[] getOrderFields(MicroLoan page) {
        return ORDER_FIELDS;
    }

    public static List<LoanOrderParams> getOrders(MicroLoan page) {
        return page.orders;
    }

    public static List<LoanOrderParams> getOrderPrams(MicroLoan page) {
        return page.orders;
    }

    public static int getOrderCount(MicroLoan page) {
        return page.orderCount;
    }

    public static void setOrderCount(MicroLoan page, int count) {
        page.orderCount = count;
    }

    public static TextView getAvailableAmountView(MicroLoan page) {
        return page.availableAmountView;
    }

    public static TextView getFeeTextView(MicroLoan page) {
        return page.feeTextView;
    }

    public static String getFeeLabel(MicroLoan page) {
        return "手续费:";
    }

    public static TextView getPledgeFeeTextView(MicroLoan page) {
        return page.pledgeFeeTextView;
    }

    public static TextView getHbTotalTextView(MicroLoan page) {
        return page.hbTotalTextView;
    }

    public static DecimalFormat getMoneyFormat(MicroLoan page) {
        return page.moneyFormat;
    }

    /** Whether every stock row is ticked. */
    public static boolean isAllCheck(MicroLoan page) {
        for (int i = 0; i < page.products.size(); i++) {
            if (!Boolean.TRUE.equals(page.checkedStates.get(i))) {
                return false;
            }
        }
        return !page.products.isEmpty();
    }

    /** One order row of the confirmation: stock, amount, interest, shares. */
    public static void bindOrderView(MicroLoan page, View row, LoanOrderParams order) {
        ((TextView) row.findViewById(R.id.loan_title_zyzq)).setText(order.getValue(0));
        ((TextView) row.findViewById(R.id.loan_title_yhje)).setText(order.getValue(1) + "元");
        ((TextView) row.findViewById(R.id.loan_title_zygs2)).setText(order.getValue(2) + "元");
        ((TextView) row.findViewById(R.id.loan_title_zygs)).setText(order.getValue(3) + "股");
    }

    // ---- the stock rows ----

    /** Shows a stock row: the stock, what can be borrowed against it and the shares it has. */
    public void bindProductView(View row, LoanProductParams product, int position) {
        ((TextView) row.findViewById(R.id.loan_title_zyzq)).setText(product.getValue(2102) + " " + product.getValue(2103));
        ((TextView) row.findViewById(R.id.loan_title_kzyje)).setText("可借:" + formatLongValue(String.valueOf(maxLoanOf(position))));
        ((TextView) row.findViewById(R.id.loan_title_kzygs)).setText("可质押:" + product.getValue(2121) + "股");
    }

    /** What can be borrowed against all shares of a row. */
    private double maxLoanOf(int position) {
        LoanProductParams product = products.get(position);
        try {
            double price = agreementPrices.get(position) != null ? agreementPrices.get(position)
                    : Double.parseDouble(product.getValue(2124));
            return Math.floor(Double.parseDouble(product.getValue(2121)) * price * rateOf(product.getValue(2125)) * 100) / 100;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double rateOf(String rate) {
        if (rate == null) {
            return 0;
        }
        return rate.endsWith("%") ? Double.parseDouble(rate.substring(0, rate.length() - 1)) / 100 : Double.parseDouble(rate);
    }

    /** Works out the shares to pledge for the amount of a row from its pledge price. */
    public void setLoanAmount(int position) {
        Double amount = loanAmounts.get(position);
        Double price = agreementPrices.get(position);
        if (amount == null || amount <= 0 || price == null || price <= 0) {
            pledgeCounts.put(position, 0D);
            return;
        }
        double rate = rateOf(products.get(position).getValue(2125));
        double shares = rate <= 0 ? 0 : Math.ceil(amount / (price * rate));
        if (!"55".equals(businessType)) {
            shares = Math.ceil(shares / 100) * 100;
        }
        pledgeCounts.put(position, shares);
    }

    /** The fees of a row worked out here (amount x fee rate, shares x registration fee). */
    public void setFeeNative(int position) {
        Double amount = loanAmounts.get(position);
        Double shares = pledgeCounts.get(position);
        loanFees.set(position, amount == null ? 0 : amount * FEE_RATE);
        registrationFees.set(position, shares == null ? 0 : shares * REGISTRATION_FEE);
        showFees();
    }

    /** The fee reply of a row (21526: 2102 the stock, 36755 fee, 36756 registration fee). */
    public void handleFeeResponse(CtrlDataReply reply) {
        int position = stockCodes.indexOf(reply.getCtrlValue(2102));
        if (position < 0) {
            return;
        }
        loanFees.set(position, parse(reply.getCtrlValue(36755)));
        registrationFees.set(position, parse(reply.getCtrlValue(36756)));
        showFees();
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void showFees() {
        double fee = 0;
        double registration = 0;
        for (int i = 0; i < loanFees.size(); i++) {
            if (Boolean.TRUE.equals(checkedStates.get(i))) {
                fee += loanFees.get(i);
                registration += registrationFees.get(i);
            }
        }
        handler.sendMessage(handler.obtainMessage(4, new Double[] {fee, registration}));
        handler.sendMessage(handler.obtainMessage(7, fee + registration));
    }

    /** The credit left after the ticked rows. */
    public void adjustMaxLoanMoney(CompoundButton button, boolean checked) {
        double used = 0;
        for (int i = 0; i < products.size(); i++) {
            if (Boolean.TRUE.equals(checkedStates.get(i)) && loanAmounts.get(i) != null) {
                used += loanAmounts.get(i);
            }
        }
        availableAmount = Math.max(creditLeft - used, 0);
        post(new UpdateAmountTask(this));
    }

    /** Totals of the ticked rows: amount, repayment, interest and fees. */
    public void setMiddleView() {
        double total = 0;
        for (int i = 0; i < products.size(); i++) {
            if (Boolean.TRUE.equals(checkedStates.get(i)) && loanAmounts.get(i) != null) {
                total += loanAmounts.get(i);
            }
        }
        double interest = terms == null ? 0 : total * rateOfTerm() * Integer.parseInt(terms[selectedIndex]) / 36000.0;
        totalAmountView.setText(BigDecimal.valueOf(total).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        repayAmountView.setText(getContext().getString(R.string.micro_loan_hkje_colon)
                + BigDecimal.valueOf(total + interest).setScale(2, BigDecimal.ROUND_HALF_UP));
        interestView.setText("预计利息:" + BigDecimal.valueOf(interest).setScale(2, BigDecimal.ROUND_HALF_UP));
        showFees();
    }

    @Override
    protected String codeOfName(String name) {
        for (LoanProductParams product : products) {
            if (name != null && (name.equals(product.getValue(2103)) || name.equals(product.getValue(2102)))) {
                return product.getValue(2102);
            }
        }
        return null;
    }

    // ---- the page ----

    /** The products request (the stocks, terms and credit). */
    protected void requestProducts() {
        RequestDispatcher.sendRequestDefault(FRAME_PRODUCTS, PAGE_PRODUCTS, getInstanceId(), "");
    }

    @Override
    public void onForeground() {
        if (checkTradeLogin()) {
            String account = AccountManager2.getUserCode();
            extraCtrlValue = account == null ? "" : account;
            accountBox.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,
                    new String[] {extraCtrlValue}));
            requestProducts();
        }
    }

    @Override
    public void resetPage() {
        for (int i = 0; i < products.size(); i++) {
            checkedStates.put(i, false);
            loanAmounts.put(i, 0D);
            pledgeCounts.put(i, 0D);
            loanFees.set(i, 0D);
            registrationFees.set(i, 0D);
        }
        orders.clear();
        orderCount = 0;
        availableAmount = creditLeft;
        handler.sendEmptyMessage(5);
    }

    /** The stocks of a products reply. */
    @Override
    public void handleTableDataReply(FundResponse reply) {
        products.clear();
        stockCodes.clear();
        rateInfos.clear();
        loanFees.clear();
        registrationFees.clear();
        checkedStates.clear();
        loanAmounts.clear();
        pledgeCounts.clear();
        agreementPrices.clear();
        referencePrices.clear();
        priceInfos.clear();
        productStates.clear();
        for (int row = 0; row < Math.max(reply.getCount(), 0); row++) {
            LoanProductParams product = new LoanProductParams(this);
            for (int id : productFieldIds) {
                String[] column = reply.getStringArray(id);
                product.setValue(id, column != null && row < column.length ? column[row] : null);
            }
            products.add(product);
            stockCodes.add(product.getValue(2102));
            LoanRateInfo info = new LoanRateInfo(this, null);
            info.setAmountText(product.getValue(2102));
            info.setRateText(product.getValue(2125));
            info.setTermText(product.getValue(2121));
            rateInfos.add(info);
            loanFees.add(0D);
            registrationFees.add(0D);
            checkedStates.put(row, false);
            loanAmounts.put(row, 0D);
            pledgeCounts.put(row, 0D);
            productStates.put(row, true);
        }
        availableAmount = creditLeft;
        handler.sendEmptyMessage(5);
        if (products.isEmpty()) {
            showAlter("您当前没有可用于质押的证券");
        }
    }

    private void fillTerms() {
        if (terms == null) {
            return;
        }
        String[] names = new String[terms.length];
        for (int i = 0; i < terms.length; i++) {
            names[i] = terms[i] + "天/" + rates[i];
        }
        termSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, names));
        termSpinner.setSelection(selectedIndex);
    }

    /** The pledge price reply of a stock. */
    private void handlePriceReply(CtrlDataReply reply) {
        int position = stockCodes.indexOf(reply.getCtrlValue(2102));
        if (position < 0) {
            return;
        }
        priceInfos.put(position, reply);
        agreementPrices.put(position, parse(reply.getCtrlValue(2124)));
        referencePrices.put(position, parse(reply.getCtrlValue(2718)));
        setLoanAmount(position);
        if (productType == 0 && loanAmounts.get(position) != null && loanAmounts.get(position) > 0) {
            feeRequester.scheduleRequest(position);
        }
        setMiddleView();
        handler.sendEmptyMessage(3);
    }

    @Override
    public void receive(final Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(2, response));
        } else if (response instanceof CtrlDataReply) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (response.getPageId() == PAGE_PRICE) {
                        handlePriceReply((CtrlDataReply) response);
                    } else {
                        readTerms((CtrlDataReply) response);
                        fillTerms();
                        availableAmount = creditLeft;
                        handler.sendEmptyMessage(6);
                    }
                }
            });
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(1, response));
            post(new Runnable() {
                @Override
                public void run() {
                    if (orderCount > 0) {
                        post(new LoanConfirmDialogTask(MicroLoan.this));
                    }
                }
            });
        }
    }

    /** "借款": the ticked rows with an amount become orders, confirmed one by one. */
    @Override
    public void onClick(View v) {
        if (terms == null || termCodes == null) {
            showAlter("借款期限尚未获取，请稍后再试");
            return;
        }
        orders.clear();
        double total = 0;
        for (int i = 0; i < products.size(); i++) {
            Double amount = loanAmounts.get(i);
            if (!Boolean.TRUE.equals(checkedStates.get(i)) || amount == null || amount <= 0) {
                continue;
            }
            if (priceInfos.get(i) == null || pledgeCounts.get(i) == null || pledgeCounts.get(i) <= 0) {
                showAlter(products.get(i).getValue(2103) + "的质押价格尚未获取，请稍后再试");
                return;
            }
            if (amount > maxLoanOf(i)) {
                showAlter(products.get(i).getValue(2103) + "的借款金额超过可借金额");
                return;
            }
            total += amount;
            LoanOrderParams order = new LoanOrderParams(this);
            order.setValue(0, products.get(i).getValue(2103));
            order.setValue(1, moneyFormat.format(amount));
            order.setValue(2, moneyFormat.format(amount * rateOfTerm() * Integer.parseInt(terms[selectedIndex]) / 36000.0));
            order.setValue(3, String.valueOf(pledgeCounts.get(i).longValue()));
            orders.add(order);
        }
        if (orders.isEmpty()) {
            showAlter("请勾选质押证券并输入借款金额");
            return;
        }
        if (total > creditLeft) {
            showAlter("借款金额超过可借金额");
            return;
        }
        orderCount = orders.size();
        startBatch(orderCount);
        post(new LoanConfirmDialogTask(this));
    }

    @Override
    public void onRemove() {
        super.onRemove();
        feeRequester.cancelScheduled();
        handler.removeCallbacksAndMessages(null);
    }
}
