package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.optimize.AccountManager2;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.ForKyAmountWatcher;
import com.evtanix.optimize.ForKyAvailableAmountUpdater;
import com.evtanix.optimize.ForKyItemSelectedListener;
import com.evtanix.optimize.ForKyLoanConfirmRunnable;
import com.evtanix.optimize.ForKyPollingTask;
import com.evtanix.optimize.ForKyRowData;
import com.evtanix.optimize.ForKySecondPollingTask;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LoanInputStore;
import com.evtanix.optimize.LoanProductInfo;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.MicroLoanHandler2;
import com.evtanix.optimize.ForKyProductDialogAdapter;
import com.evtanix.optimize.ProductListAdapter2;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 借款 (amount or shares): for each stock the user types either the amount to borrow or the
 * shares to pledge; the server gives the rest (2601/21526 with 2102 code and 36719 amount: ctrl
 * 36725 the shares needed, 36755 fee, 36756 registration fee; with 36764 = 1: ctrl 36719 what one
 * share allows). "借款" confirms and sends each order (3107/21512, 36753 = the fund use).
 */
public class MicroLoanForKY extends MicroLoanBorrowBase implements View.OnClickListener {

    private static final int[] COLUMN_IDS = {2103, 36719, 36720, 36725};
    private static final String[] FIELD_NAMES = {"证券名称", "证券代码", "质押率", "可质押股数", "现价", "协议价"};
    /** Fee poll by amount: code, amount, current code, account, term days, shares, fund use. */
    private static final int[] FEE_TEMPLATE = {2102, 36719, 36760, 36751, 36752, 36725, 36753};
    /** Poll per share: code, amount, current code, account, term days, per-share flag, fund use. */
    private static final int[] KZYSL_TEMPLATE = {2102, 36719, 36760, 36751, 36752, 36764, 36753};

    public final List<String> productCodes = new ArrayList<String>();
    public final Map<Integer, Boolean> checkStates = new HashMap<Integer, Boolean>();
    /** The amounts the fee polls send (the rows' loan amounts), and the rows that can be asked. */
    public final Map<Integer, Double> inputValues = loanAmounts;
    public final Map<Integer, Boolean> checkedItems = new HashMap<Integer, Boolean>();
    /** The shares to pledge of each row as the server worked them out. */
    public final List<Double> quantities = new ArrayList<Double>();
    public final Map<Integer, Double> agreementAmounts = new HashMap<Integer, Double>();
    private final Map<Integer, Double> fees = new HashMap<Integer, Double>();
    private final Map<Integer, Double> registrationFees = new HashMap<Integer, Double>();
    private final List<LoanInputStore> inputStores = new ArrayList<LoanInputStore>();
    private final List<LoanProductInfo> productList = new ArrayList<LoanProductInfo>();
    private final List<ForKyRowData> rowDataList = new ArrayList<ForKyRowData>();

    /** The account, the request type of prices and the code of the row asked last. */
    public String accountId = "";
    public String priceParam = "1";
    private String stockCode = "";
    private String selectedOption = "";
    private int selectedProduct;
    private boolean submitFlag;

    private Handler handler;
    private ProductListAdapter2 listAdapter;
    private ForKyProductDialogAdapter productAdapter;
    private ForKyPollingTask amountWatcher;
    private ForKySecondPollingTask pledgeWatcher;
    private EditText amountEdit;
    private TextView availableView;
    private TextView amountView;
    private TextView feeView;
    private TextView repayView;
    private TextView interestView;
    private TextView commissionView;
    private Spinner periodSpinner;
    private Spinner optionSpinner;

