package com.evtanix.android.weituo.component.plxd;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.HexinSpinnerExpandViewWeiTuo;
import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.BatchOrderResultHandler;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.KeyboardScrollListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.BatchOrderConfirmClickListener;
import com.evtanix.optimize.BatchOrderStockQueryClickListener;
import com.evtanix.optimize.BatchOrderCountPopupDismissListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.BatchOrderDialogCancelClickListener;
import com.evtanix.optimize.BatchOrderConfirmDismissListener;
import com.evtanix.optimize.WeiTuoSpinnerItemListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 批量买入 / 批量卖出 (page_weituo_batch_order_buy / _sale; the root's tag "sale" makes it the sell
 * page): one stock ordered in several equal orders.
 * <ul>
 * <li>A 6-digit code asks (2682 buy | 2604 sell)/1804 (ctrl 2102) for the stock: ctrl 2103 name,
 * 3616 price, 69/70 the limits, 2130 the most that can be bought or sold.</li>
 * <li>The batch (2617/{@link #BATCH_ORDER_BUY_PAGEID} or 2618/{@link #BATCH_ORDER_SALE_PAGEID}:
 * ctrls 2102 code, 2127 price, 2126 amount of one order, 36660 the number of orders) is answered
 * by text 3016 when it can be placed: its terms are confirmed in a BatchOrderWeituoDialogView
 * whose OK sends the same page an empty request (BatchOrderConfirmClickListener); 3004 then says the
 * orders were placed, any other text why not.</li>
 * </ul>
 * The holdings (2601/1808) are listed below; a tap on one fills its code.
 */
public class BatchOrderTransaction extends WeituoQueryTablePage implements View.OnClickListener,
        WeiTuoSpinnerItemListener {

    public static final int BATCH_ORDER_BUY_PAGEID = 22300;
    public static final int BATCH_ORDER_SALE_PAGEID = 22301;
    public static final int REPLY_CONFIRM = 3016;
    public static final int REPLY_ACCEPTED = 3004;
    /** The numbers of orders to choose from. */
    static final String[] COUNTS = {"2", "3", "4", "5", "6", "8", "10"};

    static final int WHAT_CODE = 3;
    static final int WHAT_TABLE = 7;

    private static final int[] HOLDING_IDS = {2102, 2103, 2125, 2147, 3616, 2122};
    private static final String[] HOLDING_NAMES = {"证券代码", "证券名称", "股份余额", "成本价", "最新价", "市值"};

    /** The popup choosing the number of orders, while shown. */
    public HexinSpinnerExpandViewWeiTuo popupView;

    private boolean sale;
    private EditText stockCodeInput;
    private TextView nameView;
    private EditText priceInput;
    private EditText amountInput;
    private TextView countView;
    private TextView totalView;
    private TextView maxView;
    private Button orderButton;
    private ScrollView scrollView;
    private Button confirmButton;
    private PopupWindow countPopup;
    private InputFieldManager keyboard;
    private BatchOrderResultHandler resultHandler;
    private StockInfo stockInfo;
    private String currentCode;
    private int countIndex = 2;
    /** Whether a batch waits for its confirmation. */
    private boolean orderPending;
    /** The terms of the batch last sent, shown when it is to be confirmed. */
    private String sentStock;
    private String sentPrice;
    private long sentAmount;
    private int sentCount;

    public BatchOrderTransaction(Context context, AttributeSet attrs) {
        super(context, attrs);
        tableWhat = WHAT_TABLE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        sale = "sale".equals(getTag());
        FRAME_ID = 2601;
        PAGE_ID = 1808;
        stockCodeInput = (EditText) findViewById(R.id.plxd_stockcode_et);
        nameView = (TextView) findViewById(R.id.plxd_stockname_tv);
        priceInput = (EditText) findViewById(R.id.plxd_price_et);
        amountInput = (EditText) findViewById(R.id.plxd_amount_et);
        countView = (TextView) findViewById(R.id.plxd_count_tv);
        totalView = (TextView) findViewById(R.id.plxd_total_tv);
        maxView = (TextView) findViewById(R.id.plxd_max_tv);
        orderButton = (Button) findViewById(R.id.plxd_order_btn);
        scrollView = (ScrollView) findViewById(R.id.plxd_scroll);
        orderButton.setText(sale ? R.string.plxd_sale : R.string.plxd_buy);
        orderButton.setOnClickListener(this);
        countView.setOnClickListener(this);
        resultHandler = new BatchOrderResultHandler(this);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshOrderViews(BatchOrderTransaction.this);
            }
        };
        amountInput.addTextChangedListener(watcher);
        stockCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
            }
        });
        refreshOrderViews(this);
    }

    @Override
    public void onForeground() {
        if (keyboard == null || !keyboard.isReady()) {
            keyboard = new InputFieldManager(getContext());
            keyboard.addEntry(new InputEntry(priceInput, 1));
            keyboard.addEntry(new InputEntry(amountInput, 4));
            keyboard.setKeyboardListener(new KeyboardScrollListener(this));
            RequestDispatcher.setPageChange(keyboard);
        }
        super.onForeground();
    }

    // ---- accessors of the page's helpers ----

    public static boolean isBuyMode(BatchOrderTransaction page) {
        return !page.sale;
    }

    public static EditText getStockCodeInput(BatchOrderTransaction page) {
        return page.stockCodeInput;
    }

    /** The code as typed (the code box). */
    public static TextView getStockCodeView(BatchOrderTransaction page) {
        return page.stockCodeInput;
    }

    public static Button getOrderButton(BatchOrderTransaction page) {
        return page.orderButton;
    }

    public static Button getSubmitButton(BatchOrderTransaction page) {
        return page.orderButton;
    }

    /** The OK button of the confirm dialog while it is shown. */
    public static Button getConfirmButton(BatchOrderTransaction page) {
        return page.confirmButton;
    }

    /** The button made clickable again when a dialog closes. */
    public static Button getButtonToEnable(BatchOrderTransaction page) {
        return page.orderButton;
    }

    public static Handler getResultHandler(BatchOrderTransaction page) {
        return page.resultHandler;
    }

    public static Handler getMessageHandler(BatchOrderTransaction page) {
        return page.handler;
    }

    public static ScrollView getScrollContainer(BatchOrderTransaction page) {
        return page.scrollView;
    }

    public static ScrollView getScrollContainerForDown(BatchOrderTransaction page) {
        return page.scrollView;
    }

    public static ScrollView getScrollViewUp(BatchOrderTransaction page) {
        return page.scrollView;
    }

    public static ScrollView getScrollViewDown(BatchOrderTransaction page) {
        return page.scrollView;
    }

    /** How far the form can scroll (its content below the visible part), 0 when it fits. */
    public static int getScrollOffset(BatchOrderTransaction page) {
        View content = page.scrollView.getChildAt(0);
        return content == null ? 0 : Math.max(content.getHeight() - page.scrollView.getHeight(), 0);
    }

    /** The batch was confirmed or dropped: nothing waits any more. */
    public static void resetOrderState(BatchOrderTransaction page) {
        page.orderPending = false;
        page.confirmButton = null;
    }

    public static void setStockInfo(BatchOrderTransaction page, StockInfo info) {
        page.stockInfo = info;
    }

    /** Shows the number of orders and the total amount of the batch. */
    public static void refreshOrderViews(BatchOrderTransaction page) {
        int count = Integer.parseInt(COUNTS[page.countIndex]);
        page.countView.setText(COUNTS[page.countIndex] + "笔");
        long amount;
        try {
            amount = Long.parseLong(page.amountInput.getText().toString());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        page.totalView.setText(amount > 0 ? Long.toString(amount * count) : "");
    }

    /** A message about the input (BatchOrderResultHandler). */
    public static void showResult(BatchOrderTransaction page, int code, String text) {
        page.showMsgDialog(code == REPLY_ACCEPTED ? MSG_TYPE_NOTICE : MSG_TYPE_ERROR, text, code == REPLY_ACCEPTED);
    }

    private void onCodeChanged(String code) {
        if (code.length() == 6 && !code.equals(currentCode)) {
            currentCode = code;
            clear(false);
            request0(sale ? 2604 : 2682, 1804, "ctrlcount=1\r\nctrlid_0=2102\r\nctrlvalue_0=" + code);
        } else if (code.length() < 6 && currentCode != null) {
            currentCode = null;
            clear(false);
        }
    }

    /** Empties the form: the stock's data, price and amount; with all the code too. */
    public void clear(boolean all) {
        if (all) {
            currentCode = null;
            stockCodeInput.setText("");
        }
        stockInfo = null;
        nameView.setText("");
        priceInput.setText("");
        amountInput.setText("");
        maxView.setText("");
    }

    // ---- requests and replies ----

    @Override
    protected Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WHAT_CODE && msg.obj instanceof String) {
                    clear(true);
                    stockCodeInput.setText((String) msg.obj);
                } else if (msg.what == WHAT_TABLE && msg.obj instanceof FundResponse) {
                    showHoldings((FundResponse) msg.obj);
                }
            }
        };
    }

    private void showHoldings(FundResponse reply) {
        BaseListModel columns = new BaseListModel(this);
        columns.ids = HOLDING_IDS;
        columns.names = HOLDING_NAMES;
        fillModel(columns, reply);
        header.setModel(columns);
        header.setValues(HOLDING_NAMES, HOLDING_IDS);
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
        setStockInfo(this, new StockInfo(name, currentCode));
        String price = ctrl.getCtrlContent(3616);
        if (price != null && priceInput.getText().length() == 0) {
            priceInput.setText(price);
        }
        String max = ctrl.getCtrlContent(2130);
        if (max != null) {
            maxView.setText((sale ? "最多可卖" : "最多可买") + max + "股");
        }
    }

    @Override
    protected void handleText(MessageResponse reply) {
        if (reply.getCount() == REPLY_CONFIRM && orderPending) {
            showConfirmDialog();
        } else {
            orderPending = false;
            orderButton.setClickable(true);
            if (reply.getCount() == REPLY_ACCEPTED) {
                clear(true);
            }
            showResult(this, reply.getCount(), reply.getUrl());
        }
    }

    private void showConfirmDialog() {
        int count = sentCount;
        long amount = sentAmount;
        String[] names = {"操作", "证券", "委托价格", "单笔数量", "委托笔数", "委托总量"};
        String[] values = {sale ? "批量卖出" : "批量买入", sentStock,
            sentPrice, amount + "股", count + "笔", (amount * count) + "股"};
        BatchOrderWeituoDialogView body = (BatchOrderWeituoDialogView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_batch_order_weituo_dialog, null);
        body.setData(names, values);
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.plxd_confirm_title),
                body, getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        confirmButton = (Button) dialog.findViewById(R.id.ok_btn);
        confirmButton.setOnClickListener(new BatchOrderConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new BatchOrderDialogCancelClickListener(this, dialog));
        dialog.setOnDismissListener(new BatchOrderConfirmDismissListener(this));
        dialog.show();
    }

    /** The number of orders was chosen in the popup. */
    @Override
    public void onHexinSpinnerItemClick(android.widget.AdapterView<?> parent, LinearLayout row, int position, long id,
            int selectedIndex) {
        countIndex = position;
        refreshOrderViews(this);
        if (countPopup != null) {
            countPopup.dismiss();
        }
    }

    /** A tap on a holding fills its code. */
    @Override
    public void notifyItemClick(int position) {
        String code = getValueById(position, 2102);
        if (code != null) {
            clear(true);
            stockCodeInput.setText(code);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == countView) {
            popupView = (HexinSpinnerExpandViewWeiTuo) LayoutInflater.from(getContext())
                    .inflate(R.layout.component_weituo_spinner_expand_list, null);
            popupView.setAdapter(getContext(), COUNTS, countIndex, this);
            countPopup = new PopupWindow(popupView, countView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            countPopup.setOnDismissListener(new BatchOrderCountPopupDismissListener(this));
            countPopup.showAsDropDown(countView);
        } else if (v == orderButton) {
            if (keyboard != null) {
                keyboard.hideKeyboard();
            }
            if (stockInfo == null) {
                Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.notice),
                        "未取得股票信息，是否重新查询？", getResources().getString(R.string.button_cancel),
                        getResources().getString(R.string.button_ok));
                dialog.findViewById(R.id.ok_btn).setOnClickListener(new BatchOrderStockQueryClickListener(this, dialog));
                dialog.findViewById(R.id.cancel_btn).setOnClickListener(new BatchOrderDialogCancelClickListener(this, dialog));
                dialog.show();
                return;
            }
            String error = checkInput();
            if (error != null) {
                showAlter(error);
                return;
            }
            sentStock = stockCodeInput.getText() + " " + nameView.getText();
            sentPrice = priceInput.getText().toString();
            sentAmount = Long.parseLong(amountInput.getText().toString());
            sentCount = Integer.parseInt(COUNTS[countIndex]);
            orderPending = true;
            orderButton.setClickable(false);
            request0(sale ? 2618 : 2617, sale ? BATCH_ORDER_SALE_PAGEID : BATCH_ORDER_BUY_PAGEID,
                    "ctrlcount=4\r\nctrlid_0=2102\r\nctrlvalue_0=" + stockCodeInput.getText()
                    + "\r\nctrlid_1=2127\r\nctrlvalue_1=" + priceInput.getText()
                    + "\r\nctrlid_2=2126\r\nctrlvalue_2=" + amountInput.getText()
                    + "\r\nctrlid_3=36660\r\nctrlvalue_3=" + COUNTS[countIndex]);
        }
    }

    /** The reason the batch can't be sent, or null. */
    String checkInput() {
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
        if (!sale && amount % 100 != 0) {
            return getResources().getString(R.string.weituo_amount_lot);
        }
        return null;
    }

    @Override
    public void onRemove() {
        if (keyboard != null) {
            keyboard.release();
            keyboard = null;
        }
        super.onRemove();
    }
}
