package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ZxZjhqMessageHandler;
import com.evtanix.optimize.ZjhqAlertTask;
import com.evtanix.optimize.ZjhqBase;
import com.evtanix.optimize.ZjhqChoiceListener;
import com.evtanix.optimize.ZjhqHeaderUpdater;
import com.evtanix.optimize.ZjhqInputWatcher;
import com.evtanix.optimize.ZjhqMultiChoiceDialogTask;
import com.evtanix.optimize.ZjhqNoSecurityMsgTask;
import com.evtanix.optimize.ZjhqQueryClickListener;
import com.evtanix.optimize.ZjhqRepayConfirmTask;
import com.evtanix.optimize.ZjhqRepurchaseConfirmTask;
import com.evtanix.optimize.ZjhqSingleChoiceDialogTask;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 专项直接还券: gives back lent shares of the special quota from the shares held (frame 3142). The
 * special lending contracts are listed (3142/20764); a code (typed or tapped) goes to the form
 * (reqtype 262144 to 3142/20765, 2102), which answers the name, price, shares owed and shares held
 * (2103, 3616, 36709, 2121). The order of repayment and what is repaid are chosen (36727, 36728),
 * the real-time box (36729) asks to confirm first; the shares go on the form, are confirmed, and
 * the return is sent (3142/20765 reqctrl 2028). The query button opens the special positions.
 */
public class RzrqZxZjhq extends RzrqTablePage {

    public static final int FRAME_ZX_RETURN = 3142;
    public static final int PAGE_LIST = 20764;
    public static final int PAGE_RETURN = 20765;

    private static final int WHAT_CTRL = 2;
    private static final int WHAT_TEXT = 3;
    private static final int WHAT_LOGIN = 4;
    private static final int WHAT_LIST_CODE = 5;
    private static final int WHAT_TABLE = 9;

    private static final String[] FIRST_OPTIONS = {"先到期先还", "后到期先还"};
    private static final String[] SECOND_OPTIONS = {"偿还数量及费用", "只偿还数量"};

    /** The codes of the lending contracts listed. */
    private static String[] stockList;

    private Handler handler;
    private EditText codeInput;
    private TextView nameView;
    private TextView priceView;
    private EditText amountView;
    private TextView balanceView;
    private TextView firstChoiceView;
    private TextView secondChoiceView;
    private CheckBox repayCheckBox;
    private String previousText;
    private boolean editing;
    private boolean queryPending = true;
    private boolean stockChanged;
    private String stockCode;
    private int firstSelection;
    private int secondSelection;
    private int repayMode;
    private ZjhqChoiceListener firstChoiceListener;
    private ZjhqChoiceListener secondChoiceListener;
    private String dialogTitle = "";
    private String dialogMessage = "";

