package com.evtanix.android.weituo.component.ggqq;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.component.StockWDMMView;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.StockOptionConfirmCancelClickListener;
import com.evtanix.optimize.FocusClickListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.IndexBarUpdateTask;
import com.evtanix.optimize.KeyValuePair;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OrderCheckRequester;
import com.evtanix.optimize.StockOptionPriceInputWatcher;
import com.evtanix.optimize.PriceQuoteRequester;
import com.evtanix.optimize.PriceRequester;
import com.evtanix.optimize.PriceTypeDialogTask;
import com.evtanix.optimize.QqhyPopupWindow;
import com.evtanix.optimize.QqhyPopupWindowItemClickListener;
import com.evtanix.optimize.StockOptionRefreshClickListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ResultDialogClickListener;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ScrollToTopTask;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.OptionContractInfo;
import com.evtanix.optimize.StockNameRequester;
import com.evtanix.optimize.StockOptionConfirmSubmitClickListener;
import com.evtanix.optimize.StockOptionConfirmDismissListener;
import com.evtanix.optimize.StockOptionTransactionHandler;
import com.evtanix.optimize.TransactionPriceWatcher;
import com.evtanix.optimize.TransactionState;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Locale;

/**
 * The option order form (期权交易, frame 3616; a type 49 parameter gives the contract). The
 * contract is picked from the option chain (QqhyPopupWindow) or a position below; its underlying's
 * quote (4003), the contract's figures and its five-level quotes are shown.
 * <ul>
 * <li>Three kinds of order (TransactionState): 开仓 (买入开仓 bk / 卖出开仓 sk), 平仓 (买入平仓 bp /
 * 卖出平仓 sp), 备兑 (备兑平仓 bdp / 备兑开仓 bdk); the first button buys, the second sells.</li>
 * <li>The contracts each button can order are asked for (3616/{@link #getPageAvailable()}: 2102 contract, 3029
 * effect, 2127 price; ctrl 3886 "label\nquantity") when the contract, the kind or the price
 * changes. The quantity proposed is 1 to open, or what the position picked can close.</li>
 * <li>The price is a limit price (stepped by 0.0001) or one of the market's price types
 * (Shanghai 233 or Shenzhen).</li>
 * <li>An order is checked (the inputs, then the contract: 3616/22035), sent (3616/{@link #getPageOrder()}:
 * 2102, 3029, 2127, 2126, 2109 price type), and the server's confirmation (3014) confirmed by
 * sending the same page again with no text; the answer (3121 done) clears the form and reloads the
 * lists.</li>
 * </ul>
 */
