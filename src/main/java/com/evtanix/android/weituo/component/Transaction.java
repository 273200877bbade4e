package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.KeyboardListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A-share order page: 买入 (frame 2682, layout page_weituo_buy_stock) or 卖出 (frame 2604,
 * page_weituo_sale_stock); the root's tag "sale" makes it the sell page. The holdings are listed
 * below the form; a tap on one fills its code.
 * <ul>
 * <li>A 6-digit code asks (frame, 1804) "ctrl 2102 = code" for the stock: a ctrl reply with 2103
 * name, 3616 price, 69/70 the price limits and 2130 the most that can be bought or sold.</li>
 * <li>The price is typed on the price keypad (PriceKeyboard).</li>
 * <li>The order is checked (code, price, amount, buy in lots of 100), confirmed, and sent to
 * (frame, 1805) with ctrls 2102 code, 2127 price, 2126 amount; the answer 3004 says it was
 * accepted (the form clears and the holdings reload), any other text why not.</li>
 * </ul>
 */
public class Transaction extends WeituoTablePage implements View.OnClickListener, KeyboardListener {

    public static final int FRAME_BUY = 2682;
    public static final int FRAME_SALE = 2604;
    public static final int PAGE_STOCK = 1804;
    public static final int PAGE_ORDER = 1805;
    public static final int PAGE_HOLDINGS = 1808;

    public static final int CTRL_CODE = 2102;
    public static final int CTRL_NAME = 2103;
    public static final int CTRL_PRICE = 2127;
    public static final int CTRL_AMOUNT = 2126;
    public static final int CTRL_NOW = 3616;
    public static final int CTRL_LIMIT_UP = 69;
    public static final int CTRL_LIMIT_DOWN = 70;
    public static final int CTRL_MAX_AMOUNT = 2130;

    /** The answer of an accepted order. */
    public static final int REPLY_ACCEPTED = 3004;

    private boolean sale;
    private EditText codeEdit;
    private TextView nameView;
    private EditText priceEdit;
    private TextView limitView;
    private EditText amountEdit;
    private TextView maxAmountView;
    private Button submitButton;
    private PriceKeyboard priceKeyboard;
    /** The code whose stock data is shown (or asked for). */
    private String currentCode;

    public Transaction(Context context) {
        super(context);
    }

    public Transaction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSale() {
        return sale;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        sale = "sale".equals(getTag());
        FRAME_ID = sale ? FRAME_SALE : FRAME_BUY;
        PAGE_ID = PAGE_HOLDINGS;
        codeEdit = (EditText) findViewById(R.id.stockcode_et);
        nameView = (TextView) findViewById(R.id.stockname_tv);
        priceEdit = (EditText) findViewById(R.id.price_et);
        limitView = (TextView) findViewById(R.id.price_limit_tv);
        amountEdit = (EditText) findViewById(R.id.amount_et);
        maxAmountView = (TextView) findViewById(R.id.max_amount_tv);
        submitButton = (Button) findViewById(R.id.btn_transaction);
        submitButton.setText(sale ? R.string.weituo_sale : R.string.weituo_buy);
        submitButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(new TextWatcher() {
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
        priceKeyboard = (PriceKeyboard) findViewById(R.id.price_keyboard);
        priceKeyboard.setBindView(priceEdit);
        priceKeyboard.setkeyboardListener(this);
        priceKeyboard.hideSoftKeyboard();

        model = new BaseListModel(this);
        simpleListAdapter = new SimpleListAdapter(this);
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        listview.setAdapter(simpleListAdapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(this);
        listview.setDragableListViewTouchListener(this);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        header.setSortable(false);
        header.setMhandler(uiHandler);
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(sale ? R.string.weituo_sale_title : R.string.weituo_buy_title));
        return state;
    }

    /** Loads the holdings (or opens the trading login when no account is logged in). */
    @Override
    public void request() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null && !userInfo.isLoggedIn()) {
            RequestPacket packet = new RequestPacket(0, 2602);
            packet.setNeedLogin(false);
            RequestDispatcher.submitTask(packet);
            return;
        }
        super.request();
    }

    @Override
    public void onBackground() {
        priceKeyboard.hideSoftKeyboard();
    }