    public RzrqZxZjhq(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME_ZX_RETURN;
        PAGE_ID = PAGE_LIST;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new ZxZjhqMessageHandler(this);
        codeInput = (EditText) findViewById(R.id.stockcode_et);
        nameView = (TextView) findViewById(R.id.rzrq_stock_name);
        priceView = (TextView) findViewById(R.id.rzrq_price);
        amountView = (EditText) findViewById(R.id.rzrq_quantity_et);
        balanceView = (TextView) findViewById(R.id.rzrq_balance);
        firstChoiceView = (TextView) findViewById(R.id.rzrq_first_choice);
        secondChoiceView = (TextView) findViewById(R.id.rzrq_second_choice);
        repayCheckBox = (CheckBox) findViewById(R.id.rzrq_realtime_cb);
        firstChoiceListener = new ZjhqChoiceListener(this, 0, 1);
        secondChoiceListener = new ZjhqChoiceListener(this, 0, 2);
        firstChoiceView.setText(FIRST_OPTIONS[0]);
        secondChoiceView.setText(SECOND_OPTIONS[0]);
        codeInput.addTextChangedListener(new ZjhqInputWatcher(this));
        firstChoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new ZjhqSingleChoiceDialogTask(RzrqZxZjhq.this));
            }
        });
        secondChoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new ZjhqMultiChoiceDialogTask(RzrqZxZjhq.this));
            }
        });
        repayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    repayMode = 0;
                    dialogTitle = "实时还券";
                    post(new ZjhqRepayConfirmTask(RzrqZxZjhq.this));
                } else {
                    repayMode = 0;
                }
            }
        });
        findViewById(R.id.rzrq_query_button).setOnClickListener(new ZjhqQueryClickListener(this));
        findViewById(R.id.rzrq_entrust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void request() {
        if (checkCreditLogin(handler, WHAT_LOGIN)) {
            request0("");
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TABLE, response));
        } else if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(WHAT_CTRL, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TEXT, response));
        }
    }

    @Override
    public void notifyItemClick(int position) {
        int row = rowOf(position);
        if (row >= 0) {
            queryPending = false;
            handler.sendMessage(handler.obtainMessage(WHAT_LIST_CODE, valueAt(row, 2102)));
        }
    }

    private void submit() {
        long shares;
        try {
            shares = Long.parseLong(amountView.getText().toString());
        } catch (NumberFormatException e) {
            shares = 0;
        }
        if (stockCode == null || nameView.length() == 0 || shares <= 0) {
            dialogTitle = "提示";
            dialogMessage = stockCode == null ? getResources().getString(R.string.stock_not_exist) : "请输入还券数量";
            post(new ZjhqAlertTask(this));
            return;
        }
        request0(PAGE_RETURN, "reqtype=262144\nctrlcount=5\nctrlid_0=2102\nctrlvalue_0=" + stockCode + "\nctrlid_1=2126\nctrlvalue_1="
                + shares + "\nctrlid_2=36727\nctrlvalue_2=" + firstSelection + "\nctrlid_3=36728\nctrlvalue_3="
                + secondSelection + "\nctrlid_4=36729\nctrlvalue_4=" + repayMode);
        post(new ZjhqRepurchaseConfirmTask(this, "专项直接还券", "证券代码: " + stockCode + "\n证券名称: " + nameView.getText()
                + "\n还券数量: " + shares + "\n偿还顺序: " + FIRST_OPTIONS[firstSelection] + "\n偿还内容: "
                + SECOND_OPTIONS[secondSelection] + (repayMode == 1 ? "\n实时还券" : "")));
    }

    /** The page of the return (the requests of ZjhqRepurchaseOkListener). */
    public int getPageId() {
        return PAGE_RETURN;
    }

    /** The stock of the form answered. */
    public static void handleCtrlData(RzrqZxZjhq page, CtrlDataReply reply) {
        if (reply.getValue(2103) == null) {
            return;
        }
        page.nameView.setText(reply.getValue(2103));
        page.priceView.setText(text(reply.getValue(3616)));
        page.amountView.setText(text(reply.getValue(36709)));
        page.balanceView.setText(text(reply.getValue(2121)));
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    /** A text reply: shown; a success reloads the contracts. */
    public static void handleTextData(RzrqZxZjhq page, MessageResponse reply) {
        page.dialogTitle = reply.getName();
        page.dialogMessage = reply.getUrl();
        page.post(new ZjhqAlertTask(page));
        if (reply.getCount() == TEXT_OK) {
            page.request();
        }
    }

    public static void handleTableData(RzrqZxZjhq page, FundResponse reply) {
        ZjhqBase contracts = new ZjhqBase(page);
        page.fillModel(contracts, reply);
        String[] codes = new String[contracts.rowCount];
        for (int r = 0; r < codes.length; r++) {
            codes[r] = contracts.getValue(r, 2102);
        }
        setStockList(codes);
        page.post(new ZjhqHeaderUpdater(page, contracts, contracts.names));
        if (contracts.rowCount == 0) {
            page.post(new ZjhqNoSecurityMsgTask(page));
        }
    }

    /** Looks the stock of a code up on the form. */
    public static void requestStockData(RzrqZxZjhq page, String code) {
        if (page.checkCreditLogin(page.handler, WHAT_LOGIN)) {
            page.request0(PAGE_RETURN, "reqtype=262144\nctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
        }
    }

    /** Tells the handler about a code typed (message what). */
    public static void sendCodeRequest(RzrqZxZjhq page, String code, int what) {
        page.handler.sendMessage(page.handler.obtainMessage(what, code));
    }

    /** A full code typed: it is looked up. */
    public static void handleCodeInput(RzrqZxZjhq page, String code) {
        page.hideSoftKeyboard(page.codeInput);
        requestStockData(page, code);
    }

    public static void resetData(RzrqZxZjhq page) {
        page.priceView.setText("");
        page.amountView.setText("");
        page.balanceView.setText("");
    }

    /** The name goes when the code changed from the one shown. */
    public static boolean shouldClearName(RzrqZxZjhq page) {
        return page.stockChanged || page.editing;
    }

    public static void setStockChanged(RzrqZxZjhq page, boolean changed) {
        page.stockChanged = changed;
    }

    public static void setStockCode(RzrqZxZjhq page, String code) {
        page.stockCode = code;
    }

    public static void setStockList(String[] codes) {
        stockList = codes;
    }

    public static void setPreviousText(RzrqZxZjhq page, String text) {
        page.previousText = text;
    }

    public static void setEditing(RzrqZxZjhq page, boolean editing) {
        page.editing = editing;
    }

    public static boolean isQueryPending(RzrqZxZjhq page) {
        return page.queryPending;
    }

    public static void setQueryPending(RzrqZxZjhq page, boolean pending) {
        page.queryPending = pending;
    }

    public static EditText getCodeInput(RzrqZxZjhq page) {
        return page.codeInput;
    }

    public static EditText getStockCodeView(RzrqZxZjhq page) {
        return page.codeInput;
    }

    public static TextView getStockNameView(RzrqZxZjhq page) {
        return page.nameView;
    }

    public static TextView getPriceView(RzrqZxZjhq page) {
        return page.priceView;
    }

    public static TextView getAmountView(RzrqZxZjhq page) {
        return page.amountView;
    }

    public static TextView getBalanceView(RzrqZxZjhq page) {
        return page.balanceView;
    }

    public static View getFocusView(RzrqZxZjhq page) {
        return page.amountView;
    }

    public static String getDialogTitle(RzrqZxZjhq page) {
        return page.dialogTitle;
    }

    public static String getDialogMessage(RzrqZxZjhq page) {
        return page.dialogMessage;
    }

    public static Handler getHandler(RzrqZxZjhq page) {
        return page.handler;
    }

    public static int getInstanceId(RzrqZxZjhq page) {
        return page.getInstanceId();
    }

    public static CheckBox getRepayCheckBox(RzrqZxZjhq page) {
        return page.repayCheckBox;
    }

    public static int getRepayMode(RzrqZxZjhq page) {
        return page.repayMode;
    }

    public static void setRepayMode(RzrqZxZjhq page, int mode) {
        page.repayMode = mode;
    }

    public static String[] getFirstOptions() {
        return FIRST_OPTIONS;
    }

    public static String[] getSecondOptions() {
        return SECOND_OPTIONS;
    }

    public static int getFirstSelection(RzrqZxZjhq page) {
        return page.firstSelection;
    }

    public static void setFirstSelection(RzrqZxZjhq page, int selection) {
        page.firstSelection = selection;
    }

    public static int getSecondSelection(RzrqZxZjhq page) {
        return page.secondSelection;
    }

    public static void setSecondSelection(RzrqZxZjhq page, int selection) {
        page.secondSelection = selection;
    }

    public static TextView getFirstChoiceView(RzrqZxZjhq page) {
        return page.firstChoiceView;
    }

    public static TextView getSecondChoiceView(RzrqZxZjhq page) {
        return page.secondChoiceView;
    }

    public static ZjhqChoiceListener getFirstChoiceListener(RzrqZxZjhq page) {
        return page.firstChoiceListener;
    }

    public static ZjhqChoiceListener getSecondChoiceListener(RzrqZxZjhq page) {
        return page.secondChoiceListener;
    }

    /** The column ids of the header captions. */
    public static int[] getHeaderIds(RzrqZxZjhq page) {
        return page.model == null ? null : page.model.ids;
    }
}
