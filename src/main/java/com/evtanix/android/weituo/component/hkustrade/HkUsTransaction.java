package com.evtanix.android.weituo.component.hkustrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hkustrade.view.HkUsQuoteView;
import com.evtanix.optimize.AnimationHolder;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HkUsTransactionCancelClickListener;
import com.evtanix.optimize.HkUsTransactionClearAnimationRunnable;
import com.evtanix.optimize.HkUsTransactionConfirmClickListener;
import com.evtanix.optimize.HkUsTransactionConfirmDialogCallback;
import com.evtanix.optimize.HkUsTransactionDialogCloseClickListener;
import com.evtanix.optimize.HkUsTransactionDismissListener;
import com.evtanix.optimize.HkUsTransactionFieldListener;
import com.evtanix.optimize.HkUsTransactionFocusDialogClickListener;
import com.evtanix.optimize.HkUsTransactionInputWatcher;
import com.evtanix.optimize.HkUsTransactionLogCancelClickListener;
import com.evtanix.optimize.HkUsTransactionLogClickListener;
import com.evtanix.optimize.HkUsTransactionMessageHandler;
import com.evtanix.optimize.HkUsTransactionOrderInfo;
import com.evtanix.optimize.HkUsTransactionPriceWatcher;
import com.evtanix.optimize.HkUsTransactionQueryRunnable;
import com.evtanix.optimize.HkUsTransactionRefreshClickListener;
import com.evtanix.optimize.HkUsTransactionRequest;
import com.evtanix.optimize.HkUsTransactionScrollListener;
import com.evtanix.optimize.HkUsTransactionTouchListener;
import com.evtanix.optimize.HkUsTransactionUiHandler;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ModalManager;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.QuoteResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 港美股买入/卖出 (frames 2912 / 2913; the layout's tag "buy" or "sale"): a HK (5 digits) or US
 * (letters) stock of the HK/US session's market, its quote, the price (HK price steps for HK
 * stocks, cents for US ones), the amount (whole lots) and what can be bought or sold.
 * <ul>
 * <li>typing a code searches the stocks (2299 keyword=, HK and US ones; the recent searches
 * when offline); a stock is asked for with 3312/22112 (stockcode=, stocktype=B|S): ctrl 2103,
 * 2167 market, 10 price, 6 previous close, 8 high, 9 low, 2170 lot, 2171 currency, 36614 the
 * most that can be bought or sold;</li>
 * <li>the order: buy 3316/22116, sell 3317/22117 (2102, 2127, 2126, 2167): text 3004 accepted,
 * 3005 refused, or 3050 for an order of a large amount that must be confirmed (2617/1835 places
 * it, 2633/1837 drops it);</li>
 * <li>the session's holdings (3302/22104) are listed under the form; a tap fills the code.</li>
 * </ul>
 */
