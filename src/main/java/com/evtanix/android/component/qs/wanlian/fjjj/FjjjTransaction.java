package com.evtanix.android.component.qs.wanlian.fjjj;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ConfirmClickListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FjjjTransactionDismissListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.DismissClickListener;
import com.evtanix.optimize.FocusDismissClickListener;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.LoginStateRequest;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PriceChangeRequester;
import com.evtanix.optimize.PriceTextWatcher;
import com.evtanix.optimize.PriceTypeDialogRunnable;
import com.evtanix.optimize.PriceTypeSelectListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ResultHolder;
import com.evtanix.optimize.RuntimeItemView;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ScrollListener;
import com.evtanix.optimize.StatDismissClickListener;
import com.evtanix.optimize.StockCheckClickListener;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.TextChangeWatcher;
import com.evtanix.optimize.TransactionActionListener;
import com.evtanix.optimize.TransactionCancelListener;
import com.evtanix.optimize.TransactionDismissListener;
import com.evtanix.optimize.TransactionEventHandler;
import com.evtanix.optimize.TransactionHandler;
import com.evtanix.optimize.TransactionTotalWatcher;
import com.evtanix.optimize.ViewsController;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Buying or selling a graded fund on the exchange (分级基金买入 3932 / 卖出 3933), the form shown
 * above the holdings (FjjjRelativeWithCCList). A 6-digit code is looked up (2617|2618/1835: 2103
 * name, 2127 price, 36614 "\nunits\nunit" the most that can be bought or sold, 36615 the market
 * "1" Shanghai "2" Shenzhen); the order (2617/1820 buy, 2618/1821 sell: 2102, 2127, 2126, 2109
 * the price type when it is a market order) is checked by the server (3016 shows it to confirm;
 * the confirmation is 2617/1820 "reqctrl=2001" or 2618/1821 "reqctrl=4626") and answered 3004
 * when placed.
 */
