package com.evtanix.android.weituo.component.microloan;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.optimize.AdapterRefreshRunnable;
import com.evtanix.optimize.MicroLoanByNumCancelListener;
import com.evtanix.optimize.ClearAndDismissListener;
import com.evtanix.optimize.ConfirmPledgeClickListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.DialogScrollTouchListener;
import com.evtanix.optimize.EnableAndSetTextRunnable;
import com.evtanix.optimize.FocusLostListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.ItemSelectionListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.MicroLoanMessageHandler;
import com.evtanix.optimize.MicroLoanTotalsUpdater;
import com.evtanix.optimize.PledgeAmountWatcher;
import com.evtanix.optimize.PledgeItem;
import com.evtanix.optimize.PledgeOption;
import com.evtanix.optimize.PledgeProduct;
import com.evtanix.optimize.ProductDialogAdapter;
import com.evtanix.optimize.ProductListAdapter;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ResetFieldsOnDismissListener;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.TouchFocusListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 按股数借款: the user picks a loan product (rate) and a term, then for each stock types the shares
 * to pledge and the amount to borrow against them. The stocks, products and terms come from
 * 3106/21511 (a table: 2102, 2103, 2127 price, 2124 agreement price, 2125 pledge rate, 2121
 * shares it can pledge; control values 36813 product codes, 36805 their rates,
 * 36814 their largest shares, 36748 term codes, 36752 term days). "借款" confirms the chosen rows
 * and sends one order each (3107/21512); the results are shown together and the page loads
 * again.
 */