public class HkUsTransaction extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver,
        AdapterView.OnItemClickListener {

    public static final int FRAME_BUY = 2912;
    public static final int FRAME_SELL = 2913;
    public static final int FRAME_STOCK = 3312;
    public static final int PAGE_STOCK = 22112;
    public static final int FRAME_HOLDINGS = 3302;
    public static final int PAGE_HOLDINGS = 22104;
    public static final int FRAME_SEARCH = 2299;
    public static final int TEXT_LOGIN_FIRST = 3000;
    public static final int TEXT_ACCEPTED = 3004;
    public static final int TEXT_REFUSED = 3005;
    public static final int TEXT_LARGE_ORDER = 3050;
    /** The markets of the search (HK 177, US 169). */
    private static final String[] SEARCH_MARKETS = {"177", "169"};
    private static final String PREF_FILE = "hkus_trade";
    private static final String PREF_NO_TIP = "no_confirm_tip";

    private boolean buy = true;
    private Handler uiHandler;
    private Handler searchHandler;
    private ScrollView scrollView;
    private View contentLayout;
    private EditText codeInput;
    private TextView nameView;
    private EditText priceInput;
    private EditText amountInput;
    private TextView availableView;
    private Button submitButton;
    private HkUsQuoteView detailView;
    private ListView searchResultView;
    private ListView historyView;
    private ListView holdingView;
    private ArrayAdapter<String> searchAdapter;
    private ArrayAdapter<String> historyAdapter;
    private ArrayAdapter<String> holdingAdapter;
    private final List<String> searchCodes = new ArrayList<String>();
    private final List<String> historyCodes = new ArrayList<String>();
    private final List<String> holdingCodes = new ArrayList<String>();
    private final List<Cursor> pendingCursors = new ArrayList<Cursor>();
    private ImageView refreshIcon;
    private Animation refreshAnimation;
    private PageViewState titleState;
    private InputFieldManager keyboardManager;

    private String inputCode = "";
    private boolean autoFill;
    private boolean offlineMode;
    private boolean confirmTipShowing;
    /** The risk tip was confirmed on this page (it shows again on the next page until "不再提示"). */
    private boolean tipConfirmed;
    private StockInfo stockInfo;
    private String market = "";
    private String currency = "";
    private int lot = 1;
    private String maxAmount;

    public HkUsTransaction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buy = !"sale".equals(getTag());
        uiHandler = new HkUsTransactionUiHandler(this);
        searchHandler = new HkUsTransactionMessageHandler(this);
        scrollView = (ScrollView) findViewById(R.id.hkus_order_scroll);
        contentLayout = findViewById(R.id.hkus_order_content);
        codeInput = (EditText) findViewById(R.id.hkus_order_code);
        nameView = (TextView) findViewById(R.id.hkus_order_name);
        priceInput = (EditText) findViewById(R.id.hkus_order_price);
        amountInput = (EditText) findViewById(R.id.hkus_order_amount);
        availableView = (TextView) findViewById(R.id.hkus_order_available);
        submitButton = (Button) findViewById(R.id.hkus_order_submit);
        detailView = (HkUsQuoteView) findViewById(R.id.hkus_order_quote);
        searchResultView = (ListView) findViewById(R.id.hkus_search_list);
        historyView = (ListView) findViewById(R.id.hkus_history_list);
        holdingView = (ListView) findViewById(R.id.hkus_holding_list);
        searchAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        historyAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        holdingAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        searchResultView.setAdapter(searchAdapter);
        historyView.setAdapter(historyAdapter);
        holdingView.setAdapter(holdingAdapter);
        searchResultView.setOnItemClickListener(this);
        historyView.setOnItemClickListener(this);
        holdingView.setOnItemClickListener(this);
        submitButton.setText(buy ? R.string.hk_order_buy : R.string.hk_order_sell);
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        codeInput.addTextChangedListener(new HkUsTransactionInputWatcher(this));
        priceInput.addTextChangedListener(new HkUsTransactionPriceWatcher(this));
        contentLayout.setOnTouchListener(new HkUsTransactionTouchListener(this));
    }

    // ---- requests and replies ----

    private int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME_HOLDINGS, PAGE_HOLDINGS, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        post(new HkUsTransactionClearAnimationRunnable(this));
        if (response instanceof CtrlDataReply) {
            uiHandler.sendMessage(uiHandler.obtainMessage(1, response));
        } else if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            if (table.getFrameId() == FRAME_SEARCH) {
                ArrayList<StockInfo> stocks = new ArrayList<StockInfo>();
                String[] codes = table.getStringArray(4);
                String[] names = table.getStringArray(55);
                String[] markets = table.getStringArray(34338);
                for (int i = 0; codes != null && i < codes.length; i++) {
                    String m = markets == null ? "" : markets[i];
                    if (SEARCH_MARKETS[0].equals(m) || SEARCH_MARKETS[1].equals(m)) {
                        stocks.add(new StockInfo(names == null ? "" : names[i], codes[i], m));
                    }
                }
                Message msg = searchHandler.obtainMessage(3, stocks);
                Bundle data = new Bundle();
                data.putString("bundle_key", table.getTitle());
                msg.setData(data);
                searchHandler.sendMessage(msg);
            } else {
                uiHandler.sendMessage(uiHandler.obtainMessage(7, table));
            }
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            int id = text.getCount();
            if (id == TEXT_LOGIN_FIRST) {
                uiHandler.sendEmptyMessage(5);
                ModalManager.getInstance().setSession(null);
                ModalManager.getInstance().ensureSession(true);
            } else if (id == TEXT_ACCEPTED || id == TEXT_REFUSED) {
                HkUsTransactionOrderInfo info = new HkUsTransactionOrderInfo(this);
                HkUsTransactionOrderInfo.setCode(info, id);
                HkUsTransactionOrderInfo.setMessage(info, text.getUrl());
                uiHandler.sendMessage(uiHandler.obtainMessage(4, info));
            } else if (id == TEXT_LARGE_ORDER) {
                uiHandler.sendMessage(uiHandler.obtainMessage(9, text));
            } else if (text.getUrl() != null && text.getUrl().startsWith("http")) {
                uiHandler.sendMessage(uiHandler.obtainMessage(11, text));
            } else {
                uiHandler.sendMessage(uiHandler.obtainMessage(2, text));
            }
        }
    }

    /** Asks for the stock of the code. */
    public static void requestStock(HkUsTransaction page, String code) {
        if (code == null || code.length() == 0) {
            return;
        }
        page.rememberCode(code);
        RequestDispatcher.sendRequestDefault(FRAME_STOCK, PAGE_STOCK, page.getInstanceId(),
                "reqtype=196608\r\nstockcode=" + code + "\r\nstocktype=" + (page.buy ? "B" : "S"));
    }

    /** The stock arrived (message 1). */
    public static void handleCtrlData(HkUsTransaction page, CtrlDataReply reply) {
        String name = value(reply, 2103);
        String code = value(reply, 2102);
        if (name == null || code == null) {
            return;
        }
        page.stockInfo = new StockInfo(name, code, value(reply, 2167));
        page.market = page.stockInfo.marketId == null ? "" : page.stockInfo.marketId;
        page.currency = value(reply, 2171) == null ? "" : value(reply, 2171);
        String lotText = value(reply, 2170);
        page.lot = ColorUtil.isInteger(lotText) ? Math.max(1, Integer.parseInt(lotText)) : 1;
        page.maxAmount = value(reply, 36614);
        String price = value(reply, 10);
        if (ColorUtil.isNumber(price)) {
            if (page.priceInput.getText().length() == 0) {
                page.priceInput.setText(price);
            }
            QuoteResponse quote = new QuoteResponse(code, name, page.market, Double.parseDouble(price),
                    number(value(reply, 6)), number(value(reply, 8)), number(value(reply, 9)), page.currency);
            page.uiHandler.sendMessage(page.uiHandler.obtainMessage(10, quote));
        }
    }

    /** Shows what came with the stock (after message 1). */
    public static void updateCtrlViews(HkUsTransaction page) {
        if (page.stockInfo == null) {
            return;
        }
        page.nameView.setText(page.stockInfo.stockName);
        page.amountInput.setHint(page.getResources().getString(R.string.hkus_order_lot, page.lot));
        page.availableView.setText(page.getResources().getString(page.buy ? R.string.hkus_order_can_buy
                : R.string.hkus_order_can_sell, page.maxAmount == null ? "--" : page.maxAmount));
    }

    public static void handleQuote(HkUsTransaction page, QuoteResponse quote) {
        page.detailView.setQuote(quote);
    }

    /** The holdings arrived (message 7). */
    public static void handleNewsBundle(HkUsTransaction page, FundResponse table) {
        String[] codes = table.getStringArray(2102);
        String[] names = table.getStringArray(2103);
        String[] shares = table.getStringArray(2125);
        page.holdingCodes.clear();
        page.holdingAdapter.clear();
        for (int i = 0; codes != null && i < codes.length; i++) {
            page.holdingCodes.add(codes[i]);
            page.holdingAdapter.add(codes[i] + "  " + (names == null ? "" : names[i]) + "  "
                    + (shares == null ? "" : shares[i]));
        }
        page.holdingView.setVisibility(page.holdingCodes.isEmpty() || page.inputCode.length() > 0 ? GONE : VISIBLE);
    }

    /** A text of the server (message 2). */
    public static void handleReply(HkUsTransaction page, MessageResponse text) {
        page.showMessage(text.getName(), text.getUrl());
    }

    /** The order's answer (message 4). */
    public static void handleOrderInfo(HkUsTransaction page, HkUsTransactionOrderInfo info) {
        page.showMessage(page.getResources().getString(R.string.system_info), HkUsTransactionOrderInfo.getMessage(info));
        if (HkUsTransactionOrderInfo.getCode(info) == TEXT_ACCEPTED) {
            page.request();
        }
    }

    /** An order of a large amount: the user confirms (2617/1835) or drops (2633/1837) it (message 9). */
    public static void handleConfirmReply(HkUsTransaction page, MessageResponse text) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), text.getName(), text.getUrl(),
                page.getResources().getString(R.string.button_cancel), page.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new HkUsTransactionLogClickListener(page, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new HkUsTransactionLogCancelClickListener(page, dialog));
        dialog.show();
    }

    /** A text that is a link: it opens in the browser page (message 11). */
    public static void handleUrl(HkUsTransaction page, String url) {
        com.evtanix.optimize.RequestPacket packet = new com.evtanix.optimize.RequestPacket(1, 2928);
        packet.setParam(new RuntimeParam(19, url));
        RequestDispatcher.submitTask(packet);
    }

    private void showMessage(String title, String message) {
        Dialog dialog = DialogFactory.createDialog(getContext(), title == null ? "" : title, message == null ? "" : message,
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new HkUsTransactionDialogCloseClickListener(this, dialog));
        dialog.show();
    }

    // ---- search ----

    /** Searches the code (off the UI thread). */
    public static void startSearch(HkUsTransaction page, String code) {
        ThreadPool.getScheduler().submit(new HkUsTransactionQueryRunnable(page, code));
    }

    /** Asks the server; false when it cannot be asked. */
    public static boolean searchOnline(HkUsTransaction page, String code, String param) {
        if (page.offlineMode) {
            return false;
        }
        RequestDispatcher.sendRequestDefault(FRAME_SEARCH, 1, page.getInstanceId(), "keyword=" + code + param);
        return true;
    }

    /** The extra text of the search: the number of rows. */
    public static String getSearchParam(HkUsTransaction page) {
        return "\r\nrowcount=20";
    }

    /** Searches the recent searches of the device. */
    public static void searchLocal(HkUsTransaction page, String code) {
        Cursor cursor = RequestDispatcher.queryCursorA(50);
        Message msg = page.searchHandler.obtainMessage(2, cursor);
        Bundle data = new Bundle();
        data.putString("bundle_key", code);
        msg.setData(data);
        synchronized (page.pendingCursors) {
            if (cursor != null) {
                page.pendingCursors.add(cursor);
            }
            page.searchHandler.sendMessage(msg);
        }
    }

    public static void handleLocalResult(HkUsTransaction page, Cursor cursor, String key) {
        ArrayList<StockInfo> stocks = new ArrayList<StockInfo>();
        if (cursor != null) {
            synchronized (page.pendingCursors) {
                page.pendingCursors.remove(cursor);
            }
            try {
                int codeColumn = cursor.getColumnIndex("code");
                int nameColumn = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    String code = cursor.getString(codeColumn);
                    if (code != null && key != null && code.toUpperCase().startsWith(key.toUpperCase())) {
                        stocks.add(new StockInfo(nameColumn < 0 ? "" : cursor.getString(nameColumn), code));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        page.showSearch(stocks, key);
    }

    public static void handleOnlineResult(HkUsTransaction page, ArrayList<?> stocks, String key) {
        ArrayList<StockInfo> list = new ArrayList<StockInfo>();
        for (Object o : stocks) {
            list.add((StockInfo) o);
        }
        page.showSearch(list, key);
    }

    private void showSearch(List<StockInfo> stocks, String key) {
        if (key == null || !key.equalsIgnoreCase(inputCode)) {
            return;
        }
        searchCodes.clear();
        searchAdapter.clear();
        for (StockInfo s : stocks) {
            searchCodes.add(s.stockCode);
            searchAdapter.add(s.stockCode + "  " + s.stockName);
        }
        searchResultView.setVisibility(stocks.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<String> codes = parent == searchResultView ? searchCodes : parent == historyView ? historyCodes : holdingCodes;
        if (position < codes.size()) {
            uiHandler.sendMessage(uiHandler.obtainMessage(6, codes.get(position)));
        }
    }

    private void rememberCode(String code) {
        historyCodes.remove(code);
        historyCodes.add(0, code);
        historyAdapter.clear();
        historyAdapter.addAll(historyCodes);
    }

    // ---- the order ----

    private void submit() {
        String code = codeInput.getText().toString();
        String price = priceInput.getText().toString();
        String amount = amountInput.getText().toString();
        if (stockInfo == null || !code.equalsIgnoreCase(stockInfo.stockCode)) {
            focusDialog(getResources().getString(R.string.stock_not_exist), 0);
        } else if (!ColorUtil.isNumber(price) || Double.parseDouble(price) <= 0) {
            focusDialog(getResources().getString(R.string.hk_order_price_empty), 1);
        } else if (!ColorUtil.isInteger(amount) || Long.parseLong(amount) <= 0) {
            focusDialog(getResources().getString(R.string.hk_order_amount_empty), 2);
        } else if (Long.parseLong(amount) % lot != 0) {
            focusDialog(String.format(getResources().getString(R.string.hk_order_amount_lot), lot), 2);
        } else if (!PreferenceStore.getBoolean(getContext(), PREF_FILE, PREF_NO_TIP, false) && !tipConfirmed) {
            if (!confirmTipShowing) {
                showConfirmTip();
            }
        } else {
            showConfirm(code, price, amount);
        }
    }

    private void focusDialog(String message, int focus) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info), message,
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new HkUsTransactionFocusDialogClickListener(this, focus, dialog));
        dialog.show();
    }

    /** The risk tip shown before the orders until "不再提示" is ticked. */
    private void showConfirmTip() {
        confirmTipShowing = true;
        View content = android.view.LayoutInflater.from(getContext()).inflate(R.layout.view_hkus_confirm_tip, null);
        final CheckBox never = (CheckBox) content.findViewById(R.id.hkus_tip_never);
        final Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.hkus_tip_title),
                content, getResources().getString(R.string.button_ok));
        final HkUsTransactionConfirmDialogCallback callback = new HkUsTransactionConfirmDialogCallback(this, never);
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tipConfirmed = true;
                callback.onConfirm(v, dialog);
                submit();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                confirmTipShowing = false;
            }
        });
        dialog.show();
    }

    private void showConfirm(String code, String price, String amount) {
        submitButton.setClickable(false);
        String message = getResources().getString(R.string.hkus_order_confirm, getResources().getString(buy
                ? R.string.hk_order_buy : R.string.hk_order_sell), stockInfo.stockName, code, price, currency, amount);
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.hkus_order_confirm_title),
                message, getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new HkUsTransactionConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new HkUsTransactionCancelClickListener(this, dialog));
        dialog.setOnDismissListener(new HkUsTransactionDismissListener(this));
        dialog.show();
    }

    /** The order's text: code, price, amount and market (the side is the request's page). */
    public static String buildOrderRequest(HkUsTransaction page, boolean buySide, boolean withMarket) {
        List<HkUsTransactionRequest> fields = new ArrayList<HkUsTransactionRequest>();
        fields.add(field(page, "2102", page.codeInput.getText().toString()));
        fields.add(field(page, "2127", page.priceInput.getText().toString()));
        fields.add(field(page, "2126", page.amountInput.getText().toString()));
        fields.add(field(page, "2167", page.market));
        StringBuilder text = new StringBuilder("ctrlcount=").append(fields.size());
        for (int i = 0; i < fields.size(); i++) {
            text.append("\r\nctrlid_").append(i).append('=').append(fields.get(i).requestCode);
            text.append("\r\nctrlvalue_").append(i).append('=').append(fields.get(i).requestValue);
        }
        return text.toString();
    }

    private static HkUsTransactionRequest field(HkUsTransaction page, String id, String value) {
        HkUsTransactionRequest field = new HkUsTransactionRequest(page);
        field.requestCode = id;
        field.requestValue = value;
        return field;
    }

    /** Empties the form; with code also the code. */
    public void clear(boolean code) {
        if (code) {
            boolean filling = autoFill;
            autoFill = true;
            codeInput.setText("");
            autoFill = filling;
        }
        stockInfo = null;
        market = "";
        currency = "";
        lot = 1;
        maxAmount = null;
        nameView.setText("");
        priceInput.setText("");
        amountInput.setText("");
        amountInput.setHint("");
        availableView.setText("");
        detailView.clearData();
    }

    /** Keeps at most decimals digits after the point: the text falls back to what it was. */
    public void modifyPriceManual(int start, int dotIndex, int length, int decimals, android.text.TextWatcher watcher,
            String lastText) {
        if (dotIndex >= 0 && length - dotIndex - 1 > decimals) {
            priceInput.removeTextChangedListener(watcher);
            priceInput.setText(lastText);
            priceInput.setSelection(Math.min(start, lastText.length()));
            priceInput.addTextChangedListener(watcher);
        }
    }

    /** The price changed: what the session's cash buys at it (a buy) is shown. */
    public static void onPriceChanged(HkUsTransaction page, String price) {
        com.evtanix.optimize.UserAccount account = ModalManager.getInstance().getSession();
        long available = account == null || account.getAccountInfo() == null ? 0 : account.getAccountInfo().getBalance();
        if (page.buy && page.stockInfo != null && ColorUtil.isNumber(price) && Double.parseDouble(price) > 0
                && available > 0) {
            long most = (long) (available / Double.parseDouble(price) / page.lot) * page.lot;
            page.availableView.setText(page.getResources().getString(R.string.hkus_order_can_buy, String.valueOf(most)));
        }
    }

    /** Asks for the stock and the holdings again (the refresh button). */
    public static void refreshData(HkUsTransaction page) {
        if (page.stockInfo != null) {
            requestStock(page, page.stockInfo.stockCode);
        }
        page.request();
    }

    // ---- keyboard ----

    public static void handleImeAction(HkUsTransaction page, int actionId, View view) {
        if (view == page.codeInput) {
            page.priceInput.requestFocus();
        } else if (view == page.priceInput) {
            page.amountInput.requestFocus();
        } else if (view == page.amountInput) {
            if (page.keyboardManager != null) {
                page.keyboardManager.hideKeyboard();
            }
            page.submit();
        }
    }

    public static boolean handleEditKey(HkUsTransaction page, View view, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && page.keyboardManager != null && page.keyboardManager.hideKeyboard();
    }

    public static void handleEditClick(HkUsTransaction page, View view) {
        if (page.keyboardManager != null) {
            page.keyboardManager.showKeyboardFor(view);
        }
    }

    /** The code field lost the focus with a whole code typed: the stock is asked for. */
    public static void handleFocusChange(HkUsTransaction page, View view, boolean hasFocus) {
        if (view == page.codeInput && !hasFocus && page.stockInfo == null && page.inputCode.length() > 0) {
            requestStock(page, page.inputCode);
        }
    }

    /** The code field is tapped: typing searches again. */
    public static void prepareCodeInput(HkUsTransaction page) {
        page.autoFill = false;
    }

    /** With an empty code the recent codes show. */
    public static void showCodeSuggestions(HkUsTransaction page) {
        if (page.codeInput.getText().length() == 0 && page.historyAdapter.getCount() > 0) {
            page.historyView.setVisibility(VISIBLE);
        }
    }

    private void initKeyboard() {
        if (keyboardManager != null && keyboardManager.isReady()) {
            return;
        }
        keyboardManager = new InputFieldManager(getContext());
        keyboardManager.setKeyboardListener(new HkUsTransactionScrollListener(this));
        keyboardManager.setEventListener(new HkUsTransactionFieldListener(this));
        keyboardManager.addEntry(new InputEntry(codeInput, 0));
        keyboardManager.addEntry(new InputEntry(priceInput, 1));
        keyboardManager.addEntry(new InputEntry(amountInput, 2));
    }

    // ---- accessors of the helpers ----

    public static boolean isBuy(HkUsTransaction page) {
        return page.buy;
    }

    public static int getPageInstanceId(HkUsTransaction page) {
        return page.getInstanceId();
    }

    public static EditText getCodeInput(HkUsTransaction page) {
        return page.codeInput;
    }

    public static EditText getPriceInput(HkUsTransaction page) {
        return page.priceInput;
    }

    public static EditText getAmountInput(HkUsTransaction page) {
        return page.amountInput;
    }

    /** The input whose hint shows the lot. */
    public static EditText getHintInput(HkUsTransaction page) {
        return page.amountInput;
    }

    public static Button getSubmitButton(HkUsTransaction page) {
        return page.submitButton;
    }

    public static HkUsQuoteView getDetailView(HkUsTransaction page) {
        return page.detailView;
    }

    public static ScrollView getScrollView(HkUsTransaction page) {
        return page.scrollView;
    }

    public static View getContentLayout(HkUsTransaction page) {
        return page.contentLayout;
    }

    public static InputFieldManager getKeyboardManager(HkUsTransaction page) {
        return page.keyboardManager;
    }

    public static int getKeyboardHeight(HkUsTransaction page) {
        return page.getResources().getDimensionPixelSize(R.dimen.key_height) * 4 + 10;
    }

    public static ListView getSearchResultView(HkUsTransaction page) {
        return page.searchResultView;
    }

    public static ListView getHistoryView(HkUsTransaction page) {
        return page.historyView;
    }

    public static ArrayAdapter<String> getHistoryAdapter(HkUsTransaction page) {
        return page.historyAdapter;
    }

    public static ListView getHoldingView(HkUsTransaction page) {
        return page.holdingView;
    }

    public static ArrayAdapter<String> getHoldingAdapter(HkUsTransaction page) {
        return page.holdingAdapter;
    }

    public static Handler getSearchHandler(HkUsTransaction page) {
        return page.searchHandler;
    }

    public static String getInputCode(HkUsTransaction page) {
        return page.inputCode;
    }

    public static void setInputCode(HkUsTransaction page, String code) {
        page.inputCode = code;
    }

    public static boolean isCodeWatchEnabled(HkUsTransaction page) {
        return !page.autoFill;
    }

    public static void setAutoFill(HkUsTransaction page, boolean autoFill) {
        page.autoFill = autoFill;
    }

    public static boolean isOfflineMode(HkUsTransaction page) {
        return page.offlineMode;
    }

    public static String getStockMarket(HkUsTransaction page) {
        return page.market;
    }

    public static void setStockInfo(HkUsTransaction page, StockInfo stock) {
        page.stockInfo = stock;
    }

    public static ImageView getRefreshIcon(HkUsTransaction page) {
        return page.refreshIcon;
    }

    public static Animation getRefreshAnimation(HkUsTransaction page) {
        return page.refreshAnimation;
    }

    public static void setConfirmTipShowing(HkUsTransaction page, boolean showing) {
        page.confirmTipShowing = showing;
    }

    /** "不再提示" was ticked: the tip does not show again. */
    public static void disableConfirmTip(HkUsTransaction page) {
        PreferenceStore.putBoolean(page.getContext(), PREF_FILE, PREF_NO_TIP, true);
    }

    private static String value(CtrlDataReply reply, int id) {
        String content = reply.getValue(id);
        if (content == null) {
            return null;
        }
        String[] lines = content.split("\n");
        return lines.length > 1 ? lines[1] : content;
    }

    private static double number(String s) {
        return ColorUtil.isNumber(s) ? Double.parseDouble(s) : 0;
    }

    // ---- lifecycle ----

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        initKeyboard();
        submitButton.setClickable(true);
    }

    @Override
    public void onBackground() {
        if (keyboardManager != null) {
            keyboardManager.hideKeyboard();
        }
    }

    @Override
    public void onRemove() {
        if (keyboardManager != null) {
            keyboardManager.release();
            keyboardManager = null;
        }
        uiHandler.removeCallbacksAndMessages(null);
        synchronized (pendingCursors) {
            searchHandler.removeCallbacksAndMessages(null);
            for (Cursor c : pendingCursors) {
                c.close();
            }
            pendingCursors.clear();
        }
        RequestRegistry.removeInstance(this);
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            StockInfo stock = (StockInfo) param.getValue();
            if (stock.stockCode != null) {
                uiHandler.sendMessage(uiHandler.obtainMessage(6, stock.stockCode));
            }
        }
    }

    @Override
    public PageViewState getTitleStruct() {
        if (titleState == null) {
            AnimationHolder holder = new AnimationHolder();
            titleState = holder.createTitleStruct(getContext());
            titleState.setTitle(getResources().getString(buy ? R.string.hkus_buy_title : R.string.hkus_sell_title));
            View refresh = titleState.getRightView().findViewWithTag(AnimationHolder.TAG_REFRESH_LAYOUT);
            refresh.setOnClickListener(new HkUsTransactionRefreshClickListener(this));
            refreshIcon = (ImageView) titleState.getRightView().findViewWithTag(AnimationHolder.TAG_REFRESH_ICON);
            refreshAnimation = holder.getRefreshAnimation();
        }
        return titleState;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }
}
