package com.evtanix.android.weituo.component.yywt;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PriceChangeClient2;
import com.evtanix.optimize.OrderTransactionState;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 预约委托 买入 / 卖出 (component_weituo_order_buy_stock / _sale_stock; the root's tag "sale" makes it
 * the sell page): an order booked for a trading day; on that day it is sent as an ordinary order.
 * The booked orders are listed below the form.
 * <ul>
 * <li>A 6-digit code asks 2940/20130 (ctrl 2102) for the stock: ctrl 2103 name, 3616 price, 69/70
 * the limits. For a buy, the amount the price buys is asked as a 2682/1804 "reqctrl=4492"
 * (PriceChangeClient2, ctrl 36614 "可买\n数量\n单位").</li>
 * <li>The booking goes to 2940/20131: ctrls 2102 code, 2127 price, 2126 amount, 36640 side (1 buy,
 * 2 sell), 36634 the day (yyyyMMdd); 3004 says it was booked, 3005 why not.</li>
 * <li>The bookings (2940/20132): 2135 number, 36634 day, 2109 side, 2102 code, 2103 name, 2127
 * price, 2126 amount, 2105 state; a tap on a waiting one cancels it (2940/20133, ctrl 2135).</li>
 * </ul>
 */
public class OrderTransaction extends WeituoQueryTablePage implements View.OnClickListener {

    public static final int FRAME = 2940;
    public static final int PAGE_STOCK = 20130;
    public static final int PAGE_BOOK = 20131;
    public static final int PAGE_LIST = 20132;
    public static final int PAGE_CANCEL = 20133;
    public static final int REPLY_ACCEPTED = 3004;
    static final String STATE_WAITING = "待发送";

    private static final int[] COLUMN_IDS = {2135, 36634, 2109, 2102, 2103, 2127, 2126, 2105};
    private static final String[] COLUMN_NAMES = {"预约编号", "委托日期", "操作", "证券代码", "证券名称", "委托价格", "委托数量", "状态"};

    /** The code input (read by PriceChangeClient2). */
    public EditText stockCodeInput;
    /** Whether the buyable amount may be asked for: a buy with a known stock. */
    public boolean requestEnabled;

    private TextView nameView;
    private EditText priceInput;
    private EditText amountInput;
    private TextView buyableView;
    private TextView dateView;
    private boolean sale;
    private Button submitButton;
    private PriceChangeClient2 priceClient;
    /** The last booking answer: its text and id. */
    private OrderTransactionState state;
    private String buyableAmount;
    private String amountUnit;
    private String currentCode;
    private String dateValue;

    public OrderTransaction(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_LIST;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        stockCodeInput = (EditText) findViewById(R.id.yywt_stockcode_et);
        nameView = (TextView) findViewById(R.id.yywt_stockname_tv);
        priceInput = (EditText) findViewById(R.id.yywt_price_et);
        amountInput = (EditText) findViewById(R.id.yywt_amount_et);
        buyableView = (TextView) findViewById(R.id.yywt_buyable_tv);
        dateView = (TextView) findViewById(R.id.yywt_date_tv);
        sale = "sale".equals(getTag());
        submitButton = (Button) findViewById(R.id.yywt_submit_btn);
        submitButton.setText(sale ? R.string.weituo_sale : R.string.weituo_buy);
        submitButton.setOnClickListener(this);
        dateView.setOnClickListener(this);
        buyableView.setVisibility(View.INVISIBLE);
        priceClient = new PriceChangeClient2(this);
        state = new OrderTransactionState(this);
        stockCodeInput.addTextChangedListener(new Watcher(true));
        priceInput.addTextChangedListener(new Watcher(false));
        Calendar day = Calendar.getInstance();
        setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    // ---- accessors of the page's helpers ----

    public static TextView getBuyableView(OrderTransaction page) {
        return page.buyableView;
    }

    public static String getBuyableAmount(OrderTransaction page) {
        return page.buyableAmount;
    }

    public static void setBuyableAmount(OrderTransaction page, String amount) {
        page.buyableAmount = amount;
    }

    public static String getAmountUnit(OrderTransaction page) {
        return page.amountUnit;
    }

    public static void setAmountUnit(OrderTransaction page, String unit) {
        page.amountUnit = unit;
    }

    boolean isBuy() {
        return !sale;
    }

    private final class Watcher implements TextWatcher {
        private final boolean code;

        Watcher(boolean code) {
            this.code = code;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (code) {
                onCodeChanged(s.toString());
            } else {
                updateBuyable();
            }
        }
    }

    private void onCodeChanged(String code) {
        if (code.length() == 6 && !code.equals(currentCode)) {
            currentCode = code;
            clearStock();
            request0(PAGE_STOCK, "ctrlcount=1\r\nctrlid_0=2102\r\nctrlvalue_0=" + code);
        } else if (code.length() < 6 && currentCode != null) {
            currentCode = null;
            clearStock();
        }
    }

    private void clearStock() {
        requestEnabled = false;
        nameView.setText("");
        priceInput.setText("");
        buyableView.setVisibility(View.INVISIBLE);
    }

    /** Asks how much a buy can take once the stock is known; a sell shows nothing. */
    private void updateBuyable() {
        requestEnabled = isBuy() && nameView.getText().length() > 0;
        if (requestEnabled) {
            priceClient.request();
        } else {
            buyableView.setVisibility(View.INVISIBLE);
        }
    }

    private void setDate(int year, int month, int day) {
        dateValue = String.format(Locale.ROOT, "%04d%02d%02d", year, month + 1, day);
        dateView.setText(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day));
    }