public class MicroLoanByNum extends MicroLoanPage implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final int FRAME_BYNUM = 3106;
    private static final int PAGE_BYNUM = 21511;

    private final List<PledgeProduct> products = new ArrayList<PledgeProduct>();
    private final List<PledgeItem> pledgeItems = new ArrayList<PledgeItem>();
    private final List<PledgeOption> pledgeOptions = new ArrayList<PledgeOption>();
    private String[] termCodes;
    private String[] termDays;
    private int selectedPledgeIndex;
    private String pledgeCode = "";
    /** What the open input dialog holds: shares typed, amount typed, shares beyond the limit. */
    private double pendingQuantity;
    private double pendingPledgeMoney;
    private double pendingAmount;
    private boolean overLimit;
    /** Orders sent and not answered yet, and what the answers said. */
    private int pendingOrders;
    private int successCount;
    private int failCount;
    private StringBuilder errorDetail = new StringBuilder();
    private final DecimalFormat amountFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));

    private Handler handler;
    private ProductListAdapter listAdapter;
    private Spinner pledgeSpinner;
    private Spinner periodSpinner;
    private TextView targetView;
    private TextView pledgeMoneyView;
    private TextView totalAmountView;
    private TextView payableView;
    private TextView repayView;
    private TextView feeView;
    private TextView interestView;
    private TextView interestRepayView;
    private TextView rateView;

    public MicroLoanByNum(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new MicroLoanMessageHandler(this);
        listAdapter = new ProductListAdapter(this);
        ((ListView) findViewById(R.id.microloan_product_list)).setAdapter(listAdapter);
        pledgeSpinner = (Spinner) findViewById(R.id.microloan_bynum_product);
        periodSpinner = (Spinner) findViewById(R.id.microloan_term_spinner);
        ItemSelectionListener selection = new ItemSelectionListener(this);
        pledgeSpinner.setOnItemSelectedListener(selection);
        periodSpinner.setOnItemSelectedListener(selection);
        targetView = (TextView) findViewById(R.id.microloan_submit);
        targetView.setOnClickListener(this);
        pledgeMoneyView = (TextView) findViewById(R.id.microloan_bynum_money);
        totalAmountView = (TextView) findViewById(R.id.microloan_bynum_shares);
        payableView = (TextView) findViewById(R.id.microloan_bynum_payable);
        repayView = (TextView) findViewById(R.id.microloan_repay);
        feeView = (TextView) findViewById(R.id.microloan_fee);
        interestView = (TextView) findViewById(R.id.microloan_interest);
        interestRepayView = (TextView) findViewById(R.id.microloan_bynum_interest_repay);
        rateView = (TextView) findViewById(R.id.microloan_bynum_rate);
    }

    // ---- accessors of the helpers ----

    public static BaseAdapter getListAdapter(MicroLoanByNum page) {
        return page.listAdapter;
    }

    public static List<PledgeProduct> getProducts(MicroLoanByNum page) {
        return page.products;
    }

    public static List<PledgeItem> getPledgeItems(MicroLoanByNum page) {
        return page.pledgeItems;
    }

    public static List<PledgeOption> getPledgeOptions(MicroLoanByNum page) {
        return page.pledgeOptions;
    }

    public static Spinner getPledgeSpinner(MicroLoanByNum page) {
        return page.pledgeSpinner;
    }

    public static Spinner getPeriodSpinner(MicroLoanByNum page) {
        return page.periodSpinner;
    }

    public static int getSelectedPledgeIndex(MicroLoanByNum page) {
        return page.selectedPledgeIndex;
    }

    public static void setSelectedPledgeIndex(MicroLoanByNum page, int index) {
        page.selectedPledgeIndex = index;
    }

    public static void setPledgeCode(MicroLoanByNum page, String code) {
        page.pledgeCode = code;
    }

    /** Forgets the product chosen ("" for none). */
    public static void resetPledgeCode(MicroLoanByNum page, String code) {
        page.pledgeCode = code;
    }

    public static double getPendingQuantity(MicroLoanByNum page) {
        return page.pendingQuantity;
    }

    public static void setPendingQuantity(MicroLoanByNum page, double quantity) {
        page.pendingQuantity = quantity;
    }

    public static double getPendingPledgeMoney(MicroLoanByNum page) {
        return page.pendingPledgeMoney;
    }

    public static void setPendingPledgeMoney(MicroLoanByNum page, double money) {
        page.pendingPledgeMoney = money;
    }

    public static double getPendingAmount(MicroLoanByNum page) {
        return page.pendingAmount;
    }

    public static void setPendingAmount(MicroLoanByNum page, double amount) {
        page.pendingAmount = amount;
    }

    public static void setOverLimit(MicroLoanByNum page, boolean over) {
        page.overLimit = over;
    }

    /** An input dialog may not be confirmed while its shares exceed what the stock allows. */
    public static boolean isLocked(MicroLoanByNum page) {
        return page.overLimit;
    }

    public static DecimalFormat getAmountFormat(MicroLoanByNum page) {
        return page.amountFormat;
    }

    /** The number of rows chosen. */
    public static int getSelectedCount(MicroLoanByNum page) {
        int n = 0;
        for (PledgeItem item : page.pledgeItems) {
            if (item.isSelected()) {
                n++;
            }
        }
        return n;
    }

    public static int getSuccessCount(MicroLoanByNum page) {
        return page.successCount;
    }

    public static int getFailCount(MicroLoanByNum page) {
        return page.failCount;
    }

    public static String getErrorDetail(MicroLoanByNum page) {
        return page.errorDetail.toString();
    }

    public static TextView getTargetView(MicroLoanByNum page) {
        return page.targetView;
    }

    public static TextView getPledgeMoneyView(MicroLoanByNum page) {
        return page.pledgeMoneyView;
    }

    public static TextView getTotalAmountView(MicroLoanByNum page) {
        return page.totalAmountView;
    }

    public static TextView getPayableView(MicroLoanByNum page) {
        return page.payableView;
    }

    public static TextView getRepayView(MicroLoanByNum page) {
        return page.repayView;
    }

    public static TextView getFeeView(MicroLoanByNum page) {
        return page.feeView;
    }

    public static TextView getInterestView(MicroLoanByNum page) {
        return page.interestView;
    }

    public static TextView getInterestRepayView(MicroLoanByNum page) {
        return page.interestRepayView;
    }

    public static TextView getRateView(MicroLoanByNum page) {
        return page.rateView;
    }

    // ---- rows ----

    /** Unchooses every row. */
    public static void clearSelections(MicroLoanByNum page) {
        for (PledgeItem item : page.pledgeItems) {
            item.setSelected(false);
            item.setQuantity(0);
            item.setPledgeMoney(0);
            item.setInterest(0);
            item.setFee(0);
        }
        recalculate(page);
        page.post(new AdapterRefreshRunnable(page));
    }

    /** The rows anew for the products (nothing chosen). */
    public static void reloadData(MicroLoanByNum page) {
        page.pledgeItems.clear();
        for (int i = 0; i < page.products.size(); i++) {
            page.pledgeItems.add(new PledgeItem(page));
        }
        recalculate(page);
    }

    /** Forgets what the input dialog held. */
    public static void resetSelections(MicroLoanByNum page) {
        page.pendingQuantity = 0;
        page.pendingPledgeMoney = 0;
        page.pendingAmount = 0;
        page.overLimit = false;
    }

    /** The chosen product's rate goes into every chosen row. */
    public static void refreshPledgeOptions(MicroLoanByNum page) {
        if (page.selectedPledgeIndex < 0 || page.selectedPledgeIndex >= page.pledgeOptions.size()) {
            return;
        }
        double rate = Double.parseDouble(page.pledgeOptions.get(page.selectedPledgeIndex).getRate());
        for (PledgeItem item : page.pledgeItems) {
            item.setRate(item.isSelected() ? rate : 0);
            item.setInterest(Double.parseDouble(page.amountFormat.format(item.getPledgeMoney() * rate / 100)));
        }
        recalculate(page);
        page.post(new AdapterRefreshRunnable(page));
    }

    /**
     * Totals of the chosen rows; the fee of a row is its registration fee, the total amount of its
     * product the shares chosen.
     */
    public static void recalculate(MicroLoanByNum page) {
        for (int i = 0; i < page.pledgeItems.size(); i++) {
            PledgeItem item = page.pledgeItems.get(i);
            page.products.get(i).setTotalAmount(String.valueOf(item.getQuantity()));
            item.setFee(item.isSelected() ? Double.parseDouble(page.amountFormat.format(
                    item.getQuantity() * MicroLoanBorrowBase.REGISTRATION_FEE)) : 0);
            if (item.isSelected() && page.selectedPledgeIndex < page.pledgeOptions.size()) {
                item.setRate(Double.parseDouble(page.pledgeOptions.get(page.selectedPledgeIndex).getRate()));
            }
        }
        page.post(new MicroLoanTotalsUpdater(page));
    }

    /** Checks the shares typed in the row's input (the view's tag is the row). */
    public static void validateRow(MicroLoanByNum page, int row) {
        if (page.overLimit) {
            page.post(new EnableAndSetTextRunnable(page, "质押股数超过可质押数量"));
        } else {
            page.post(new EnableAndSetTextRunnable(page, "借款"));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        PledgeItem item = pledgeItems.get((Integer) button.getTag());
        if (checked == item.isSelected()) {
            return;
        }
        if (checked && item.getQuantity() == 0) {
            button.setChecked(false);
            showAlter("请先输入质押数量");
            return;
        }
        item.setSelected(checked);
        if (!checked) {
            item.setQuantity(0);
            item.setPledgeMoney(0);
            item.setInterest(0);
        }
        recalculate(this);
        post(new AdapterRefreshRunnable(this));
    }

    /** A row's shares: the input dialog; "借款": the confirmation. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.microloan_submit) {
            confirm();
            return;
        }
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        if (pledgeOptions.isEmpty()) {
            showAlter("借款产品尚未获取，请稍后再试");
            return;
        }
        int row = (Integer) v.getTag();
        View content = LayoutInflater.from(getContext()).inflate(R.layout.view_microloan_bynum_input, null);
        EditText shares = (EditText) content.findViewById(R.id.microloan_bynum_input_shares);
        EditText money = (EditText) content.findViewById(R.id.microloan_bynum_input_money);
        TextView warning = (TextView) content.findViewById(R.id.microloan_bynum_input_warning);
        resetSelections(this);
        shares.addTextChangedListener(new PledgeAmountWatcher(this, row, shares, null, warning));
        money.addTextChangedListener(new PledgeAmountWatcher(this, row, shares, money, warning));
        shares.setTag(row);
        shares.setOnFocusChangeListener(new FocusLostListener(this));
        shares.setOnTouchListener(new TouchFocusListener(this));
        money.setOnTouchListener(new TouchFocusListener(this));
        Dialog dialog = DialogFactory.createDialog(getContext(), products.get(row).getName(), content, "取消", "确定");
        View ok = dialog.findViewById(R.id.ok_btn);
        ok.setTag(row);
        ok.setOnClickListener(new ConfirmPledgeClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new MicroLoanByNumCancelListener(this, dialog));
        dialog.setOnDismissListener(new ResetFieldsOnDismissListener(this));
        dialog.show();
    }

    private void confirm() {
        if (getSelectedCount(this) == 0) {
            showAlter("请选择质押证券并输入质押数量");
            return;
        }
        for (PledgeItem item : pledgeItems) {
            if (item.isSelected() && item.getPledgeMoney() <= 0) {
                showAlter("请输入借款金额");
                return;
            }
        }
        View content = LayoutInflater.from(getContext()).inflate(R.layout.component_microloan_okey, null);
        ((TextView) content.findViewById(R.id.loan_jkje)).setText("借款金额: " + pledgeMoneyView.getText());
        ((TextView) content.findViewById(R.id.loan_jkzq)).setText("借款期限: " + periodSpinner.getSelectedItem());
        Dialog dialog = DialogFactory.createDialog(getContext(), "借款确认", content, "取消", "确认");
        ListView list = (ListView) content.findViewById(R.id.loan_product_list);
        list.setAdapter(new ProductDialogAdapter(this));
        list.setOnTouchListener(new DialogScrollTouchListener(this, dialog));
        View ok = dialog.findViewById(R.id.ok_btn);
        ok.setOnClickListener(new OrderClick(dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new ClearAndDismissListener(this, dialog));
        dialog.show();
    }

    /** Sends one order per chosen row; the rows are then unchosen. */
    private void sendOrders() {
        int term = periodSpinner.getSelectedItemPosition();
        if (termCodes == null || term < 0 || term >= termCodes.length) {
            showAlter("借款期限尚未获取，请稍后再试");
            return;
        }
        successCount = 0;
        failCount = 0;
        errorDetail = new StringBuilder();
        pendingOrders = 0;
        for (int i = 0; i < pledgeItems.size(); i++) {
            PledgeItem item = pledgeItems.get(i);
            if (!item.isSelected()) {
                continue;
            }
            pendingOrders++;
            RequestDispatcher.sendRequestDefault(MicroLoanBorrowBase.FRAME_ORDER, MicroLoanBorrowBase.PAGE_ORDER, getInstanceId(),
                    "ctrlcount=6\r\nctrlid_0=36676\r\nctrlvalue_0=" + products.get(i).getCode()
                    + "\r\nctrlid_1=36748\r\nctrlvalue_1=" + termCodes[term]
                    + "\r\nctrlid_2=36719\r\nctrlvalue_2=" + amountFormat.format(item.getPledgeMoney())
                    + "\r\nctrlid_3=36725\r\nctrlvalue_3=" + (long) item.getQuantity()
                    + "\r\nctrlid_4=36750\r\nctrlvalue_4=" + pledgeCode
                    + "\r\nctrlid_5=36752\r\nctrlvalue_5=" + termDays[term]);
        }
        clearSelections(this);
    }

    /** The OK of the confirmation: the orders go out. */
    private final class OrderClick implements View.OnClickListener {
        private final Dialog dialog;

        OrderClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            sendOrders();
        }
    }

    // ---- replies ----

    /** The stocks of the reply. */
    @Override
    public void handleTableDataReply(FundResponse reply) {
        products.clear();
        for (int i = 0; i < Math.max(reply.getCount(), 0); i++) {
            PledgeProduct product = new PledgeProduct(this);
            product.setCode(cell(reply, 2102, i));
            product.setName(cell(reply, 2103, i));
            product.setMarketPrice(cell(reply, 2127, i));
            product.setAgreementPrice(cell(reply, 2124, i));
            product.setPledgeRatio(cell(reply, 2125, i));
            product.setPledgeableShares(cell(reply, 2121, i));
            products.add(product);
        }
        reloadData(this);
        listAdapter.notifyDataSetChanged();
        if (products.isEmpty()) {
            showAlter("您当前没有可用于质押的证券");
        }
    }

    private static String cell(FundResponse reply, int id, int row) {
        String[] column = reply.getStringArray(id);
        return column != null && row < column.length && column[row] != null ? column[row] : "0";
    }

    private void handleOptions(CtrlDataReply reply) {
        String[] codes = split(reply.getCtrlValue(36813));
        String[] rates = split(reply.getCtrlValue(36805));
        String[] maxima = split(reply.getCtrlValue(36814));
        pledgeOptions.clear();
        List<String> names = new ArrayList<String>();
        for (int i = 0; codes != null && i < codes.length; i++) {
            PledgeOption option = new PledgeOption(this);
            option.setId(String.valueOf(i));
            option.setCode(codes[i]);
            option.setRate(rates != null && i < rates.length ? rates[i] : "0");
            option.setMaxQuantity(maxima != null && i < maxima.length ? maxima[i] : "0");
            pledgeOptions.add(option);
            names.add(codes[i] + "  利率" + option.getRate() + "%");
        }
        pledgeSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, names));
        termCodes = split(reply.getCtrlValue(36748));
        termDays = split(reply.getCtrlValue(36752));
        List<String> terms = new ArrayList<String>();
        for (int i = 0; termDays != null && i < termDays.length; i++) {
            terms.add(termDays[i] + "天");
        }
        periodSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, terms));
    }

    private static String[] split(String value) {
        return value == null || value.length() == 0 ? null : value.split("\\|");
    }

    @Override
    public void onForeground() {
        if (checkTradeLogin()) {
            RequestDispatcher.sendRequestDefault(FRAME_BYNUM, PAGE_BYNUM, getInstanceId(), "");
        }
    }

    @Override
    public void receive(final Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(2, response));
        } else if (response instanceof CtrlDataReply) {
            post(new Runnable() {
                @Override
                public void run() {
                    handleOptions((CtrlDataReply) response);
                }
            });
        } else if (response instanceof MessageResponse) {
            final MessageResponse reply = (MessageResponse) response;
            post(new Runnable() {
                @Override
                public void run() {
                    if (reply.getCount() == RESULT_OK) {
                        successCount++;
                    } else {
                        failCount++;
                        errorDetail.append(reply.getUrl()).append('\n');
                    }
                    pendingOrders--;
                    if (pendingOrders <= 0) {
                        handler.sendMessage(handler.obtainMessage(1, reply));
                    }
                }
            });
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        handler.removeCallbacksAndMessages(null);
    }
}
