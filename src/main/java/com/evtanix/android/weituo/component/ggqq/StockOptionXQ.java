package com.evtanix.android.weituo.component.ggqq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.XqResultOkClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ReportAndDismissClickListener;
import com.evtanix.optimize.ResetClickListener;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.StockOptionRow;
import com.evtanix.optimize.StockQuoteReceiver;
import com.evtanix.optimize.TotalAmountWatcher;
import com.evtanix.optimize.XqCancelClickListener;
import com.evtanix.optimize.XqDialogDismissListener;
import com.evtanix.optimize.XqMessageHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;

/**
 * 行权 (frame 3606): the exercise of option positions. A position chosen below (or a contract code
 * typed) is looked up (3606/22045: strike, unit, contracts that can be exercised, underlying) and
 * its underlying quoted (4004); the amount a call pays (or a put gets) is strike × contracts ×
 * unit. The exercise (3606/22005: 2102 contract, 2126 contracts) is confirmed (3014, the same page
 * with no text), and the answer (3121 done) clears the form and reloads the positions.
 */
public class StockOptionXQ extends StockOptionPage implements View.OnClickListener,
        StockOptionQueryStockList.OnRowSelectedListener {

    public static final int FRAME = 3606;
    public static final int PAGE_EXERCISE = 22005;
    public static final int PAGE_CONTRACT = 22045;
    /** Length of a contract code. */
    static final int CODE_LENGTH = 12;

    /** The contract looked up: strike and unit. */
    public static final class ContractInfo {
        private final String price;
        private final String multiplier;

        ContractInfo(String price, String multiplier) {
            this.price = price;
            this.multiplier = multiplier;
        }

        /** The strike. */
        public String getPrice() {
            return price;
        }

        /** Shares of the underlying per contract. */
        public String getMultiplier() {
            return multiplier;
        }
    }

    private final Handler uiHandler = new XqMessageHandler(this, null);
    private final DecimalFormat amountFormat = new DecimalFormat("#,##0.00");
    private final DecimalFormat diffFormat = new DecimalFormat("+0.000;-0.000");
    private StockQuoteReceiver quoteReceiver;
    private EditText codeEdit;
    private EditText amountEdit;
    private TextView titleView;
    private TextView priceView;
    private TextView diffView;
    private TextView exchangeView;
    private TextView availableView;
    private TextView totalAmountView;
    private StockOptionQueryStockList positionList;
    private ContractInfo contractInfo;
    private String stockCode = "";
    private boolean stockSelected;
    private boolean needRefreshAmount;

    public StockOptionXQ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        quoteReceiver = new StockQuoteReceiver(this, null);
        codeEdit = (EditText) findViewById(R.id.xq_code);
        amountEdit = (EditText) findViewById(R.id.xq_amount);
        titleView = (TextView) findViewById(R.id.xq_title);
        priceView = (TextView) findViewById(R.id.xq_price);
        diffView = (TextView) findViewById(R.id.xq_diff);
        exchangeView = (TextView) findViewById(R.id.xq_exchange);
        availableView = (TextView) findViewById(R.id.xq_available);
        totalAmountView = (TextView) findViewById(R.id.xq_total);
        positionList = (StockOptionQueryStockList) findViewById(R.id.stock_option_query_stock_list);
        positionList.setOnRowSelectedListener(this);
        amountEdit.addTextChangedListener(new TotalAmountWatcher(this));
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                uiHandler.sendEmptyMessage(3);
            }
        });
        findViewById(R.id.xq_submit).setOnClickListener(this);
        findViewById(R.id.xq_reset).setOnClickListener(new ResetClickListener(this));
    }

    // ---- the helpers' accessors ----

    public static Handler getUiHandler(StockOptionXQ xq) {
        return xq.uiHandler;
    }

    /** The instance id the exercise is confirmed under. */
    public static int getJumpParam(StockOptionXQ xq) {
        return xq.getInstanceId();
    }

    public static ContractInfo getContractInfo(StockOptionXQ xq) {
        return xq.contractInfo;
    }

    public static DecimalFormat getAmountFormat(StockOptionXQ xq) {
        return xq.amountFormat;
    }

    public static DecimalFormat getDiffFormat(StockOptionXQ xq) {
        return xq.diffFormat;
    }

    public static EditText getCodeEdit(StockOptionXQ xq) {
        return xq.codeEdit;
    }

    public static EditText getAmountEdit(StockOptionXQ xq) {
        return xq.amountEdit;
    }

    public static TextView getTitleView(StockOptionXQ xq) {
        return xq.titleView;
    }

    public static TextView getPriceView(StockOptionXQ xq) {
        return xq.priceView;
    }

    public static TextView getDiffView(StockOptionXQ xq) {
        return xq.diffView;
    }

    public static TextView getExchangeView(StockOptionXQ xq) {
        return xq.exchangeView;
    }

    public static TextView getAvailableView(StockOptionXQ xq) {
        return xq.availableView;
    }

    public static TextView getTotalAmountView(StockOptionXQ xq) {
        return xq.totalAmountView;
    }

    public static StockOptionQueryStockList getPositionList(StockOptionXQ xq) {
        return xq.positionList;
    }

    /** The underlying quoted. */
    public static String getStockCode(StockOptionXQ xq) {
        return xq.stockCode;
    }

    public static void setStockCode(StockOptionXQ xq, String code) {
        xq.stockCode = code;
    }

    public static void setStockSelected(StockOptionXQ xq, boolean selected) {
        xq.stockSelected = selected;
        if (!selected) {
            xq.contractInfo = null;
        }
    }

    public static boolean needRefreshAmount(StockOptionXQ xq) {
        return xq.needRefreshAmount;
    }

    public static void setNeedRefreshAmount(StockOptionXQ xq, boolean need) {
        xq.needRefreshAmount = need;
    }

    /** The page came to the front: the positions below (the page root hands the request on to them). */
    @Override
    public void request() {
        positionList.requestDatas();
    }

    // ---- the contract ----

    @Override
    public void onRowSelected(StockOptionRow row) {
        codeEdit.setText(row.getValue(3950));
    }

    /** The code changed: a whole contract code is looked up, anything else clears what was shown. */
    public static void handleRefresh(StockOptionXQ xq) {
        String code = xq.codeEdit.getText().toString().trim();
        setStockSelected(xq, false);
        xq.availableView.setText("--");
        if (code.length() == CODE_LENGTH) {
            xq.request0(FRAME, PAGE_CONTRACT, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            uiHandler.sendMessage(Message.obtain(uiHandler, 2, response));
        } else if (response instanceof MessageResponse) {
            uiHandler.sendMessage(Message.obtain(uiHandler, 1, response));
        }
    }

    /** The contract looked up: its figures, then its underlying's quote. */
    public static void handleTableData(StockOptionXQ xq, FundResponse table) {
        if (table.getCount() == 0 || !xq.codeEdit.getText().toString().trim().equals(first(table, 3950))) {
            return;
        }
        xq.contractInfo = new ContractInfo(first(table, 280), first(table, 36011));
        xq.stockSelected = true;
        xq.availableView.setText(first(table, 4085));
        xq.stockCode = first(table, 3957);
        xq.quoteReceiver.request();
        xq.needRefreshAmount = true;
        xq.uiHandler.sendEmptyMessage(4);
    }

    private static String first(FundResponse table, int id) {
        String[] values = table.getStringArray(id);
        return values != null && values.length > 0 ? values[0] : null;
    }

    /** A text answer: the exercise to confirm, or its result. */
    public static void handleTextData(StockOptionXQ xq, MessageResponse text) {
        String ok = xq.getResources().getString(R.string.button_ok);
        if (text.getId() == TEXT_CONFIRM) {
            Dialog dialog = DialogFactory.createDialog(xq.getContext(), text.getTitle(), text.getMessage(),
                    xq.getResources().getString(R.string.button_cancel), ok);
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new ReportAndDismissClickListener(xq, dialog));
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new XqCancelClickListener(xq, dialog));
            dialog.show();
            return;
        }
        Dialog dialog = DialogFactory.createDialog(xq.getContext(), text.getTitle(), text.getMessage(), ok);
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new XqResultOkClickListener(xq, text.getId(), dialog));
        dialog.show();
    }

    /** The exercise is done: the contracts typed go. */
    public static void doConfirm(StockOptionXQ xq) {
        xq.amountEdit.setText("");
    }

    /** The exercise is done: the positions (and the contract's figures) again. */
    public static void afterConfirm(StockOptionXQ xq) {
        xq.positionList.requestDatas();
        handleRefresh(xq);
    }

    @Override
    public void onClick(View v) {
        String code = codeEdit.getText().toString().trim();
        String amount = amountEdit.getText().toString().trim();
        String problem = null;
        if (!stockSelected) {
            problem = "请选择要行权的合约";
        } else if (amount.length() == 0 || Long.parseLong(amount) <= 0) {
            problem = "请输入行权数量";
        }
        if (problem != null) {
            Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.revise_notice),
                    problem, getResources().getString(R.string.button_ok));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new XqDialogDismissListener(this, dialog));
            dialog.show();
            return;
        }
        request0(FRAME, PAGE_EXERCISE, "ctrlcount=2\nctrlid_0=2102\nctrlvalue_0=" + code + "\nctrlid_1=2126\nctrlvalue_1="
                + amount);
    }

    @Override
    public void onRemove() {
        quoteReceiver.unregister();
        super.onRemove();
    }
}