public class StockOptionTransaction extends StockOptionPage implements View.OnClickListener,
        QqhyPopupWindowItemClickListener {

    public static final int FRAME = 3616;
    public static final int PAGE_ORDER = 22021;
    public static final int PAGE_AVAILABLE = 22020;
    public static final int PAGE_QUOTE = 22019;
    /** Shares of the underlying per contract. */
    public static final int UNIT = 10000;
    public static final int MODE_OPEN = 0;
    public static final int MODE_CLOSE = 1;
    public static final int MODE_COVERED = 2;
    static final String[] MODE_NAMES = {"开仓", "平仓", "备兑"};
    /** The effect of the buy and of the sell button, by kind of order. */
    static final String[][] EFFECTS = {{"bk", "sk"}, {"bp", "sp"}, {"bdp", "bdk"}};
    static final String[][] ACTION_NAMES = {{"买入开仓", "卖出开仓"}, {"买入平仓", "卖出平仓"}, {"备兑平仓", "备兑开仓"}};
    /** Position kinds (the counter's codes). */
    static final int POSITION_LONG = 0;
    static final int POSITION_SHORT = 1;
    static final int POSITION_COVERED = 2;
    private static final String[] SH_PRICE_TYPES = {"限价", "全额成交或撤销限价", "市价剩余转限价", "市价剩余撤销",
        "全额成交或撤销市价"};
    private static final String[] SH_PRICE_TYPE_CODES = {"0", "1", "2", "3", "4"};
    private static final String[] SZ_PRICE_TYPES = {"限价", "全额成交或撤销限价", "对手方最优", "本方最优",
        "即时成交剩余撤销", "最优五档剩余撤销", "全额成交或撤销市价"};
    private static final String[] SZ_PRICE_TYPE_CODES = {"0", "1", "5", "6", "7", "8", "9"};
    private static final double PRICE_STEP = 0.0001;

    /** True in the 开仓 kind. */
    public boolean isKaiCangState = true;
    private int mode = MODE_OPEN;
    /** The kind of the position the contract was picked from, -1 when it was not. */
    private int positionKind = -1;
    private StockInfo stock;
    /** A contract is shown and its replies are wanted. */
    private boolean active;
    private boolean refreshingFirst;
    private boolean refreshingSecond;
    private KeyValuePair underlying;
    private String[] priceTypes = SH_PRICE_TYPES;
    private String[] priceTypeCodes = SH_PRICE_TYPE_CODES;
    private int priceTypeIndex;
    private int selectedTab;
    /** How far the form was scrolled for the keyboard (StockOptionKeyboardScrollListener), undone when it closes. */
    private int scrollOffset;

    private final Handler handler = new StockOptionTransactionHandler(this);
    private StockNameRequester firstRequester;
    private PriceRequester secondRequester;
    private PriceQuoteRequester underlyingRequester;
    private OrderCheckRequester orderCheck;

    private TextView nameView;
    private TextView underlyingNameView;
    private TextView underlyingPriceView;
    private TextView underlyingChangeView;
    private StockOptionIndexBar indexBar;
    private StockWDMMView wdmm;
    private TextView[] modeViews;
    private View priceTypeButton;
    private TextView priceTypeText;
    private EditText priceEdit;
    private View priceAdd;
    private View priceSub;
    private EditText amountEdit;
    private TextView firstAvailable;
    private TextView secondAvailable;
    private TextView firstAction;
    private TextView secondAction;

    public StockOptionTransaction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        nameView = (TextView) findViewById(R.id.stock_option_contract_name);
        nameView.setOnClickListener(this);
        findViewById(R.id.stock_option_select_contract).setOnClickListener(this);
        underlyingNameView = (TextView) findViewById(R.id.stock_option_bd_name);
        underlyingPriceView = (TextView) findViewById(R.id.stock_option_bd_price);
        underlyingChangeView = (TextView) findViewById(R.id.stock_option_bd_change);
        indexBar = (StockOptionIndexBar) findViewById(R.id.stock_option_index_bar);
        indexBar.setRequester(this);
        wdmm = (StockWDMMView) findViewById(R.id.stock_option_wdmm);
        modeViews = new TextView[] {(TextView) findViewById(R.id.stock_option_mode_open),
            (TextView) findViewById(R.id.stock_option_mode_close), (TextView) findViewById(R.id.stock_option_mode_covered)};
        for (TextView v : modeViews) {
            v.setOnClickListener(this);
        }
        priceTypeButton = findViewById(R.id.stock_option_price_type);
        priceTypeButton.setOnClickListener(this);
        priceTypeText = (TextView) findViewById(R.id.stock_option_price_type_text);
        priceEdit = (EditText) findViewById(R.id.stock_option_price);
        priceEdit.addTextChangedListener(new StockOptionPriceInputWatcher(this));
        priceEdit.addTextChangedListener(new TransactionPriceWatcher(this));
        priceAdd = findViewById(R.id.stock_option_price_add);
        priceAdd.setOnClickListener(this);
        priceSub = findViewById(R.id.stock_option_price_sub);
        priceSub.setOnClickListener(this);
        amountEdit = (EditText) findViewById(R.id.stock_option_amount);
        firstAvailable = (TextView) findViewById(R.id.stock_option_available_first);
        secondAvailable = (TextView) findViewById(R.id.stock_option_available_second);
        findViewById(R.id.stock_option_refresh).setOnClickListener(new StockOptionRefreshClickListener(this));
        firstAction = (TextView) findViewById(R.id.stock_option_first_action);
        firstAction.setOnClickListener(this);
        secondAction = (TextView) findViewById(R.id.stock_option_second_action);
        secondAction.setOnClickListener(this);
        underlyingRequester = new PriceQuoteRequester(this);
        orderCheck = new OrderCheckRequester(this);
        applyState(MODE_OPEN);
    }

    // ---- the frame and pages ----

    /** The frame of the order requests. */
    public static int getFrame() {
        return FRAME;
    }

    /** The order page. */
    public static int getPageOrder() {
        return PAGE_ORDER;
    }

    /** The page of the quantities that can be ordered. */
    public static int getPageAvailable() {
        return PAGE_AVAILABLE;
    }

    /** The page of the quote requests (frame 4003). */
    public static int getPageQuote() {
        return PAGE_QUOTE;
    }

    public static String[] getShanghaiPriceTypes() {
        return SH_PRICE_TYPES;
    }

    public static String[] getShanghaiPriceTypeCodes() {
        return SH_PRICE_TYPE_CODES;
    }

    public static String[] getShenzhenPriceTypes() {
        return SZ_PRICE_TYPES;
    }

    public static String[] getShenzhenPriceTypeCodes() {
        return SZ_PRICE_TYPE_CODES;
    }

    // ---- the helpers' accessors ----

    public static StockNameRequester getFirstRequester(StockOptionTransaction t) {
        return t.firstRequester;
    }

    public static void setFirstRequester(StockOptionTransaction t, StockNameRequester requester) {
        t.firstRequester = requester;
    }

    public static PriceRequester getSecondRequester(StockOptionTransaction t) {
        return t.secondRequester;
    }

    public static void setSecondRequester(StockOptionTransaction t, PriceRequester requester) {
        t.secondRequester = requester;
    }

    public static PriceQuoteRequester getUnderlyingRequester(StockOptionTransaction t) {
        return t.underlyingRequester;
    }

    public static int getInstanceIdOf(StockOptionTransaction t) {
        return t.getInstanceId();
    }

    public static Handler getHandler(StockOptionTransaction t) {
        return t.handler;
    }

    public static StockInfo getStockInfo(StockOptionTransaction t) {
        return t.stock;
    }

    public static boolean isStockSelected(StockOptionTransaction t) {
        return t.stock != null;
    }

    /** Whether a contract is shown and its replies are wanted. */
    public static boolean isActive(StockOptionTransaction t) {
        return t.active;
    }

    public static void setActive(StockOptionTransaction t, boolean active) {
        t.active = active;
    }

    /** The contract's name. */
    public static TextView getNameView(StockOptionTransaction t) {
        return t.nameView;
    }

    public static TextView getUnderlyingNameView(StockOptionTransaction t) {
        return t.underlyingNameView;
    }

    public static TextView getUnderlyingPriceView(StockOptionTransaction t) {
        return t.underlyingPriceView;
    }

    public static TextView getUnderlyingChangeView(StockOptionTransaction t) {
        return t.underlyingChangeView;
    }

    /** The underlying (code, name), for the contract picker. */
    public static void setUnderlying(StockOptionTransaction t, KeyValuePair underlying) {
        t.underlying = underlying;
    }

    public static StockOptionIndexBar getIndexBar(StockOptionTransaction t) {
        return t.indexBar;
    }

    public static StockWDMMView getWdmm(StockOptionTransaction t) {
        return t.wdmm;
    }

    public static View getPriceTypeButton(StockOptionTransaction t) {
        return t.priceTypeButton;
    }

    public static TextView getPriceTypeText(StockOptionTransaction t) {
        return t.priceTypeText;
    }

    public static EditText getPriceEdit(StockOptionTransaction t) {
        return t.priceEdit;
    }

    public static View getPriceAddButton(StockOptionTransaction t) {
        return t.priceAdd;
    }

    public static View getPriceSubButton(StockOptionTransaction t) {
        return t.priceSub;
    }

    public static String[] getPriceTypes(StockOptionTransaction t) {
        return t.priceTypes;
    }

    public static void setPriceTypes(StockOptionTransaction t, String[] types) {
        t.priceTypes = types;
    }

    public static void setPriceTypeCodes(StockOptionTransaction t, String[] codes) {
        t.priceTypeCodes = codes;
    }

    public static int getPriceTypeIndex(StockOptionTransaction t) {
        return t.priceTypeIndex;
    }

    public static void setPriceTypeIndex(StockOptionTransaction t, int index) {
        t.priceTypeIndex = index;
    }

    /** The contracts to order. */
    public static EditText getAmountEdit(StockOptionTransaction t) {
        return t.amountEdit;
    }

    /** What the buy button can order. */
    public static TextView getFirstAvailable(StockOptionTransaction t) {
        return t.firstAvailable;
    }

    /** What the sell button can order. */
    public static TextView getSecondAvailable(StockOptionTransaction t) {
        return t.secondAvailable;
    }

    /** The buy quantity is being refreshed only (the contracts typed stay). */
    public static boolean isRefreshingFirst(StockOptionTransaction t) {
        return t.refreshingFirst;
    }

    public static void setRefreshingFirst(StockOptionTransaction t, boolean refreshing) {
        t.refreshingFirst = refreshing;
    }

    /** The sell quantity is being refreshed only. */
    public static boolean isRefreshingSecond(StockOptionTransaction t) {
        return t.refreshingSecond;
    }

    public static void setRefreshingSecond(StockOptionTransaction t, boolean refreshing) {
        t.refreshingSecond = refreshing;
    }

    /** The contract was not picked from a position (one contract is proposed). */
    public static boolean isNotFromPosition(StockOptionTransaction t) {
        return t.positionKind < 0;
    }

    /** Closing a short position: the buy quantity is proposed. */
    public static boolean isClosingShort(StockOptionTransaction t) {
        return t.mode == MODE_CLOSE && t.positionKind == POSITION_SHORT;
    }

    /** Closing a covered position: the buy quantity is proposed. */
    public static boolean isClosingCovered(StockOptionTransaction t) {
        return t.mode == MODE_COVERED && t.positionKind == POSITION_COVERED;
    }

    /** Closing a long position: the sell quantity is proposed. */
    public static boolean isClosingLong(StockOptionTransaction t) {
        return t.mode == MODE_CLOSE && t.positionKind == POSITION_LONG;
    }

    public static View getFirstActionType(StockOptionTransaction t) {
        return t.firstAction;
    }

    public static View getSecondActionType(StockOptionTransaction t) {
        return t.secondAction;
    }

    /** Sends the buy order. */
    public static void sendFirstOrder(StockOptionTransaction t) {
        t.sendOrder(EFFECTS[t.mode][0]);
    }

    public static void runFirstAction(StockOptionTransaction t) {
        sendFirstOrder(t);
    }

    /** Sends the sell order. */
    public static void sendSecondOrder(StockOptionTransaction t) {
        t.sendOrder(EFFECTS[t.mode][1]);
    }

    public static void runSecondAction(StockOptionTransaction t) {
        sendSecondOrder(t);
    }

    public static int getSelectedTab(StockOptionTransaction t) {
        return t.selectedTab;
    }

    public static void setSelectedTab(StockOptionTransaction t, int tab) {
        t.selectedTab = tab;
    }

    /** Marks the selected tab (持仓 0, 撤单 1). */
    public static void updateTabView(StockOptionTransaction t) {
        View root = t.getRootView();
        TextView chicang = (TextView) root.findViewById(R.id.view_chicang_click);
        TextView chedan = (TextView) root.findViewById(R.id.view_chedan_click);
        int selected = ResourceUtil.getColor(t.getContext(), R.color.new_blue);
        int other = ResourceUtil.getColor(t.getContext(), R.color.text_dark_color);
        if (chicang != null && chedan != null) {
            chicang.setTextColor(t.selectedTab == 0 ? selected : other);
            chedan.setTextColor(t.selectedTab == 1 ? selected : other);
        }
    }

    // ---- requests ----

    /** The 4003 request text of a code, null without one. */
    public static String getQuoteRequestText(StockOptionTransaction t, String code) {
        return code == null || code.length() == 0 ? null : "stockcode=" + code;
    }

    /** The request text of the quantity of an effect for the contract shown, null without a contract. */
    public static String getAvailableRequestText(StockOptionTransaction t, String effect) {
        if (t.stock == null || effect == null) {
            return null;
        }
        String price = t.priceEdit.getText().toString().trim();
        return "ctrlcount=3\nctrlid_0=2102\nctrlvalue_0=" + t.stock.stockCode + "\nctrlid_1=3029\nctrlvalue_1=" + effect
                + "\nctrlid_2=2127\nctrlvalue_2=" + price;
    }

    /** Asks what each button can order for the code (when it is the contract shown). */
    public static void requestAvailable(StockOptionTransaction t, String code) {
        if (t.stock == null || code == null || !code.equals(t.stock.stockCode)) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 8;
        msg.obj = new String[] {EFFECTS[t.mode][0], EFFECTS[t.mode][1]};
        t.handler.sendMessage(msg);
    }

    /** The price changed: the quantities again, keeping the contracts typed. */
    public static void refreshAvailable(StockOptionTransaction t) {
        if (t.stock != null) {
            t.refreshingFirst = true;
            t.refreshingSecond = true;
            requestAvailable(t, t.stock.stockCode);
        }
    }

    /** Asks for the quote of a contract's underlying (the code's first six digits unless it is given). */
    public static void requestUnderlyingQuote(StockOptionTransaction t, StockInfo contract) {
        String code = contract instanceof OptionContractInfo ? ((OptionContractInfo) contract).secondaryCode : null;
        if (code == null && contract.stockCode != null) {
            code = contract.stockCode.length() > 6 ? contract.stockCode.substring(0, 6) : contract.stockCode;
        }
        Message msg = Message.obtain();
        msg.what = 7;
        msg.obj = code;
        t.handler.sendMessage(msg);
    }

    /** The quantities are not known yet. */
    public static void clearAvailable(StockOptionTransaction t) {
        t.firstAvailable.setText("--");
        t.secondAvailable.setText("--");
    }

    /** Puts a contract into the form (what 3 of the handler loads it). */
    void setContract(StockInfo contract) {
        stock = contract;
        handler.sendEmptyMessage(3);
    }

    /** A position tapped in the list below: its contract, to be closed. */
    public void closePosition(String code, String name, String kind, String market) {
        OptionContractInfo contract = new OptionContractInfo(code, name);
        contract.setMarketId(market);
        int k = -1;
        try {
            k = Integer.parseInt(kind);
        } catch (NumberFormatException e) {
            // a kind the counter did not give: proposed as a new contract
        }
        positionKind = k;
        sendState(k == POSITION_COVERED ? MODE_COVERED : MODE_CLOSE);
        setContract(contract);
    }

    @Override
    public void onQqhyPopupWindowItemClick(OptionContractInfo contract) {
        positionKind = -1;
        if (contract.optionCode != null && contract.optionCode.length() > 0) {
            contract.stockCode = contract.optionCode;
        }
        setContract(contract);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            positionKind = -1;
            setContract((StockInfo) param.getValue());
        }
    }

    @Override
    public void receive(Response response) {
        Message msg = Message.obtain();
        if (response instanceof MessageResponse) {
            msg.what = 2;
        } else if (response instanceof FundResponse) {
            msg.what = 6;
        } else {
            return;
        }
        msg.obj = response;
        handler.sendMessage(msg);
    }

    /** A text answer: a confirmation to give, or the result of an order. */
    public static void showMessageResponse(StockOptionTransaction t, MessageResponse text) {
        if (text.getId() == TEXT_CONFIRM) {
            Dialog dialog = DialogFactory.createDialog(t.getContext(), text.getTitle(), text.getMessage(),
                    t.getResources().getString(R.string.button_cancel), t.getResources().getString(R.string.button_ok));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new StockOptionConfirmSubmitClickListener(t, dialog));
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new StockOptionConfirmCancelClickListener(t, dialog));
            dialog.setOnDismissListener(new StockOptionConfirmDismissListener(t));
            dialog.show();
            return;
        }
        Dialog dialog = DialogFactory.createDialog(t.getContext(), text.getTitle(), text.getMessage(),
                t.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ResultDialogClickListener(t, text.getId(), dialog));
        dialog.show();
    }

    /** The contract's quote: its figures on the bar, and its price as the price proposed. */
    public static void showContractQuote(StockOptionTransaction t, FundResponse quote) {
        if (!t.active || quote.getCount() == 0) {
            return;
        }
        int[] ids = {10, 34821, 34818, 6};
        String[] names = {"最新", "涨跌", "涨幅", "昨收"};
        String[] values = new String[ids.length];
        int[] colors = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            String[] v = quote.getStringArray(ids[i]);
            int[] c = quote.getIntArray(ids[i]);
            values[i] = v != null && v.length > 0 ? v[0] : "--";
            colors[i] = c != null && c.length > 0 ? c[0] : -1;
        }
        t.post(new IndexBarUpdateTask(t, new String[][] {names, values}, new int[][] {colors}));
        if (t.priceEdit.length() == 0 && !"--".equals(values[0])) {
            t.priceEdit.setText(values[0]);
        }
    }

    /** Another kind of order: the buttons' names and the quantities. */
    public static void applyTransactionState(StockOptionTransaction t, TransactionState state) {
        t.applyState(TransactionState.getMode(state));
        if (t.stock != null) {
            requestAvailable(t, t.stock.stockCode);
        }
    }

    private void sendState(int newMode) {
        TransactionState state = new TransactionState(this);
        TransactionState.setMode(state, newMode);
        TransactionState.setLabel(state, MODE_NAMES[newMode]);
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = state;
        handler.sendMessage(msg);
    }

    private void applyState(int newMode) {
        mode = newMode;
        isKaiCangState = newMode == MODE_OPEN;
        firstAction.setText(ACTION_NAMES[newMode][0]);
        secondAction.setText(ACTION_NAMES[newMode][1]);
        int selected = ResourceUtil.getColor(getContext(), R.color.new_blue);
        int other = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        for (int i = 0; i < modeViews.length; i++) {
            modeViews[i].setTextColor(i == newMode ? selected : other);
        }
    }

    /** After an order: the lists below again. */
    public static void refreshLists(StockOptionTransaction t) {
        for (ViewParent p = t.getParent(); p != null; p = p.getParent()) {
            if (p instanceof StockOptionTransFrameLayout) {
                StockOptionTransFrameLayout.getListComponent((StockOptionTransFrameLayout) p).refresh();
                return;
            }
        }
    }

    /** Back to the top of the form. */
    public static void scrollToTop(StockOptionTransaction t) {
        t.post(new ScrollToTopTask(t));
    }

    /** The ScrollView holding the form (null when it is not in one). */
    public static android.widget.ScrollView getScrollView(StockOptionTransaction t) {
        return t.getParent() instanceof android.widget.ScrollView ? (android.widget.ScrollView) t.getParent() : null;
    }

    /** How far the form must scroll so the amount row shows above the keyboard (4 key rows). */
    public static int getKeyboardScrollDistance(StockOptionTransaction t) {
        android.graphics.Rect rect = new android.graphics.Rect();
        t.amountEdit.getGlobalVisibleRect(rect);
        int keyboardHeight = t.getResources().getDimensionPixelSize(R.dimen.key_height) * 4 + 10;
        return rect.bottom - (t.getResources().getDisplayMetrics().heightPixels - keyboardHeight);
    }

    /** Keeps the distance scrolled when the keyboard opened, so closing it scrolls back as far. */
    public static void setScrollOffset(StockOptionTransaction t, int offset) {
        t.scrollOffset = offset;
    }

    public static int getScrollOffset(StockOptionTransaction t) {
        return t.scrollOffset;
    }

    /** The option login was lost: the trading home, whose 个股期权 entry logs in again. */
    public static void gotoOptionLogin(StockOptionTransaction t) {
        gotoOptionLogin();
    }

    /**
     * Clears the form: with {@code all} the contract too, with {@code sub} the price, the
     * contracts and the quantities.
     */
    public void clear(boolean all, boolean sub) {
        if (sub) {
            priceEdit.setText("");
            amountEdit.setText("");
            firstAvailable.setText("--");
            secondAvailable.setText("--");
        }
        if (all) {
            stock = null;
            positionKind = -1;
            nameView.setText("");
            underlyingNameView.setText("");
            underlyingPriceView.setText("");
            underlyingChangeView.setText("");
            indexBar.dismissCurveView();
        }
    }

    // ---- the tabs below ----

    public void onChicangTxClick() {
        selectedTab = 0;
        updateTabView(this);
    }

    public void onChedanTxClick() {
        selectedTab = 1;
        updateTabView(this);
        if (indexBar.getVisibility() == View.VISIBLE) {
            indexBar.dismissCurveView();
        }
    }

    // ---- the user ----

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.stock_option_contract_name || id == R.id.stock_option_select_contract) {
            QqhyPopupWindow popup = new QqhyPopupWindow(getContext(), underlying, this);
            popup.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.stock_option_mode_open) {
            sendState(MODE_OPEN);
        } else if (id == R.id.stock_option_mode_close) {
            sendState(MODE_CLOSE);
        } else if (id == R.id.stock_option_mode_covered) {
            sendState(MODE_COVERED);
        } else if (id == R.id.stock_option_price_type) {
            switchPriceType();
        } else if (id == R.id.stock_option_price_add) {
            stepPrice(PRICE_STEP);
        } else if (id == R.id.stock_option_price_sub) {
            stepPrice(-PRICE_STEP);
        } else if (v == firstAction || v == secondAction) {
            if (checkInput()) {
                orderCheck.setView(v);
                orderCheck.request();
            }
        }
    }

    /** From a limit price to the market's price types (chosen in a list), or back. */
    private void switchPriceType() {
        if (priceTypeText.getVisibility() == View.VISIBLE) {
            priceTypeIndex = 0;
            priceTypeText.setVisibility(View.GONE);
            priceEdit.setVisibility(View.VISIBLE);
            priceAdd.setEnabled(true);
            priceSub.setEnabled(true);
            priceTypeButton.setBackgroundResource(R.drawable.ggqq_xianjia);
            return;
        }
        priceTypeText.setText(priceTypes[priceTypeIndex]);
        priceTypeText.setVisibility(View.VISIBLE);
        priceEdit.setVisibility(View.GONE);
        priceAdd.setEnabled(false);
        priceSub.setEnabled(false);
        priceTypeButton.setBackgroundResource(R.drawable.ggqq_xianjia_for);
        post(new PriceTypeDialogTask(this));
    }

    private void stepPrice(double step) {
        double price = 0;
        try {
            price = Double.parseDouble(priceEdit.getText().toString());
        } catch (NumberFormatException e) {
            // no price yet: stepping starts at 0
        }
        priceEdit.setText(String.format(Locale.ROOT, "%.4f", Math.max(0, price + step)));
    }

    /** Whether the price type needs a price (the limit types). */
    private boolean needsPrice() {
        String code = priceTypeCodes[priceTypeIndex];
        return "0".equals(code) || "1".equals(code);
    }

    /** Checks the contract, the price and the contracts typed; tells the user what is missing. */
    private boolean checkInput() {
        String problem = null;
        int focus = 0;
        double price = -1;
        try {
            price = Double.parseDouble(priceEdit.getText().toString());
        } catch (NumberFormatException e) {
            // no price
        }
        long amount = -1;
        try {
            amount = Long.parseLong(amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            // no amount
        }
        if (stock == null) {
            problem = "请先选择期权合约";
        } else if (needsPrice() && price <= 0) {
            problem = "请输入委托价格";
            focus = 1;
            priceEdit.setVisibility(View.VISIBLE);
        } else if (amount <= 0) {
            problem = "请输入委托数量";
            focus = 2;
        }
        if (problem == null) {
            return true;
        }
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.revise_notice), problem,
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new FocusClickListener(this, focus, dialog));
        dialog.show();
        return false;
    }

    private void sendOrder(String effect) {
        if (stock == null) {
            return;
        }
        String text = "ctrlcount=5\nctrlid_0=2102\nctrlvalue_0=" + stock.stockCode + "\nctrlid_1=3029\nctrlvalue_1=" + effect
                + "\nctrlid_2=2127\nctrlvalue_2=" + priceEdit.getText().toString().trim() + "\nctrlid_3=2126\nctrlvalue_3="
                + amountEdit.getText().toString().trim() + "\nctrlid_4=2109\nctrlvalue_4=" + priceTypeCodes[priceTypeIndex];
        RequestDispatcher.sendRequestDefault(FRAME, PAGE_ORDER, getInstanceId(), text);
    }

    // ---- lifecycle ----

    @Override
    public void onForeground() {
        if (stock != null) {
            wdmm.setIsNeedSetData(active);
            wdmm.addRequestToRealdataBuff();
            underlyingRequester.request();
            indexBar.request();
        }
    }

    @Override
    public void onBackground() {
        wdmm.requestStopRealTimeData();
    }

    @Override
    public void onRemove() {
        wdmm.requestStopRealTimeData();
        underlyingRequester.register();
        orderCheck.register();
        if (firstRequester != null) {
            firstRequester.register();
        }
        if (secondRequester != null) {
            secondRequester.register();
        }
        super.onRemove();
    }

}
