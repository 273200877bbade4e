package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.weituo.component.HexinSpinnerExpandViewWeiTuo;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DqhtcItem;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RepaymentHandler;
import com.evtanix.optimize.RepaymentItem;
import com.evtanix.optimize.RepaymentItemHolder;
import com.evtanix.optimize.RepaymentListAdapter;
import com.evtanix.optimize.RepaymentPopupDismissListener;
import com.evtanix.optimize.RepaymentRequestClickListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.WeiTuoSpinnerItemListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 还款: the open contracts (2601/21521), each with its buttons: repay (提前还款 before the due date,
 * 到期还款 from it; the customised list of microloan_stock_list_hk_type 10000 has one 还款 button,
 * which opens the repay page of the contract, frame 3409), extend (延期, within 7 days of the due date when not extended yet) and
 * add pledge (when the cover ratio is below its warning line). Repaying shows the form of the
 * contract with the amount due (2601/21513 with 36800 = contract, 36822 = kind: ctrl 36810 due,
 * 36823 interest, 36824 date, 2129 the amount repaid now); "确认还款" sends it (2601/21513 with
 * reqctrl=5122). Extending chooses a term (2601/21529 with reqctrl=5122, 36800, 36804 days).
 */
public class MicroLoanRepayment extends MicroLoanPage implements View.OnClickListener, WeiTuoSpinnerItemListener {

    static final int PAGE_CONTRACTS = 21521;
    static final int PAGE_REPAY = 21513;
    static final int PAGE_EXTEND = 21529;
    /** Repay kinds (36822): normal, early, at maturity. */
    static final int MODE_NONE = 0;
    static final int MODE_NORMAL = 1;
    static final int MODE_EARLY = 2;
    static final int MODE_DUE = 3;
    private static final String[] DELAY_TERMS = {"7", "14", "30", "90"};

    private final List<RepaymentItem> repaymentItems = new ArrayList<RepaymentItem>();
    private Handler handler;
    private RepaymentListAdapter listAdapter;
    private View listLayout;
    private View repayLayout;
    private View delayLayout;
    private TextView repayTitleView;
    private TextView repayDateLabel;
    private TextView repayContractView;
    private TextView repayDueView;
    private TextView repayInterestView;
    private TextView repayDateView;
    private EditText repayAmountEdit;
    private TextView delayContractView;
    private TextView delayTermView;
    private HexinSpinnerExpandViewWeiTuo expandView;
    private PopupWindow popup;
    private int repayMode = MODE_NONE;
    private RepaymentItem current;
    private String delayTerm;
    /** The contract the page was opened for: its repay form opens once the list came. */
    private String transferContract;