    public MicroLoanForKY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new MicroLoanHandler2(this);
        amountWatcher = new ForKyPollingTask(this, null);
        pledgeWatcher = new ForKySecondPollingTask(this, null);
        amountEdit = (EditText) findViewById(R.id.microloan_total);
        amountEdit.addTextChangedListener(new ForKyAmountWatcher(this));
        availableView = (TextView) findViewById(R.id.microloan_available);
        amountView = (TextView) findViewById(R.id.microloan_fee);
        feeView = (TextView) findViewById(R.id.microloan_pledge_fee);
        repayView = (TextView) findViewById(R.id.microloan_repay);
        interestView = (TextView) findViewById(R.id.microloan_interest);
        commissionView = (TextView) findViewById(R.id.microloan_commission);
        periodSpinner = (Spinner) findViewById(R.id.microloan_term_spinner);
        periodSpinner.setOnItemSelectedListener(new ForKyItemSelectedListener(this));
        optionSpinner = (Spinner) findViewById(R.id.microloan_fund_use_spinner);
        optionSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.microloan_fund_uses)));
        listAdapter = new ProductListAdapter2(this);
        productAdapter = new ForKyProductDialogAdapter(this);
        ((ListView) findViewById(R.id.microloan_product_list)).setAdapter(listAdapter);
        findViewById(R.id.microloan_submit).setOnClickListener(this);
    }

    // ---- accessors of the helpers ----

    public static Handler getUiHandler(MicroLoanForKY page) {
        return page.handler;
    }

    public static BaseAdapter getListAdapter(MicroLoanForKY page) {
        return page.listAdapter;
    }

    public static BaseAdapter getProductAdapter(MicroLoanForKY page) {
        return page.productAdapter;
    }

    public static ForKyPollingTask getAmountWatcher(MicroLoanForKY page) {
        return page.amountWatcher;
    }

    public static ForKySecondPollingTask getPledgeWatcher(MicroLoanForKY page) {
        return page.pledgeWatcher;
    }

    public static EditText getAmountEdit(MicroLoanForKY page) {
        return page.amountEdit;
    }

    public static TextView getAvailableAmountText(MicroLoanForKY page) {
        return page.availableView;
    }

    public static TextView getAvailableView(MicroLoanForKY page) {
        return page.availableView;
    }

    public static TextView getAmountView(MicroLoanForKY page) {
        return page.amountView;
    }

    public static String getAmountPrefix(MicroLoanForKY page) {
        return "手续费:";
    }

    public static TextView getFeeView(MicroLoanForKY page) {
        return page.feeView;
    }

    public static TextView getLoanAmountView(MicroLoanForKY page) {
        return page.amountEdit;
    }

    public static TextView getRepayView(MicroLoanForKY page) {
        return page.repayView;
    }

    public static TextView getInterestView(MicroLoanForKY page) {
        return page.interestView;
    }

    public static TextView getCommissionView(MicroLoanForKY page) {
        return page.commissionView;
    }

    public static Spinner getPeriodSpinner(MicroLoanForKY page) {
        return page.periodSpinner;
    }

    public static Spinner getOptionSpinner(MicroLoanForKY page) {
        return page.optionSpinner;
    }

    public static int getSelectedIndex(MicroLoanForKY page) {
        return page.selectedIndex;
    }

    public static void setSelectedIndex(MicroLoanForKY page, int index) {
        page.selectedIndex = index;
    }

    public static String[] getOptionValues(MicroLoanForKY page) {
        return page.loanKinds;
    }

    public static void setSelectedOption(MicroLoanForKY page, String option) {
        page.selectedOption = option;
    }

    public static String[] getRates(MicroLoanForKY page) {
        return page.rates;
    }

    public static String[] getPeriods(MicroLoanForKY page) {
        return page.terms;
    }

    public static String[] getPeriodCodes(MicroLoanForKY page) {
        return page.termCodes;
    }

    public static List<LoanProductInfo> getProductList(MicroLoanForKY page) {
        return page.productList;
    }

    public static List<LoanInputStore> getInputStores(MicroLoanForKY page) {
        return page.inputStores;
    }

    public static List<ForKyRowData> getRowDataList(MicroLoanForKY page) {
        return page.rowDataList;
    }

    public static int[] getColumnIds(MicroLoanForKY page) {
        return COLUMN_IDS;
    }

    public static String[] getFieldNames(MicroLoanForKY page) {
        return FIELD_NAMES;
    }

    public static int[] getFeeRequestTemplate() {
        return FEE_TEMPLATE;
    }

    public static int[] getKzyslRequestTemplate() {
        return KZYSL_TEMPLATE;
    }

    public static String getStockCode(MicroLoanForKY page) {
        return page.stockCode;
    }

    /** The market of the stock whose price is asked. */
    public static String getFundCode(MicroLoanForKY page) {
        return "";
    }

    /** The number of orders still to confirm. */
    public static int getSelectedProduct(MicroLoanForKY page) {
        return page.selectedProduct;
    }

    public static void setSubmittedProduct(MicroLoanForKY page, int count) {
        page.selectedProduct = count;
    }

    public static void setSubmitFlag(MicroLoanForKY page, boolean byShares) {
        page.submitFlag = byShares;
    }

    /** The fund use chosen (its position in the list, from 1). */
    public String getFundUseID() {
        return String.valueOf(optionSpinner.getSelectedItemPosition() + 1);
    }

    /** One stock row: the stock, what it allows and the shares it has. */
    public static void bindLoanRow(MicroLoanForKY page, View row, LoanInputStore store, int position) {
        ((TextView) row.findViewById(R.id.loan_title_zyzq)).setText(store.getValue(2102) + " " + store.getValue(2103));
        ((TextView) row.findViewById(R.id.loan_title_kzyje)).setText("可借:" + page.formatLongValue(String.valueOf(page.maxLoanOf(position))));
        ((TextView) row.findViewById(R.id.loan_title_kzygs)).setText("可质押:" + store.getValue(2121) + "股");
    }

    /** One order of the confirmation: stock, amount, interest, shares. */
    public static void bindDialogRow(MicroLoanForKY page, View row, ForKyRowData data) {
        ((TextView) row.findViewById(R.id.loan_title_zyzq)).setText(data.getValue(0));
        ((TextView) row.findViewById(R.id.loan_title_yhje)).setText(data.getValue(1) + "元");
        ((TextView) row.findViewById(R.id.loan_title_zygs2)).setText(data.getValue(2) + "元");
        ((TextView) row.findViewById(R.id.loan_title_zygs)).setText(data.getValue(3) + "股");
    }

    private double maxLoanOf(int position) {
        LoanInputStore store = inputStores.get(position);
        try {
            double price = agreementPrices.get(position) != null ? agreementPrices.get(position)
                    : Double.parseDouble(store.getValue(2124));
            return Math.floor(Double.parseDouble(store.getValue(2121)) * price * percent(store.getValue(2125)) * 100) / 100;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double percent(String rate) {
        if (rate == null) {
            return 0;
        }
        return rate.endsWith("%") ? Double.parseDouble(rate.substring(0, rate.length() - 1)) / 100 : Double.parseDouble(rate);
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- replies ----

    /** The fee reply of a row asked by amount: the shares it needs and its fees. */
    public void handleFeeResponse(CtrlDataReply reply) {
        int position = productCodes.indexOf(reply.getCtrlValue(2102));
        if (position < 0) {
            return;
        }
        double shares = parse(reply.getCtrlValue(36725));
        pledgeCounts.put(position, shares);
        quantities.set(position, shares);
        fees.put(position, parse(reply.getCtrlValue(36755)));
        registrationFees.put(position, parse(reply.getCtrlValue(36756)));
        post(new Runnable() {
            @Override
            public void run() {
                setMiddleView();
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    /** What one share allows: the row's amount is its shares' worth; its fees are asked next. */
    public void handleKzysl(CtrlDataReply reply) {
        int position = productCodes.indexOf(reply.getCtrlValue(2102));
        if (position < 0) {
            return;
        }
        double shares = pledgeCounts.get(position) == null ? 0 : pledgeCounts.get(position);
        loanAmounts.put(position, Math.floor(shares * parse(reply.getCtrlValue(36719)) * 100) / 100);
        quantities.set(position, shares);
        stockCode = productCodes.get(position);
        amountWatcher.scheduleRequest(position);
    }

    /** Totals of the ticked rows: fees, repayment, interest and amount. */
    public void setMiddleView() {
        double total = 0;
        double fee = 0;
        double registration = 0;
        for (int i = 0; i < inputStores.size(); i++) {
            if (Boolean.TRUE.equals(checkStates.get(i)) && loanAmounts.get(i) != null) {
                total += loanAmounts.get(i);
                fee += fees.get(i) == null ? 0 : fees.get(i);
                registration += registrationFees.get(i) == null ? 0 : registrationFees.get(i);
            }
        }
        double interest = terms == null ? 0 : total * rateOfTerm() * Integer.parseInt(terms[selectedIndex]) / 36000.0;
        handler.sendMessage(handler.obtainMessage(4, new Double[] {fee, registration, total + interest, interest, total}));
        adjustMaxLoanMoney();
    }

    /** The credit left after the ticked rows. */
    public void adjustMaxLoanMoney() {
        double used = 0;
        for (int i = 0; i < inputStores.size(); i++) {
            if (Boolean.TRUE.equals(checkStates.get(i)) && loanAmounts.get(i) != null) {
                used += loanAmounts.get(i);
            }
        }
        availableAmount = Math.max(creditLeft - used, 0);
        post(new ForKyAvailableAmountUpdater(this));
    }

    @Override
    protected String codeOfName(String name) {
        for (LoanInputStore store : inputStores) {
            if (name != null && (name.equals(store.getValue(2103)) || name.equals(store.getValue(2102)))) {
                return store.getValue(2102);
            }
        }
        return null;
    }

    @Override
    public void resetPage() {
        for (int i = 0; i < inputStores.size(); i++) {
            checkStates.put(i, false);
            loanAmounts.put(i, 0D);
            pledgeCounts.put(i, null);
            quantities.set(i, 0D);
            agreementAmounts.put(i, 0D);
            fees.remove(i);
            registrationFees.remove(i);
        }
        rowDataList.clear();
        selectedProduct = 0;
        availableAmount = creditLeft;
        if (handler != null) {
            handler.sendEmptyMessage(5);
        }
    }

    private void handleProducts(FundResponse reply) {
        inputStores.clear();
        productList.clear();
        productCodes.clear();
        quantities.clear();
        checkStates.clear();
        checkedItems.clear();
        agreementPrices.clear();
        int[] ids = {2103, 2102, 2125, 2121, 2718, 2124};
        for (int row = 0; row < Math.max(reply.getCount(), 0); row++) {
            LoanInputStore store = new LoanInputStore(this);
            for (int id : ids) {
                String[] column = reply.getStringArray(id);
                store.setValue(id, column != null && row < column.length ? column[row] : null);
            }
            inputStores.add(store);
            LoanProductInfo product = new LoanProductInfo(this, null);
            product.setCode(store.getValue(2102));
            product.setName(store.getValue(2103));
            product.setRate(store.getValue(2125));
            productList.add(product);
            productCodes.add(store.getValue(2102));
            quantities.add(0D);
            checkStates.put(row, false);
            checkedItems.put(row, true);
        }
        resetPage();
        if (inputStores.isEmpty()) {
            showAlter("您当前没有可用于质押的证券");
        }
    }

    private void handlePrice(CtrlDataReply reply) {
        int position = productCodes.indexOf(reply.getCtrlValue(2102));
        if (position < 0) {
            return;
        }
        agreementPrices.put(position, parse(reply.getCtrlValue(2124)));
        stockCode = productCodes.get(position);
        if (loanAmounts.get(position) != null && loanAmounts.get(position) > 0) {
            amountWatcher.scheduleRequest(position);
        } else {
            setMiddleView();
        }
        listAdapter.notifyDataSetChanged();
    }

    private void fillTerms() {
        if (terms == null) {
            return;
        }
        String[] names = new String[terms.length];
        for (int i = 0; i < terms.length; i++) {
            names[i] = terms[i] + "天/" + rates[i];
        }
        periodSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, names));
        periodSpinner.setSelection(selectedIndex);
    }

    @Override
    public void onForeground() {
        if (checkTradeLogin()) {
            String account = AccountManager2.getUserCode();
            accountId = account == null ? "" : account;
            RequestDispatcher.sendRequestDefault(FRAME_PRODUCTS, PAGE_PRODUCTS, getInstanceId(), "");
        }
    }

    @Override
    public void receive(final Response response) {
        if (response instanceof FundResponse) {
            post(new Runnable() {
                @Override
                public void run() {
                    handleProducts((FundResponse) response);
                }
            });
        } else if (response instanceof CtrlDataReply) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (response.getPageId() == PAGE_PRICE) {
                        handlePrice((CtrlDataReply) response);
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
                    if (selectedProduct > 0) {
                        post(new ForKyLoanConfirmRunnable(MicroLoanForKY.this));
                    }
                }
            });
        }
    }

    /** "借款": the ticked rows with an amount and shares become orders, confirmed one by one. */
    @Override
    public void onClick(View v) {
        if (terms == null || termCodes == null) {
            showAlter("借款期限尚未获取，请稍后再试");
            return;
        }
        rowDataList.clear();
        double total = 0;
        for (int i = 0; i < inputStores.size(); i++) {
            Double amount = loanAmounts.get(i);
            Double shares = pledgeCounts.get(i);
            if (!Boolean.TRUE.equals(checkStates.get(i)) || amount == null || amount <= 0) {
                continue;
            }
            if (shares == null || shares <= 0) {
                showAlter(inputStores.get(i).getValue(2103) + "的质押股数尚未确定，请稍后再试");
                return;
            }
            total += amount;
            ForKyRowData data = new ForKyRowData(this);
            data.setValue(0, inputStores.get(i).getValue(2103));
            data.setValue(1, moneyFormat.format(amount));
            data.setValue(2, moneyFormat.format(amount * rateOfTerm() * Integer.parseInt(terms[selectedIndex]) / 36000.0));
            data.setValue(3, String.valueOf(shares.longValue()));
            rowDataList.add(data);
        }
        if (rowDataList.isEmpty()) {
            showAlter("请勾选质押证券并输入借款金额或质押股数");
            return;
        }
        if (total > creditLeft) {
            showAlter("借款金额超过可借金额");
            return;
        }
        amountEdit.setText(moneyFormat.format(total));
        selectedProduct = rowDataList.size();
        startBatch(selectedProduct);
        post(new ForKyLoanConfirmRunnable(this));
    }

    @Override
    public void onRemove() {
        super.onRemove();
        amountWatcher.cancelRequest();
        pledgeWatcher.cancelRequest();
        handler.removeCallbacksAndMessages(null);
    }
}