public class FjjjTransaction extends LinearLayout implements RuntimeItemView, DataReceiver, ComponentLifecycle,
        View.OnClickListener {

    public static final int TRADE_BUY = 3932;
    public static final int TRADE_SELL = 3933;
    private static final String[] MARKET1_TYPES = {"最优五档即时成交剩余撤销", "最优五档即时成交剩余转限价"};
    private static final String[] MARKET2_TYPES = {"对手方最优价格", "本方最优价格", "即时成交剩余撤销", "最优五档即时成交剩余撤销", "全额成交或撤销"};
    private static final String[] MARKET4_TYPES = {"对手方最优价格", "本方最优价格"};
    private static final String[] MARKET5_TYPES = {"最优五档即时成交剩余撤销"};

    public EditText stockCodeInput;
    public EditText priceEdit;
    /** The same field as {@link #priceEdit}. */
    public EditText priceInput;
    public EditText amountInput;
    public Button commitButton;
    public CheckBox marketPriceCheckBox;
    public ScrollView scrollView;
    public String priceTypeName;
    /** The order waiting for the user's confirmation, or null. */
    public String pendingOrder;
    public final TransactionHandler uiHandler = new TransactionHandler(this);

    private TextView nameView;
    private TextView availableView;
    private TextView totalView;
    private TextView priceTypeView;
    private InputFieldManager inputHelper;
    private PriceChangeRequester priceChangeRequester;
    private final PriceTypeSelectListener priceTypeListener = new PriceTypeSelectListener(this, 0);
    private int tradeType = TRADE_BUY;
    private String marketType;
    private int priceTypeIndex;
    private String priceTypeCode;
    private String availableCount;
    private String availableUnit = "份";
    private String textBeforeChange;
    private boolean clearAll = true;
    private ViewsController controller;

    public FjjjTransaction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stockCodeInput = (EditText) findViewById(R.id.fjjj_code);
        priceEdit = (EditText) findViewById(R.id.fjjj_price);
        priceInput = priceEdit;
        amountInput = (EditText) findViewById(R.id.fjjj_amount);
        commitButton = (Button) findViewById(R.id.fjjj_commit);
        marketPriceCheckBox = (CheckBox) findViewById(R.id.fjjj_market_price);
        scrollView = (ScrollView) findViewById(R.id.fjjj_scroll);
        nameView = (TextView) findViewById(R.id.fjjj_name);
        availableView = (TextView) findViewById(R.id.fjjj_available);
        totalView = (TextView) findViewById(R.id.fjjj_total);
        priceTypeView = (TextView) findViewById(R.id.fjjj_price_type);
        priceEdit.addTextChangedListener(new PriceTextWatcher(this));
        priceEdit.addTextChangedListener(new TextChangeWatcher(this));
        amountInput.addTextChangedListener(new TransactionTotalWatcher(this));
        commitButton.setOnClickListener(this);
        priceTypeView.setOnClickListener(this);
        marketPriceCheckBox.setOnClickListener(this);
        stockCodeInput.addTextChangedListener(new CodeWatcher());
        inputHelper = new InputFieldManager(getContext());
        inputHelper.addEntry(new InputEntry(stockCodeInput, 0));
        inputHelper.addEntry(new InputEntry(priceEdit, 1));
        inputHelper.addEntry(new InputEntry(amountInput, 2));
        inputHelper.setEventListener(new TransactionEventHandler(this));
        inputHelper.setKeyboardListener(new ScrollListener(this));
    }

    /** Watches the code: a full code (6 digits) is looked up. */
    private final class CodeWatcher implements android.text.TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            if (s.length() == 6) {
                onStockCodeSet(FjjjTransaction.this, s.toString());
            } else if (clearAll) {
                clear(false);
            }
        }
    }

    public int getInstanceId() {
        int id = -1;
        try {
            id = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return id;
    }

    private int frame() {
        return tradeType == TRADE_BUY ? 2617 : 2618;
    }

    @Override
    public void request() {
        new LoginStateRequest(this).request();
    }

    @Override
    public void receive(Response response) {
        Message msg = null;
        if (response instanceof CtrlDataReply) {
            msg = uiHandler.obtainMessage(TransactionHandler.GET_PRICE, response);
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == 3016) {
                msg = uiHandler.obtainMessage(2, text);
            } else if (text.getCount() == 3000) {
                msg = uiHandler.obtainMessage(TransactionHandler.TRANSACTION_TIP_TO_LOGIN);
            } else {
                msg = uiHandler.obtainMessage(11, text);
            }
        }
        if (msg != null) {
            uiHandler.sendMessage(msg);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == commitButton) {
            if (stockCodeInput.getText().length() < 6) {
                Dialog dialog = DialogFactory.createDialog(getContext(), "提示", "请输入正确的基金代码", "确定");
                dialog.findViewById(R.id.ok_btn).setOnClickListener(new StockCheckClickListener(this, dialog));
                dialog.show();
                return;
            }
            String message = checkInput();
            if (message != null) {
                Dialog dialog = DialogFactory.createDialog(getContext(), "提示", message, "确定");
                dialog.findViewById(R.id.ok_btn).setOnClickListener(new FocusDismissClickListener(this,
                        priceEdit.getText().length() == 0 && !marketPriceCheckBox.isChecked() ? 1 : 2, dialog));
                dialog.show();
                return;
            }
            String text = (tradeType == TRADE_BUY ? "买入" : "卖出") + "确认\n基金代码：" + stockCodeInput.getText()
                    + "\n基金名称：" + nameView.getText() + "\n委托价格："
                    + (marketPriceCheckBox.isChecked() ? priceTypeName : priceEdit.getText().toString())
                    + "\n委托数量：" + amountInput.getText() + "\n是否提交委托？";
            Dialog dialog = DialogFactory.createDialog(getContext(), "委托确认", text, "取消", "确定");
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new TransactionActionListener(this, 0, dialog));
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new TransactionCancelListener(this, dialog));
            dialog.show();
        } else if (v == priceTypeView) {
            post(new PriceTypeDialogRunnable(this));
        } else if (v == marketPriceCheckBox) {
            boolean market = marketPriceCheckBox.isChecked();
            priceEdit.setEnabled(!market);
            priceTypeView.setVisibility(market ? VISIBLE : GONE);
            if (market && priceTypeName == null) {
                post(new PriceTypeDialogRunnable(this));
            }
        }
    }

    /** The reason the order can't go yet, or null. */
    private String checkInput() {
        if (marketPriceCheckBox.isChecked() && priceTypeCode == null) {
            return "请选择委托价格类型";
        }
        if (!marketPriceCheckBox.isChecked()) {
            try {
                if (Double.parseDouble(priceEdit.getText().toString()) <= 0) {
                    return "请输入正确的委托价格";
                }
            } catch (NumberFormatException e) {
                return "请输入正确的委托价格";
            }
        }
        long amount;
        try {
            amount = Long.parseLong(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return "请输入正确的委托数量";
        }
        if (tradeType == TRADE_BUY && amount % 100 != 0) {
            return "买入数量必须为100的整数倍";
        }
        return null;
    }

    /** Shows the order the server checked, to confirm it. */
    public void showStockNotice(MessageResponse notice) {
        pendingOrder = notice.getUrl();
        Dialog dialog = DialogFactory.createDialog(getContext(), notice.getName(), notice.getUrl(), "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.setOnDismissListener(new TransactionDismissListener(this));
        dialog.show();
    }

    /** The form is sent: the button is free again. */
    public void resetAfterCommit() {
        commitButton.setClickable(true);
    }

    /** Empties the form; with all, the code too. */
    public void clear(boolean all) {
        if (all) {
            stockCodeInput.setText("");
        }
        nameView.setText("");
        priceEdit.setText("");
        amountInput.setText("");
        availableView.setVisibility(INVISIBLE);
        totalView.setVisibility(INVISIBLE);
    }

    public void handleOnImeActionEvent(int actionId, View v) {
        if (v == stockCodeInput) {
            priceEdit.requestFocus();
        } else if (v == priceEdit) {
            amountInput.requestFocus();
        } else {
            inputHelper.hideKeyboard();
        }
    }

    private void showPrice(CtrlDataReply reply) {
        String name = reply.getCtrlValue(2103);
        if (name != null) {
            nameView.setText(name);
        }
        String price = reply.getCtrlValue(2127);
        if (price != null && priceEdit.getText().length() == 0) {
            priceEdit.setText(price);
        }
        String market = reply.getCtrlValue(36615);
        if (market != null) {
            if (marketType != null && !market.equals(marketType)) {
                priceTypeCode = null;
                priceTypeName = null;
                priceTypeIndex = 0;
                priceTypeView.setText("");
            }
            marketType = market;
        }
        String available = reply.getCtrlValue(36614);
        if (available != null) {
            String[] parts = available.split("\n");
            availableCount = parts.length > 1 ? parts[1] : available;
            availableUnit = parts.length > 2 ? parts[2] : "份";
            availableView.setText((tradeType == TRADE_BUY ? "可买" : "可卖") + availableCount + availableUnit);
            availableView.setVisibility(VISIBLE);
        }
    }

    // RuntimeItemView

    @Override
    public void setViewsController(ViewsController controller) {
        this.controller = controller;
        controller.onInit();
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param == null) {
            return;
        }
        if (param.getValueType() == 5 && param.getValue() instanceof Integer) {
            tradeType = (Integer) param.getValue();
            commitButton.setText(tradeType == TRADE_BUY ? "买入" : "卖出");
        } else if (param.getValueType() == 6 && param.getValue() != null) {
            stockCodeInput.setText(param.getValue().toString());
        }
    }

    @Override
    public void onClickItem(TableData tableData, int position) {
        String code = tableData.getValue(position, 2102);
        if (code != null) {
            stockCodeInput.setText(code);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    // ComponentLifecycle

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        request();
        if (controller != null) {
            controller.onShow();
        }
    }

    @Override
    public void onBackground() {
        inputHelper.onBackPressed();
    }

    @Override
    public void onRemove() {
        RequestRegistry.removeInstance(this);
        uiHandler.removeCallbacksAndMessages(null);
        inputHelper.release();
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    // accessors of the helpers

    public static String getAvailableCount(FjjjTransaction t) {
        return t.availableCount;
    }

    public static void setAvailableCount(FjjjTransaction t, String count) {
        t.availableCount = count;
    }

    public static String getAvailableUnit(FjjjTransaction t) {
        return t.availableUnit;
    }

    public static void setAvailableUnit(FjjjTransaction t, String unit) {
        t.availableUnit = unit;
    }

    public static TextView getAvailableView(FjjjTransaction t) {
        return t.availableView;
    }

    public static TextView getTotalView(FjjjTransaction t) {
        return t.totalView;
    }

    public static TextView getPriceTypeView(FjjjTransaction t) {
        return t.priceTypeView;
    }

    /** A format with as many decimals as the price has (at least 2). */
    public static DecimalFormat getDecimalFormat(FjjjTransaction t, String price) {
        int dot = price.indexOf('.');
        int decimals = Math.max(2, dot < 0 ? 0 : price.length() - dot - 1);
        StringBuilder pattern = new StringBuilder("0.");
        for (int i = 0; i < decimals; i++) {
            pattern.append('0');
        }
        return new DecimalFormat(pattern.toString());
    }

    public static DecimalFormat getPriceFormat(FjjjTransaction t, String price) {
        return getDecimalFormat(t, price);
    }

    public static InputFieldManager getInputHelper(FjjjTransaction t) {
        return t.inputHelper;
    }

    public static String getMarketType(FjjjTransaction t) {
        return t.marketType;
    }

    public static String[] getMarket1PriceTypes(FjjjTransaction t) {
        return MARKET1_TYPES;
    }

    public static String[] getMarket2PriceTypes(FjjjTransaction t) {
        return MARKET2_TYPES;
    }

    public static String[] getMarket4PriceTypes(FjjjTransaction t) {
        return MARKET4_TYPES;
    }

    public static String[] getMarket5PriceTypes(FjjjTransaction t) {
        return MARKET5_TYPES;
    }

    private static Vector<String> codes(String... codes) {
        Vector<String> v = new Vector<String>();
        for (String c : codes) {
            v.add(c);
        }
        return v;
    }

    public static Vector<String> getMarket1PriceCodes(FjjjTransaction t) {
        return codes("a", "b");
    }

    public static Vector<String> getMarket2PriceCodes(FjjjTransaction t) {
        return codes("c", "d", "e", "f", "g");
    }

    public static Vector<String> getMarket4PriceCodes(FjjjTransaction t) {
        return codes("c", "d");
    }

    public static Vector<String> getMarket5PriceCodes(FjjjTransaction t) {
        return codes("a");
    }

    /** The frame of the graded-fund pages' requests that the dismiss refresh is for. */
    public static int getPageId() {
        return 2617;
    }

    public static PriceChangeRequester getPriceChangeRequester(FjjjTransaction t) {
        return t.priceChangeRequester;
    }

    public static void setPriceChangeRequester(FjjjTransaction t, PriceChangeRequester requester) {
        t.priceChangeRequester = requester;
    }

    public static int getPriceTypeIndex(FjjjTransaction t) {
        return t.priceTypeIndex;
    }

    public static void setPriceTypeIndex(FjjjTransaction t, int index) {
        t.priceTypeIndex = index;
    }

    public static PriceTypeSelectListener getPriceTypeListener(FjjjTransaction t) {
        return t.priceTypeListener;
    }

    public static void setPriceTypeCode(FjjjTransaction t, String code) {
        t.priceTypeCode = code;
    }

    /** How far the form scrolls for the keyboard: the height the amount field sits below the top. */
    public static int getScrollOffset(FjjjTransaction t) {
        return t.amountInput.getTop();
    }

    public static int getTradeType(FjjjTransaction t) {
        return t.tradeType;
    }

    public static void setTextBeforeChange(FjjjTransaction t, String text) {
        t.textBeforeChange = text;
    }

    public static void setClearAll(FjjjTransaction t, boolean all) {
        t.clearAll = all;
    }

    public static void handlePriceReply(FjjjTransaction t, CtrlDataReply reply) {
        t.showPrice(reply);
    }

    /** The login check's answer: a refusal is shown. */
    public static void handleAccountReply(FjjjTransaction t, MessageResponse reply) {
        showResult(t, result(t, reply.getCount(), reply.getUrl()));
    }

    private static ResultHolder result(FjjjTransaction t, int code, String message) {
        ResultHolder r = new ResultHolder(t);
        ResultHolder.setCode(r, code);
        ResultHolder.setMessage(r, message);
        return r;
    }

    /** A buy the server placed by itself (e.g. at the market price): shown like a result. */
    public static void handleAutoBuy(FjjjTransaction t, ResultHolder r) {
        showResult(t, r);
    }

    /** The server's answer to an order: shown; the holdings are asked for again when it closes. */
    public static void handleTransactionBack(FjjjTransaction t, Object reply) {
        MessageResponse text = (MessageResponse) reply;
        Dialog dialog = DialogFactory.createDialog(t.getContext(), text.getName(), text.getUrl(), "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new StatDismissClickListener(t, dialog));
        dialog.setOnDismissListener(new FjjjTransactionDismissListener(t));
        dialog.show();
        if (text.getCount() == 3004) {
            t.clear(true);
            if (t.controller != null) {
                t.controller.onInit();
            }
        }
    }

    public static void showResult(FjjjTransaction t, ResultHolder r) {
        Dialog dialog = DialogFactory.createDialog(t.getContext(), "提示", ResultHolder.getMessage(r), "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new DismissClickListener(t, dialog));
        dialog.show();
    }

    public static void onStockCodeSet(FjjjTransaction t, String code) {
        RequestDispatcher.sendRequestDefault(t.frame(), 1835, t.getInstanceId(),
                "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
    }

    /** The code field is about to be typed in: the last fund's fields go. */
    public static void prepareStockCodeInput(FjjjTransaction t) {
        t.clear(true);
    }

    /** The code field takes the keyboard. */
    public static void startStockCodeInput(FjjjTransaction t) {
        t.inputHelper.showKeyboardFor(t.stockCodeInput);
    }

    /** Sends the order for the server's check. */
    public static void submitTransaction(FjjjTransaction t) {
        t.commitButton.setClickable(false);
        StringBuilder text = new StringBuilder("ctrlcount=").append(t.marketPriceCheckBox.isChecked() ? 4 : 3)
                .append("\nctrlid_0=2102\nctrlvalue_0=").append(t.stockCodeInput.getText())
                .append("\nctrlid_1=2127\nctrlvalue_1=").append(t.marketPriceCheckBox.isChecked() ? "" : t.priceEdit.getText())
                .append("\nctrlid_2=2126\nctrlvalue_2=").append(t.amountInput.getText());
        if (t.marketPriceCheckBox.isChecked()) {
            text.append("\nctrlid_3=2109\nctrlvalue_3=").append(t.priceTypeCode);
        }
        RequestDispatcher.sendRequestDefault(t.frame(), t.tradeType == TRADE_BUY ? 1820 : 1821, t.getInstanceId(),
                text.toString());
    }

    /** Dragging in a field: nothing to do but keep the keyboard. */
    public static void handleDrag(FjjjTransaction t, int action, View v, int[] info) {
        t.inputHelper.showKeyboardFor(v);
    }

    public static void handleEditClick(FjjjTransaction t, View v) {
        t.inputHelper.showKeyboardFor(v);
    }

    public static void handleFocusChange(FjjjTransaction t, View v, boolean hasFocus) {
        if (hasFocus) {
            t.inputHelper.showKeyboardFor(v);
        }
    }

    /** Back hides the keyboard first. */
    public static boolean handleKey(FjjjTransaction t, View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && t.inputHelper.hideKeyboard();
    }
}