    public MicroLoanRepayment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new RepaymentHandler(this);
        listAdapter = new RepaymentListAdapter(this, null);
        ((ListView) findViewById(R.id.microloan_repayment_list)).setAdapter(listAdapter);
        listLayout = findViewById(R.id.microloan_repayment_list_layout);
        repayLayout = findViewById(R.id.microloan_repayment_repay_layout);
        delayLayout = findViewById(R.id.microloan_repayment_delay_layout);
        repayTitleView = (TextView) findViewById(R.id.microloan_repay_title);
        repayDateLabel = (TextView) findViewById(R.id.microloan_repay_date_label);
        repayContractView = (TextView) findViewById(R.id.microloan_repay_contract);
        repayDueView = (TextView) findViewById(R.id.microloan_repay_due);
        repayInterestView = (TextView) findViewById(R.id.microloan_repay_interest);
        repayDateView = (TextView) findViewById(R.id.microloan_repay_date);
        repayAmountEdit = (EditText) findViewById(R.id.microloan_repay_amount);
        delayContractView = (TextView) findViewById(R.id.microloan_delay_contract);
        delayTermView = (TextView) findViewById(R.id.microloan_delay_term);
        delayTermView.setOnClickListener(this);
        findViewById(R.id.microloan_repay_confirm).setOnClickListener(this);
        findViewById(R.id.microloan_repay_cancel).setOnClickListener(this);
        findViewById(R.id.microloan_delay_confirm).setOnClickListener(this);
        findViewById(R.id.microloan_delay_cancel).setOnClickListener(this);
    }

    public static Handler getHandler(MicroLoanRepayment page) {
        return page.handler;
    }

    public static List<RepaymentItem> getRepaymentItems(MicroLoanRepayment page) {
        return page.repaymentItems;
    }

    public static BaseAdapter getListAdapter(MicroLoanRepayment page) {
        return page.listAdapter;
    }

    public static View getListLayout(MicroLoanRepayment page) {
        return page.listLayout;
    }

    public static View getRepayLayout(MicroLoanRepayment page) {
        return page.repayLayout;
    }

    public static View getDelayLayout(MicroLoanRepayment page) {
        return page.delayLayout;
    }

    public static TextView getRepayTitleView(MicroLoanRepayment page) {
        return page.repayTitleView;
    }

    public static TextView getRepayDateLabel(MicroLoanRepayment page) {
        return page.repayDateLabel;
    }

    public static HexinSpinnerExpandViewWeiTuo getExpandView(MicroLoanRepayment page) {
        return page.expandView;
    }

    public static void setExpandView(MicroLoanRepayment page, HexinSpinnerExpandViewWeiTuo view) {
        page.expandView = view;
    }

    public static void setRepayMode(MicroLoanRepayment page, int mode) {
        page.repayMode = mode;
        if (mode == MODE_NONE) {
            page.delayLayout.setVisibility(View.GONE);
        }
    }

    /** The setting microloan_contract_status_mode 10000 shows each contract's state. */
    public static boolean isContractStatusMode(MicroLoanRepayment page) {
        return RequestDispatcher.getSettings().getInt("microloan_contract_status_mode", 0) == 10000;
    }

    /** Whether the server gave the contracts' states. */
    public static boolean hasContractStatus(MicroLoanRepayment page) {
        for (RepaymentItem item : page.repaymentItems) {
            if (item.contractStatus == null) {
                return false;
            }
        }
        return !page.repaymentItems.isEmpty();
    }

    /** The open contracts of a reply. */
    public static void handleFundResponse(MicroLoanRepayment page, FundResponse reply) {
        page.repaymentItems.clear();
        for (int i = 0; i < Math.max(reply.getCount(), 0); i++) {
            RepaymentItem item = new RepaymentItem(page);
            item.contractNo = cell(reply, 36800, i);
            item.repayDate = cell(reply, 36803, i);
            item.loanAmount = cell(reply, 36801, i);
            item.repaidAmount = cell(reply, 36802, i);
            item.pledgeRatio = cell(reply, 36811, i);
            item.tradeType = cell(reply, 2103, i);
            item.currentLevel = cell(reply, 36806, i);
            item.alertLevel = cell(reply, 36807, i);
            item.contractStatus = cell(reply, 36808, i);
            item.applyStatus = cell(reply, 36825, i);
            item.forwardRepayAmount = cell(reply, 36810, i);
            item.setNextRepayDate(item.repayDate);
            item.setDueDate(item.repayDate);
            item.setDelayFlag(cell(reply, 36812, i));
            page.repaymentItems.add(item);
        }
        if (page.repaymentItems.isEmpty()) {
            page.showAlter("您当前没有需要还款的合约");
        }
        page.handler.sendEmptyMessage(8);
    }

    private static String cell(FundResponse reply, int id, int row) {
        String[] column = reply.getStringArray(id);
        return column != null && row < column.length ? column[row] : null;
    }

    /** The amounts due of the contract being repaid. */
    public static void handlePriceResponse(MicroLoanRepayment page, CtrlDataReply reply) {
        page.repayDueView.setText(valueOf(reply, 36810));
        page.repayInterestView.setText(valueOf(reply, 36823));
        page.repayDateView.setText(valueOf(reply, 36824));
        String amount = reply.getCtrlValue(2129);
        page.repayAmountEdit.setText(amount == null ? "" : amount);
        page.repayAmountEdit.setEnabled(page.repayMode == MODE_EARLY);
    }

    private static String valueOf(CtrlDataReply reply, int id) {
        String v = reply.getCtrlValue(id);
        return v == null ? "--" : v;
    }

    /** The result of a repayment or extension; OK loads the contracts again after a success. */
    public static void handleMessageResponse(MicroLoanRepayment page, MessageResponse reply) {
        page.showRetMsgDialog(reply.getUrl(), new RepaymentRequestClickListener(page, reply.getCount()));
    }

    /** Smaller text for long values, so a row keeps its width. */
    public void adjustTvFont(TextView view) {
        CharSequence text = view.getText();
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, text != null && text.length() > 10 ? 12 : 14);
    }

    /** Opens the repay form of the contract the page was opened for, once it is in the list. */
    public void doPageTransfer() {
        if (transferContract == null) {
            return;
        }
        for (RepaymentItem item : repaymentItems) {
            if (transferContract.equals(item.contractNo)) {
                transferContract = null;
                startRepay(item, isDue(item) ? MODE_DUE : MODE_EARLY);
                return;
            }
        }
    }

    /** The buttons of a contract by its due date, extension and cover. */
    public void showBtnDynamic(String nextRepayDate, RepaymentItemHolder holder) {
        RepaymentItem item = (RepaymentItem) listAdapter.getItem((Integer) holder.forwardRepayButton.getTag());
        boolean due = isDue(item);
        holder.repayButton.setVisibility(View.GONE);
        holder.forwardRepayButton.setVisibility(due ? View.GONE : View.VISIBLE);
        holder.dueRepayButton.setVisibility(due ? View.VISIBLE : View.GONE);
        holder.delayRepayButton.setVisibility(canDelay(nextRepayDate, item) ? View.VISIBLE : View.GONE);
        holder.addPledgeButton.setVisibility(belowWarning(item) ? View.VISIBLE : View.GONE);
    }

    /** The buttons of the customised list: one repay button, extension and adding pledge. */
    public void showBtnDynamicQS(String nextRepayDate, RepaymentItemHolder holder) {
        RepaymentItem item = (RepaymentItem) listAdapter.getItem((Integer) holder.repayButton.getTag());
        holder.repayButton.setVisibility(View.VISIBLE);
        holder.forwardRepayButton.setVisibility(View.GONE);
        holder.dueRepayButton.setVisibility(View.GONE);
        holder.delayRepayButton.setVisibility(canDelay(nextRepayDate, item) ? View.VISIBLE : View.GONE);
        holder.addPledgeButton.setVisibility(belowWarning(item) ? View.VISIBLE : View.GONE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    private static boolean isDue(RepaymentItem item) {
        return item.getRepayDate() != null && today().compareTo(item.getRepayDate()) >= 0;
    }

    /** An extension is possible within 7 days of the due date, once. */
    private static boolean canDelay(String dueDate, RepaymentItem item) {
        if (dueDate == null || "1".equals(item.getDelayFlag())) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            long days = (format.parse(dueDate).getTime() - format.parse(today()).getTime()) / 86400000L;
            return days >= 0 && days <= 7;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    private static boolean belowWarning(RepaymentItem item) {
        try {
            return percent(item.currentLevel) < percent(item.alertLevel);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static double percent(String value) {
        return Double.parseDouble(value.endsWith("%") ? value.substring(0, value.length() - 1) : value);
    }

    private void startRepay(RepaymentItem item, int mode) {
        current = item;
        repayMode = mode;
        repayContractView.setText(item.contractNo);
        repayDueView.setText("--");
        repayInterestView.setText("--");
        repayDateView.setText("--");
        repayAmountEdit.setText("");
        handler.sendEmptyMessage(mode == MODE_EARLY ? 5 : mode == MODE_DUE ? 9 : 6);
        request0(FRAME_TRADE, PAGE_REPAY, "ctrlcount=2\r\nctrlid_0=36800\r\nctrlvalue_0=" + item.contractNo
                + "\r\nctrlid_1=36822\r\nctrlvalue_1=" + mode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.microloan_repay_confirm) {
            confirmRepay();
        } else if (id == R.id.microloan_repay_cancel || id == R.id.microloan_delay_cancel) {
            handler.sendEmptyMessage(7);
        } else if (id == R.id.microloan_delay_confirm) {
            confirmDelay();
        } else if (id == R.id.microloan_delay_term) {
            showDelayTerms();
        } else if (v.getTag() instanceof Integer) {
            RepaymentItem item = repaymentItems.get((Integer) v.getTag());
            if (id == R.id.forward_repay_btn) {
                startRepay(item, MODE_EARLY);
            } else if (id == R.id.due_repay_btn) {
                startRepay(item, MODE_DUE);
            } else if (id == R.id.repay_btn) {
                if ("1".equals(item.getApplyStatus())) {
                    showAlter("该合约的还款正在申报中");
                } else {
                    openForContract(3409, item);
                }
            } else if (id == R.id.delay_repay_btn) {
                current = item;
                delayTerm = null;
                delayContractView.setText(item.contractNo);
                delayTermView.setText("请选择延期期限");
                handler.sendEmptyMessage(10);
            } else if (id == R.id.add_pledge_btn) {
                openForContract(3406, item);
            }
        }
    }

    /** Opens a frame for the contract (a type 5 parameter). */
    private static void openForContract(int frameId, RepaymentItem item) {
        RequestPacket packet = new RequestPacket(0, frameId);
        DqhtcItem contract = new DqhtcItem();
        contract.contractNo = item.contractNo;
        contract.repayDate = item.repayDate;
        contract.repayAmount = item.forwardRepayAmount;
        packet.setParam(new RuntimeParam(5, contract));
        RequestDispatcher.submitTask(packet);
    }

    private void confirmRepay() {
        if (current == null) {
            return;
        }
        String amount = repayAmountEdit.getText().toString().trim();
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            showAlter("请输入正确的还款金额");
            return;
        }
        request0(FRAME_TRADE, PAGE_REPAY, "reqctrl=5122\r\nctrlcount=3\r\nctrlid_0=36800\r\nctrlvalue_0=" + current.contractNo
                + "\r\nctrlid_1=36822\r\nctrlvalue_1=" + repayMode + "\r\nctrlid_2=2129\r\nctrlvalue_2=" + amount);
    }

    private void confirmDelay() {
        if (current == null) {
            return;
        }
        if (delayTerm == null) {
            showAlter("请选择延期期限");
            return;
        }
        request0(FRAME_TRADE, PAGE_EXTEND, "reqctrl=5122\r\nctrlcount=2\r\nctrlid_0=36800\r\nctrlvalue_0=" + current.contractNo
                + "\r\nctrlid_1=36804\r\nctrlvalue_1=" + delayTerm);
    }

    private void showDelayTerms() {
        expandView = (HexinSpinnerExpandViewWeiTuo) LayoutInflater.from(getContext())
                .inflate(R.layout.view_microloan_spinner_expand_weituo, null);
        String[] names = new String[DELAY_TERMS.length];
        int selected = -1;
        for (int i = 0; i < DELAY_TERMS.length; i++) {
            names[i] = DELAY_TERMS[i] + "天";
            if (DELAY_TERMS[i].equals(delayTerm)) {
                selected = i;
            }
        }
        expandView.setAdapter(getContext(), names, selected, this);
        popup = new PopupWindow(expandView, delayTermView.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new RepaymentPopupDismissListener(this));
        popup.showAsDropDown(delayTermView);
    }

    @Override
    public void onHexinSpinnerItemClick(AdapterView<?> parent, LinearLayout view, int position, long id, int listId) {
        delayTerm = DELAY_TERMS[position];
        delayTermView.setText(DELAY_TERMS[position] + "天");
        if (popup != null) {
            popup.dismiss();
        }
    }

    /** Opened for a contract (type 5): its repay form opens. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof DqhtcItem) {
            transferContract = ((DqhtcItem) param.getValue()).contractNo;
        }
    }

    @Override
    public void onForeground() {
    }

    /** Loads the open contracts. */
    @Override
    public void request() {
        if (!isTradeLoggedIn()) {
            handler.sendEmptyMessage(1);
            gotoTradeLogin();
            return;
        }
        request0(FRAME_TRADE, PAGE_CONTRACTS, "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(2, response));
        } else if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(3, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(4, response));
        }
    }
}
