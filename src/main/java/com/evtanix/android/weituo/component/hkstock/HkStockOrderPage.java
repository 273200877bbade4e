package com.evtanix.android.weituo.component.hkstock;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.component.StockWDMMView;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The HK Connect (港股通) order page that TransactionHKStock and TransactionHKStockNew show: the
 * stock code (5 digits), its name and order book, the order price (HK$ in HK price steps), the
 * amount, the order type (增强限价盘 / 竞价限价盘), the exchange rate and the amount that can be
 * bought or sold, with the account's HK Connect holdings below. The page is a buy page or a sell
 * page by its layout's tag ("buy" / "sale").
 * <ul>
 * <li>1835/21607 (2102 [+2167 market]): the stock: ctrl 2102, 2103 name, 2167 market (HGT / SGT),
 * 10 price, 2170 lot, {@link #CTRL_RATE} the rate; or a table of the markets that list the code;</li>
 * <li>1835/21606 (2219 B/S, 2102, 2127 [+mkcode]): the order price of the side (ctrl 2127);</li>
 * <li>1835/21608 (2102, 2127, 3019 B/S, 34829 type [+mkcode]): ctrl 36614 the amount;</li>
 * <li>the order: 2617/1820 (buy) or 2618/1821 (sell) with 2102, 2127, 2126, 34829 (and the market)
 * is checked by the server, which answers text {@link #TEXT_CONFIRM} (the order to confirm) or a
 * refusal; the confirmation (reqctrl=2001 buy / 4626 sell) places it: text 3004 (accepted) or 3005;</li>
 * <li>{@link #FRAME_HOLDINGS}/1808: the holdings below the form; a tap fills the code.</li>
 * </ul>
 * The subclasses give the helpers their accessors and build the helpers of their version.
 */
public abstract class HkStockOrderPage extends LinearLayout implements ComponentLifecycle,
        ComponentContainer, DataReceiver {

    public static final int FRAME_BUY = 2617;
    public static final int PAGE_BUY = 1820;
    public static final int FRAME_SELL = 2618;
    public static final int PAGE_SELL = 1821;
    public static final int FRAME_QUOTE = 1835;
    public static final int PAGE_ORDER_PRICE = 21606;
    public static final int PAGE_STOCK = 21607;
    public static final int PAGE_AMOUNT = 21608;
    public static final int FRAME_HOLDINGS = 3183;
    public static final int PAGE_HOLDINGS = 1808;

    public static final int TEXT_LOGIN_FIRST = 3000;
    public static final int TEXT_ACCEPTED = 3004;
    public static final int TEXT_REFUSED = 3005;
    public static final int TEXT_CONFIRM = 3016;

    public static final int CTRL_CODE = 2102;
    public static final int CTRL_NAME = 2103;
    public static final int CTRL_PRICE = 2127;
    public static final int CTRL_AMOUNT = 2126;
    public static final int CTRL_MARKET = 2167;
    public static final int CTRL_LOT = 2170;
    public static final int CTRL_LAST = 10;
    public static final int CTRL_RATE = 34836;
    public static final int CTRL_ORDER_TYPE = 34829;
    public static final int CTRL_AVAILABLE = 36614;

    /** The order types: 0 enhanced limit (增强限价盘), 1 auction limit (竞价限价盘). */
    public static final int ORDER_ENHANCED_LIMIT = 0;
    public static final int ORDER_AUCTION_LIMIT = 1;

    protected boolean buy = true;
    protected Handler handler;
    protected ScrollView scrollView;
    protected EditText codeEdit;
    protected ImageView codeArrow;
    protected TextView nameView;
    protected EditText priceEdit;
    protected TextView firstPriceLabel;
    protected TextView secondPriceLabel;
    protected EditText amountEdit;
    protected TextView availableView;
    protected TextView exchangeRateView;
    protected View orderTypeLayout;
    protected TextView orderTypeView;
    protected ImageView orderTypeArrow;
    protected TextView tipView;
    protected View loadingView;
    protected Button orderButton;
    protected StockWDMMView realTimeRequester;
    protected ListView holdingsList;
    protected HoldingsAdapter holdingsAdapter;
    protected PopupWindow orderTypePopup;
    protected InputFieldManager keyboard;

    protected StockInfo stockInfo;
    protected boolean needRequest = true;
    protected boolean codeFromSearch;
    protected boolean priceReceived;
    protected String textBeforeChange = "";
    protected int selectionBefore;
    protected String changedPrice = "";
    protected String exchangeRate;
    protected String formattedRate;
    protected double currentPrice;
    protected int orderType = ORDER_ENHANCED_LIMIT;
    protected int lot = 1;
    protected String market = "";

    public HkStockOrderPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- the version's helpers ----

    protected abstract Handler createHandler();

    protected abstract void addWatchers();

    /** Sends the stock query of the code (1835/21607). */
    protected abstract void sendStockQuery(String code);

    /** Sends the order-price query of the side (1835/21606). */
    protected abstract void sendPriceQuery();

    /** Asks (again) for the amount that can be bought or sold at the price (1835/21608). */
    protected abstract void requestAmountNow();

    /** The runnable that shows the order type (0 enhanced, 1 auction). */
    protected abstract Runnable orderTypeSetter(int type);

    /** Shows the order price that arrived in the price labels. */
    protected abstract Runnable priceSyncer();

    /** Shows the exchange rate once it arrived. */
    protected abstract Runnable rateUpdater();

    /** The confirmation dialog's OK button (it places the order). */
    protected abstract View.OnClickListener confirmListener(Dialog dialog);

    /** A button that only closes the dialog. */
    protected abstract View.OnClickListener closeListener(Dialog dialog);

    /** The confirmation dialog went (the order button works again). */
    protected abstract android.content.DialogInterface.OnDismissListener confirmDismissListener();

    /** The OK of the result of an accepted order: the funds and rate are asked again. */
    protected abstract View.OnClickListener refreshListener(Dialog dialog);

    /** The result dialog went. */
    protected abstract android.content.DialogInterface.OnDismissListener resultDismissListener();

    /** The OK of an input problem: focus 1 the price, 2 the amount. */
    protected abstract View.OnClickListener focusListener(int focus, Dialog dialog);

    /** The dismissal of the order type list. */
    protected abstract PopupWindow.OnDismissListener orderTypeDismissListener();

    /** The market the order goes to ("" when the server picks it). */
    protected String marketParam() {
        return "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buy = !"sale".equals(getTag());
        handler = createHandler();
        scrollView = (ScrollView) findViewById(R.id.hk_order_scroll);
        codeEdit = (EditText) findViewById(R.id.hk_stock_code);
        codeArrow = (ImageView) findViewById(R.id.hk_stock_code_arrow);
        nameView = (TextView) findViewById(R.id.hk_stock_name);
        priceEdit = (EditText) findViewById(R.id.hk_order_price);
        firstPriceLabel = (TextView) findViewById(R.id.hk_price_label_first);
        secondPriceLabel = (TextView) findViewById(R.id.hk_price_label_second);
        amountEdit = (EditText) findViewById(R.id.hk_order_amount);
        availableView = (TextView) findViewById(R.id.hk_order_available);
        exchangeRateView = (TextView) findViewById(R.id.hk_exchange_rate);
        orderTypeLayout = findViewById(R.id.hk_order_type_layout);
        orderTypeView = (TextView) findViewById(R.id.hk_order_type);
        orderTypeArrow = (ImageView) findViewById(R.id.hk_order_type_arrow);
        tipView = (TextView) findViewById(R.id.hk_order_tip);
        loadingView = findViewById(R.id.hk_order_loading);
        orderButton = (Button) findViewById(R.id.hk_order_button);
        realTimeRequester = (StockWDMMView) findViewById(R.id.hk_order_wdmm);
        holdingsList = (ListView) findViewById(R.id.hk_holdings_list);
        holdingsAdapter = new HoldingsAdapter();
        holdingsList.setAdapter(holdingsAdapter);
        holdingsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String[] row = holdingsAdapter.rows.get(position);
                Message msg = handler.obtainMessage(6, row[0]);
                handler.sendMessage(msg);
            }
        });
        orderButton.setText(buy ? R.string.hk_order_buy : R.string.hk_order_sell);
        orderTypeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderTypes();
            }
        });
        orderButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOrder();
            }
        });
        post(orderTypeSetter(ORDER_ENHANCED_LIMIT));
        addWatchers();
    }

    // ---- replies ----

    public int getInstanceId() {
        int id = -1;
        try {
            id = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(1, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == TEXT_LOGIN_FIRST) {
                handler.sendEmptyMessage(5);
                RequestPacket login = new RequestPacket(0, 2602);
                login.setNeedLogin(false);
                RequestDispatcher.submitTask(login);
            } else {
                handler.sendMessage(handler.obtainMessage(text.getCount() == TEXT_CONFIRM ? 2 : 9, text));
            }
        } else if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            if (table.getPageId() == PAGE_STOCK) {
                onStockTable(table);
            } else {
                handler.sendMessage(handler.obtainMessage(7, table));
            }
        }
    }

    /** The markets that list a code (a table reply to the stock query). */
    protected void onStockTable(FundResponse table) {
    }

    /** The stock, the order price, the amount or the rate arrived (message 1). */
    protected void onCtrlData(CtrlDataReply reply) {
        String code = value(reply, CTRL_CODE);
        String name = value(reply, CTRL_NAME);
        if (name != null && code != null) {
            stockInfo = new StockInfo(name, code, value(reply, CTRL_MARKET));
            nameView.setText(name);
            nameView.setVisibility(VISIBLE);
            market = stockInfo.marketId == null ? "" : stockInfo.marketId;
            String lotText = value(reply, CTRL_LOT);
            lot = ColorUtil.isInteger(lotText) ? Math.max(1, Integer.parseInt(lotText)) : 1;
            realTimeRequester.setStockInfo(stockInfo);
            realTimeRequester.request();
            String last = value(reply, CTRL_LAST);
            if (ColorUtil.isNumber(last)) {
                currentPrice = Double.parseDouble(last);
            }
            sendPriceQuery();
        }
        String rate = value(reply, CTRL_RATE);
        if (rate != null) {
            exchangeRate = rate;
            post(rateUpdater());
        }
        String price = value(reply, CTRL_PRICE);
        if (price != null && name == null && ColorUtil.isNumber(price)) {
            currentPrice = Double.parseDouble(price);
            priceEdit.setText(formatPrice(currentPrice));
            priceEdit.setSelection(priceEdit.getText().length());
            post(priceSyncer());
        }
    }

    /** A text: the order to confirm (message 2). */
    protected void onConfirmText(MessageResponse text) {
        Dialog dialog = DialogFactory.createDialog(getContext(), text.getName(), text.getUrl(),
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(confirmListener(dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(closeListener(dialog));
        dialog.setOnDismissListener(confirmDismissListener());
        dialog.show();
    }

    /** Another text: the order's result or a refusal (message 9). */
    protected void onResultText(MessageResponse text) {
        orderButton.setClickable(true);
        Dialog dialog = DialogFactory.createDialog(getContext(), text.getName(), text.getUrl(),
                getResources().getString(R.string.button_ok));
        boolean accepted = text.getCount() == TEXT_ACCEPTED;
        dialog.findViewById(R.id.ok_btn).setOnClickListener(accepted ? refreshListener(dialog) : closeListener(dialog));
        dialog.setOnDismissListener(resultDismissListener());
        if (accepted) {
            requestHoldings();
        }
        dialog.show();
    }

    /** Tells about a wrong input; its OK puts the focus on the field (1 price, 2 amount). */
    protected void showProblem(String problem, int focus) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info),
                problem, getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(focusListener(focus, dialog));
        dialog.show();
    }

    /** A dialog went: the keyboard closes and the order button works again. */
    protected void afterDialogDismiss() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
        orderButton.setClickable(true);
    }

    /** Asks for the funds of the account and the rate of the side (2617|2618/1835). */
    protected void requestInfo() {
        RequestDispatcher.sendRequestDefault(buy ? FRAME_BUY : FRAME_SELL, FRAME_QUOTE, getInstanceId(), "");
    }

    /** The holdings arrived (message 7). */
    protected void onHoldings(FundResponse table) {
        String[] codes = table.getStringArray(2102);
        String[] names = table.getStringArray(2103);
        String[] shares = table.getStringArray(2125);
        String[] values = table.getStringArray(2122);
        List<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; codes != null && i < codes.length; i++) {
            rows.add(new String[] {codes[i], names == null ? "" : names[i], shares == null ? "" : shares[i],
                values == null ? "" : values[i]});
        }
        holdingsAdapter.setRows(rows);
    }

    // ---- the form ----

    /** The stock query of a typed or chosen code (messages 3, 6 and 8). */
    protected void requestStock(String code) {
        if (code == null || code.length() != 5) {
            return;
        }
        needRequest = false;
        sendStockQuery(code);
    }

    /** Empties the form; with code true also the code. */
    public void clear(boolean code) {
        needRequest = true;
        if (code && codeEdit != null) {
            codeEdit.setText("");
        }
        stockInfo = null;
        market = "";
        lot = 1;
        currentPrice = 0;
        changedPrice = "";
        priceReceived = false;
        if (nameView != null) {
            nameView.setText("");
        }
        if (priceEdit != null) {
            priceEdit.setText("");
            amountEdit.setText("");
            availableView.setText("");
            firstPriceLabel.setText("");
            secondPriceLabel.setText("");
        }
    }

    /** The price moved to the next valid HK price (HK price steps); 0 when it is not valid. */
    protected double adjustPrice(double price) {
        if (price <= 0) {
            return 0;
        }
        double step = ColorUtil.getPriceStep(price);
        double steps = Math.round(price / step);
        return Math.round(steps * step * 1000) / 1000.0;
    }

    protected void updatePrice(double price) {
        currentPrice = price;
    }

    protected String formatPrice(double price) {
        return ColorUtil.getPriceFormat(ColorUtil.getPriceStep(price)).format(price);
    }

    private void showOrderTypes() {
        final String[] types = {getResources().getString(R.string.hk_order_type_enhanced),
            getResources().getString(R.string.hk_order_type_auction)};
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, types));
        orderTypePopup = new PopupWindow(list, orderTypeLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        orderTypePopup.setOnDismissListener(orderTypeDismissListener());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                orderTypePopup.dismiss();
                post(orderTypeSetter(position == 0 ? ORDER_ENHANCED_LIMIT : ORDER_AUCTION_LIMIT));
                if (stockInfo != null) {
                    requestAmountNow();
                }
            }
        });
        orderTypeArrow.setImageResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_arrow_up));
        orderTypePopup.showAsDropDown(orderTypeLayout);
    }

    /** The order type list closed. */
    public void onDismiss() {
        orderTypePopup = null;
    }

    /** Checks the form and sends it to the server for checking (it answers the order to confirm). */
    protected void checkOrder() {
        String code = codeEdit.getText().toString();
        String price = priceEdit.getText().toString();
        String amount = amountEdit.getText().toString();
        if (code.length() != 5 || stockInfo == null) {
            showProblem(getResources().getString(R.string.stock_not_exist), 0);
            return;
        } else if (!ColorUtil.isNumber(price) || Double.parseDouble(price) <= 0) {
            showProblem(getResources().getString(R.string.hk_order_price_empty), 1);
            return;
        } else if (!ColorUtil.isInteger(amount) || Long.parseLong(amount) <= 0) {
            showProblem(getResources().getString(R.string.hk_order_amount_empty), 2);
            return;
        } else if (Long.parseLong(amount) % lot != 0) {
            showProblem(String.format(getResources().getString(R.string.hk_order_amount_lot), lot), 2);
            return;
        }
        orderButton.setClickable(false);
        StringBuilder text = new StringBuilder("reqtype=196608\r\nctrlcount=4");
        text.append("\r\nctrlid_0=").append(CTRL_CODE).append("\r\nctrlvalue_0=").append(code);
        text.append("\r\nctrlid_1=").append(CTRL_PRICE).append("\r\nctrlvalue_1=").append(price);
        text.append("\r\nctrlid_2=").append(CTRL_AMOUNT).append("\r\nctrlvalue_2=").append(amount);
        text.append("\r\nctrlid_3=").append(CTRL_ORDER_TYPE).append("\r\nctrlvalue_3=").append(orderType);
        String mk = marketParam();
        if (mk.length() > 0) {
            text.append("\r\nmkcode=").append(mk);
        }
        RequestDispatcher.sendRequestDefault(buy ? FRAME_BUY : FRAME_SELL, buy ? PAGE_BUY : PAGE_SELL,
                getInstanceId(), text.toString());
    }

    protected void requestHoldings() {
        RequestDispatcher.sendRequestDefault(FRAME_HOLDINGS, PAGE_HOLDINGS, getInstanceId(), "");
    }

    /** The amount query's text (1835/21608). */
    protected String amountParams(String mkcode) {
        StringBuilder b = new StringBuilder();
        b.append("ctrlcount=4\n");
        b.append("ctrlid_0=2102\nctrlvalue_0=").append(codeEdit.getText().toString()).append("\n");
        b.append("ctrlid_1=2127\nctrlvalue_1=").append(priceEdit.getText().toString()).append("\n");
        b.append("ctrlid_2=3019\nctrlvalue_2=").append(buy ? "B" : "S").append("\n");
        b.append("ctrlid_3=34829\nctrlvalue_3=").append(orderType);
        if (mkcode != null && mkcode.length() > 0) {
            b.append("\nmkcode=").append(mkcode);
        }
        return b.toString();
    }

    /** The value of a ctrl reply: its second line ("caption\nvalue"), or the content. */
    protected static String value(CtrlDataReply reply, int id) {
        String content = reply.getValue(id);
        if (content == null) {
            return null;
        }
        String[] lines = content.split("\n");
        return lines.length > 1 ? lines[1] : content;
    }

    protected void initKeyboard(com.evtanix.optimize.HkScrollCallback scroll) {
        if (keyboard != null && keyboard.isReady()) {
            return;
        }
        keyboard = new InputFieldManager(getContext());
        keyboard.setKeyboardListener(scroll);
        keyboard.addEntry(new InputEntry(codeEdit, 0));
        keyboard.addEntry(new InputEntry(priceEdit, 1));
        keyboard.addEntry(new InputEntry(amountEdit, 2));
    }

    /** How far the page scrolls to show the amount row over the keyboard. */
    protected int scrollOffset() {
        android.graphics.Rect rect = new android.graphics.Rect();
        amountEdit.getGlobalVisibleRect(rect);
        int keyboardHeight = getResources().getDimensionPixelSize(R.dimen.key_height) * 4 + 10;
        return rect.bottom - (getResources().getDisplayMetrics().heightPixels - keyboardHeight);
    }

    // ---- lifecycle ----

    @Override
    public void request() {
        requestInfo();
        requestHoldings();
    }

    @Override
    public void onForeground() {
        orderButton.setClickable(true);
    }

    @Override
    public void onBackground() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
        realTimeRequester.requestStopRealTimeData();
    }

    @Override
    public void onRemove() {
        if (keyboard != null) {
            keyboard.release();
            keyboard = null;
        }
        realTimeRequester.requestStopRealTimeData();
        RequestRegistry.removeInstance(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            StockInfo stock = (StockInfo) param.getValue();
            if (stock.stockCode != null) {
                handler.sendMessage(handler.obtainMessage(6, stock.stockCode));
            }
        }
    }

    @Override
    public void onPageFinishInflate() {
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

    public int OnNotifyProcess(String param) {
        return 0;
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState title = new PageViewState();
        title.setTitle(getResources().getString(buy ? R.string.hk_order_buy_title : R.string.hk_order_sell_title));
        return title;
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

    /** The holdings below the form: code, name, shares, market value. */
    protected final class HoldingsAdapter extends BaseAdapter {
        final List<String[]> rows = new ArrayList<String[]>();

        void setRows(List<String[]> newRows) {
            rows.clear();
            rows.addAll(newRows);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : android.view.LayoutInflater.from(getContext()).inflate(R.layout.view_hk_holding_item, parent, false);
            String[] row = rows.get(position);
            ((TextView) view.findViewById(R.id.hk_holding_name)).setText(row[1]);
            ((TextView) view.findViewById(R.id.hk_holding_code)).setText(row[0]);
            ((TextView) view.findViewById(R.id.hk_holding_shares)).setText(row[2]);
            ((TextView) view.findViewById(R.id.hk_holding_value)).setText(row[3]);
            return view;
        }
    }

}