    // ---- requests and replies ----

    @Override
    protected Handler createHandler() {
        return null;
    }

    @Override
    protected void handleTable(FundResponse reply) {
        BaseListModel columns = new BaseListModel(this);
        columns.ids = COLUMN_IDS;
        columns.names = COLUMN_NAMES;
        fillModel(columns, reply);
        header.setModel(columns);
        header.setValues(COLUMN_NAMES, COLUMN_IDS);
        listview.setListHeader(header);
        simpleListAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply ctrl) {
        String name = ctrl.getCtrlContent(2103);
        if (name == null) {
            return;
        }
        nameView.setText(name);
        String price = ctrl.getCtrlContent(3616);
        if (price != null && priceInput.getText().length() == 0) {
            priceInput.setText(price);
        }
        updateBuyable();
    }

    @Override
    protected void handleText(MessageResponse reply) {
        OrderTransactionState.setCount(state, reply.getCount());
        OrderTransactionState.setText(state, reply.getUrl());
        boolean done = OrderTransactionState.getCount(state) == REPLY_ACCEPTED;
        if (done) {
            stockCodeInput.setText("");
            amountInput.setText("");
        }
        showMsgDialog(done ? MSG_TYPE_NOTICE : MSG_TYPE_ERROR, OrderTransactionState.getText(state), done);
    }

    /** A tap on a waiting booking asks to cancel it. */
    @Override
    public void notifyItemClick(int position) {
        final String number = getValueById(position, 2135);
        if (number == null || !STATE_WAITING.equals(getValueById(position, 2105))) {
            return;
        }
        final Dialog dialog = DialogFactory.createDialog(getContext(), "撤销预约",
                "确定撤销预约委托 " + number + " 吗？", getResources().getString(R.string.button_cancel),
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                request0(PAGE_CANCEL, "ctrlcount=1\r\nctrlid_0=2135\r\nctrlvalue_0=" + number);
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == dateView) {
            Calendar now = Calendar.getInstance();
            new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    setDate(year, month, day);
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        } else if (v == submitButton) {
            String error = checkInput();
            if (error != null) {
                showAlter(error);
                return;
            }
            request0(PAGE_BOOK, "ctrlcount=5\r\nctrlid_0=2102\r\nctrlvalue_0=" + stockCodeInput.getText()
                    + "\r\nctrlid_1=2127\r\nctrlvalue_1=" + priceInput.getText()
                    + "\r\nctrlid_2=2126\r\nctrlvalue_2=" + amountInput.getText()
                    + "\r\nctrlid_3=36640\r\nctrlvalue_3=" + (isBuy() ? 1 : 2)
                    + "\r\nctrlid_4=36634\r\nctrlvalue_4=" + dateValue);
        }
    }

    /** The reason the booking can't be sent, or null. */
    String checkInput() {
        if (stockCodeInput.getText().length() != 6 || nameView.getText().length() == 0) {
            return getResources().getString(R.string.weituo_code_error);
        }
        double price;
        try {
            price = Double.parseDouble(priceInput.getText().toString());
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            return getResources().getString(R.string.weituo_price_error);
        }
        long amount;
        try {
            amount = Long.parseLong(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return getResources().getString(R.string.weituo_amount_error);
        }
        if (isBuy() && amount % 100 != 0) {
            return getResources().getString(R.string.weituo_amount_lot);
        }
        String today = String.format(Locale.ROOT, "%1$tY%1$tm%1$td", Calendar.getInstance());
        if (dateValue.compareTo(today) < 0) {
            return "预约日期不能早于今天";
        }
        return null;
    }

    @Override
    public void onRemove() {
        priceClient.onRemove();
        super.onRemove();
    }
}