    /** A stock handed over by the opening page (type 1 or 21 parameter) fills the code. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            String code = ((StockInfo) param.getValue()).stockCode;
            if (!TextUtils.isEmpty(code)) {
                clear(true);
                codeEdit.setText(code);
            }
        }
    }

    private void onCodeChanged(String code) {
        if (code.length() == 6 && !code.equals(currentCode)) {
            currentCode = code;
            clear(false);
            request0(PAGE_STOCK, "ctrlcount=1\r\nctrlid_0=" + CTRL_CODE + "\r\nctrlvalue_0=" + code);
        } else if (code.length() < 6 && currentCode != null) {
            currentCode = null;
            clear(false);
        }
    }

    /**
     * Empties the form: the stock's data, price and amount; with all the code too.
     */
    public void clear(boolean all) {
        if (all) {
            currentCode = null;
            codeEdit.setText("");
        }
        nameView.setText("");
        priceEdit.setText("");
        limitView.setText("");
        amountEdit.setText("");
        maxAmountView.setText("");
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply ctrl) {
        String name = ctrl.getCtrlContent(CTRL_NAME);
        if (name == null) {
            return;
        }
        nameView.setText(name);
        String now = ctrl.getCtrlContent(CTRL_NOW);
        if (now != null && priceEdit.getText().length() == 0) {
            priceEdit.setText(now);
        }
        String up = ctrl.getCtrlContent(CTRL_LIMIT_UP);
        String down = ctrl.getCtrlContent(CTRL_LIMIT_DOWN);
        if (up != null && down != null) {
            limitView.setText(getResources().getString(R.string.weituo_price_limit, up, down));
        }
        String max = ctrl.getCtrlContent(CTRL_MAX_AMOUNT);
        if (max != null) {
            maxAmountView.setText(getResources().getString(
                    sale ? R.string.weituo_max_sale : R.string.weituo_max_buy, max));
        }
    }

    @Override
    public void handleTextDataReply(MessageResponse reply) {
        if (reply.getCount() == REPLY_ACCEPTED) {
            clear(true);
            showMsgDialog(MSG_TYPE_NOTICE, reply.getUrl(), true);
        } else {
            showMsgDialog(MSG_TYPE_ERROR, reply.getUrl(), false);
        }
    }

    /** A tap on a holding fills its code. */
    @Override
    public void notifyItemClick(int position) {
        String code = getValueById(position, CTRL_CODE);
        if (!TextUtils.isEmpty(code)) {
            clear(true);
            codeEdit.setText(code);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            priceKeyboard.hideSoftKeyboard();
            String error = checkInput();
            if (error != null) {
                showAlter(error);
            } else {
                showConfirmDialog();
            }
        }
    }

    /** The reason the order can't be sent, or null when it can. */
    String checkInput() {
        String code = codeEdit.getText().toString().trim();
        String price = priceEdit.getText().toString().trim();
        String amount = amountEdit.getText().toString().trim();
        if (code.length() == 0) {
            return getResources().getString(R.string.weituo_code_empty);
        }
        if (code.length() != 6) {
            return getResources().getString(R.string.weituo_code_error);
        }
        if (price.length() == 0) {
            return getResources().getString(R.string.weituo_price_empty);
        }
        double priceValue;
        try {
            priceValue = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return getResources().getString(R.string.weituo_price_error);
        }
        if (priceValue <= 0) {
            return getResources().getString(R.string.weituo_price_error);
        }
        if (amount.length() == 0) {
            return getResources().getString(R.string.weituo_amount_empty);
        }
        long amountValue;
        try {
            amountValue = Long.parseLong(amount);
        } catch (NumberFormatException e) {
            return getResources().getString(R.string.weituo_amount_error);
        }
        if (amountValue <= 0) {
            return getResources().getString(R.string.weituo_amount_error);
        }
        if (!sale && amountValue % 100 != 0) {
            return getResources().getString(R.string.weituo_amount_lot);
        }
        return null;
    }

    private void showConfirmDialog() {
        final String code = codeEdit.getText().toString().trim();
        final String price = priceEdit.getText().toString().trim();
        final String amount = amountEdit.getText().toString().trim();
        String message = getResources().getString(R.string.weituo_order_confirm,
                getResources().getString(sale ? R.string.weituo_sale : R.string.weituo_buy),
                code, nameView.getText(), price, amount);
        final Dialog dialog = DialogFactory.createDialog(getContext(),
                getResources().getString(R.string.weituo_order_confirm_title), message,
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendOrder(code, price, amount);
            }
        });
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void sendOrder(String code, String price, String amount) {
        request0(PAGE_ORDER, "ctrlcount=3\r\nctrlid_0=" + CTRL_CODE + "\r\nctrlvalue_0=" + code
                + "\r\nctrlid_1=" + CTRL_PRICE + "\r\nctrlvalue_1=" + price
                + "\r\nctrlid_2=" + CTRL_AMOUNT + "\r\nctrlvalue_2=" + amount);
    }

    // KeyboardListener of the price keypad
    @Override
    public void onPriceTypeChanged(int type) {
    }

    @Override
    public void onKeyboardShow() {
    }
}
