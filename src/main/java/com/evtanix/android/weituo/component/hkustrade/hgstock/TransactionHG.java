package com.evtanix.android.weituo.component.hkustrade.hgstock;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.optimize.AnimatedClickListener;
import com.evtanix.optimize.AnimationHolder;
import com.evtanix.optimize.HgOrderAmountWatcher;
import com.evtanix.optimize.HgOrderClearAnimationRunnable;
import com.evtanix.optimize.CloseClickListener;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.HgRetMsgDismissClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.HgOrderAcceptedDismissClickListener;
import com.evtanix.optimize.HgOrderFieldFocusClickListener;
import com.evtanix.optimize.FundRecord;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.InputEntry;
import com.evtanix.optimize.InputFieldManager;
import com.evtanix.optimize.HgHoldingItemViewHolder;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ModalManager;
import com.evtanix.optimize.OrderConfirmClickListener;
import com.evtanix.optimize.OrderDialogDismissListener;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.PriceChangeClient;
import com.evtanix.optimize.PriceTextWatcher3;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockCodeTextWatcher;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockItem;
import com.evtanix.optimize.HgOrderStockQueryClickListener;
import com.evtanix.optimize.StockQueryResult;
import com.evtanix.optimize.HgLargeOrderSubmitClickListener;
import com.evtanix.optimize.HgOrderConfirmDismissListener;
import com.evtanix.optimize.TransactionMessageHandler;
import com.evtanix.optimize.TransactionRefreshListener;
import com.evtanix.optimize.TransactionScrollListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 港股买入/卖出 of a HK account of the HK/US session (frames 2918 / 2919; the layout's tag
 * "buy" or "sale"): the 5-digit code, the price in HK price steps, the amount in whole lots,
 * the order's value and (for a buy) what can be bought at the price; the account's holdings
 * below. Requests as on HkUsTransaction: the stock and what can be bought 3312/22112
 * (stockcode=, stocktype=B|S), the order 3316/22116 or 3317/22117, the holdings 3302/22104.
 */
public class TransactionHG extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver {

    public static final int FRAME_BUY = 2918;
    public static final int FRAME_SELL = 2919;
    public static final int TEXT_LOGIN_FIRST = 3000;
    public static final int TEXT_ACCEPTED = 3004;
    public static final int TEXT_LARGE_ORDER = 3050;

    private boolean buy = true;
    private Handler handler;
    private ScrollView scrollView;
    private EditText codeEdit;
    private TextView nameView;
    private EditText priceEdit;
    private EditText numberEdit;
    private TextView totalView;
    private TextView buyableView;
    private Button submitButton;
    private View detailLayout;
    private TextView detailView;
    private ListView holdingList;
    private final HoldingAdapter holdingAdapter = new HoldingAdapter();
    private ImageView refreshIcon;
    private Animation refreshAnimation;
    private AnimationHolder animationHolder;
    private PageViewState titleState;
    private InputFieldManager keyboard;
    private PriceChangeClient priceChangeClient;

    private String codeBefore = "";
    private boolean codeFromList;
    private StockInfo stockInfo;
    private int lot = 1;
    private String buyable;
    private String buyableUnit;

    public TransactionHG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buy = !"sale".equals(getTag());
        handler = new TransactionMessageHandler(this);
        scrollView = (ScrollView) findViewById(R.id.hg_order_scroll);
        codeEdit = (EditText) findViewById(R.id.hg_stock_code);
        nameView = (TextView) findViewById(R.id.hg_stock_name);
        priceEdit = (EditText) findViewById(R.id.hg_order_price);
        numberEdit = (EditText) findViewById(R.id.hg_order_number);
        totalView = (TextView) findViewById(R.id.hg_order_total);
        buyableView = (TextView) findViewById(R.id.hg_order_buyable);
        submitButton = (Button) findViewById(R.id.hg_order_submit);
        detailLayout = findViewById(R.id.content_buy_stock);
        detailView = (TextView) findViewById(R.id.hg_stock_detail);
        holdingList = (ListView) findViewById(R.id.hg_holding_list);
        holdingList.setAdapter(holdingAdapter);
        holdingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HgHoldingItemViewHolder holder = (HgHoldingItemViewHolder) view.getTag();
                handler.sendMessage(handler.obtainMessage(6, holder.data.getValue(2102)));
            }
        });
        submitButton.setText(buy ? R.string.hk_order_buy : R.string.hk_order_sell);
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        codeEdit.addTextChangedListener(new StockCodeTextWatcher(this));
        codeEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (!codeFromList && s.length() == 5 && !s.toString().equals(codeBefore)) {
                    handler.sendMessage(handler.obtainMessage(8, s.toString()));
                }
            }
        });
        priceEdit.addTextChangedListener(new PriceTextWatcher3(this));
        numberEdit.addTextChangedListener(new HgOrderAmountWatcher(this));
        priceChangeClient = new PriceChangeClient(this);
    }

    // ---- replies ----

    public int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(3302, 22104, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        post(new HgOrderClearAnimationRunnable(this));
        if (response instanceof CtrlDataReply) {
            if (((CtrlDataReply) response).getValue(36614) != null) {
                priceChangeClient.receive(response);
            }
            handler.sendMessage(handler.obtainMessage(1, response));
        } else if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(7, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == TEXT_LOGIN_FIRST) {
                handler.sendEmptyMessage(5);
                ModalManager.getInstance().setSession(null);
                ModalManager.getInstance().ensureSession(true);
            } else if (text.getCount() == TEXT_LARGE_ORDER) {
                handler.sendMessage(handler.obtainMessage(2, text));
            } else if (text.getCount() == TEXT_ACCEPTED) {
                handler.sendMessage(handler.obtainMessage(9, text));
            } else {
                handler.sendMessage(handler.obtainMessage(10, text.getUrl()));
            }
        }
    }

    /** The stock arrived (message 1). */
    public static void handleCtrlData(TransactionHG page, CtrlDataReply reply) {
        String name = value(reply, 2103);
        String code = value(reply, 2102);
        if (name == null || code == null) {
            return;
        }
        page.stockInfo = new StockInfo(name, code, value(reply, 2167));
        String lotText = value(reply, 2170);
        page.lot = ColorUtil.isInteger(lotText) ? Math.max(1, Integer.parseInt(lotText)) : 1;
        String price = value(reply, 10);
        if (ColorUtil.isNumber(price) && page.priceEdit.getText().length() == 0) {
            page.priceEdit.setText(price);
        }
        page.detailView.setText(page.getResources().getString(R.string.hg_stock_detail, name, value(reply, 10),
                value(reply, 6), value(reply, 8), value(reply, 9), page.lot));
    }

    /** Shows what came with the stock (after message 1). */
    public static void updateCtrlViews(TransactionHG page) {
        if (page.stockInfo == null) {
            return;
        }
        page.nameView.setText(page.stockInfo.stockName);
        page.numberEdit.setHint(page.getResources().getString(R.string.hkus_order_lot, page.lot));
        if (page.buy && page.priceEdit.getText().length() > 0) {
            page.priceChangeClient.request();
        }
    }

    /** An order of a large amount: confirm (2617/1835) or leave it (message 2). */
    public static void handleConfirmReply(TransactionHG page, MessageResponse text) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), text.getName(), text.getUrl(),
                page.getResources().getString(R.string.button_cancel), page.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new HgLargeOrderSubmitClickListener(page, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new CloseClickListener(page, dialog));
        dialog.setOnDismissListener(new OrderDialogDismissListener(page));
        dialog.show();
    }

    /** The order was accepted (message 9). */
    public static void handleAcceptedReply(TransactionHG page, MessageResponse text) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), text.getName(), text.getUrl(),
                page.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new HgOrderAcceptedDismissClickListener(page, dialog));
        dialog.setOnDismissListener(new TransactionRefreshListener(page));
        dialog.show();
        page.request();
    }

    /** A text of the server (message 10). */
    public void showRetMsgDialog(String message) {
        submitButton.setClickable(true);
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info),
                message == null ? "" : message, getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new HgRetMsgDismissClickListener(this, dialog));
        dialog.show();
    }

    /** The result of the check of the code (message 4). */
    public static void handleStockQueryResult(TransactionHG page, StockQueryResult result) {
        page.showRetMsgDialog(StockQueryResult.getMessage(result));
    }

    /** The holdings arrived (message 7). */
    public static void handleHoldings(TransactionHG page, FundResponse table) {
        List<FundRecord> rows = new ArrayList<FundRecord>();
        int[] ids = table.getIds();
        for (int r = 0; r < table.getCount(); r++) {
            FundRecord record = new FundRecord();
            record.ids = ids;
            record.values = new String[ids.length];
            record.colors = new int[ids.length];
            for (int c = 0; c < ids.length; c++) {
                String[] values = table.getStringArray(ids[c]);
                int[] colors = table.getIntArray(ids[c]);
                record.values[c] = values != null && r < values.length ? values[r] : "";
                record.colors[c] = colors != null && r < colors.length ? colors[r] : -1;
            }
            rows.add(record);
        }
        page.holdingAdapter.setRows(rows);
    }

    // ---- the form ----

    /** Asks for the stock of the code. */
    public static void requestStock(TransactionHG page, String code) {
        if (code == null || code.length() != 5) {
            return;
        }
        page.codeBefore = code;
        RequestDispatcher.sendRequestDefault(3312, 22112, page.getInstanceId(),
                "reqtype=196608\r\nstockcode=" + code + "\r\nstocktype=" + getStockType(page));
    }

    /** The code's text before a change. */
    public static void setCodeBefore(TransactionHG page, String before) {
        page.codeBefore = before;
    }

    public static void setCodeFromList(TransactionHG page, boolean fromList) {
        page.codeFromList = fromList;
    }

    /** The stock of the order (null after an order). */
    public static void setStockInfo(TransactionHG page, StockItem stock) {
        if (stock == null) {
            page.stockInfo = null;
        }
    }

    private void submit() {
        String code = codeEdit.getText().toString();
        String price = priceEdit.getText().toString();
        String amount = numberEdit.getText().toString();
        if (stockInfo == null || code.length() != 5) {
            Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info),
                    getResources().getString(R.string.hg_stock_query), getResources().getString(R.string.button_cancel),
                    getResources().getString(R.string.button_ok));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new HgOrderStockQueryClickListener(this, dialog));
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new CloseClickListener(this, dialog));
            dialog.show();
            return;
        }
        int focus = 0;
        String problem = null;
        if (!ColorUtil.isNumber(price) || Double.parseDouble(price) <= 0) {
            problem = getResources().getString(R.string.hk_order_price_empty);
            focus = 1;
        } else if (!ColorUtil.isInteger(amount) || Long.parseLong(amount) <= 0) {
            problem = getResources().getString(R.string.hk_order_amount_empty);
            focus = 2;
        } else if (Long.parseLong(amount) % lot != 0) {
            problem = String.format(getResources().getString(R.string.hk_order_amount_lot), lot);
            focus = 2;
        }
        if (problem != null) {
            Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info),
                    problem, getResources().getString(R.string.button_ok));
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new HgOrderFieldFocusClickListener(this, focus, dialog));
            dialog.show();
            return;
        }
        submitButton.setClickable(false);
        String message = getResources().getString(R.string.hkus_order_confirm, getResources().getString(buy
                ? R.string.hk_order_buy : R.string.hk_order_sell), stockInfo.stockName, code, price, "HKD", amount);
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.hkus_order_confirm_title),
                message, getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new OrderConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new CloseClickListener(this, dialog));
        dialog.setOnDismissListener(new HgOrderConfirmDismissListener(this));
        dialog.show();
    }

    /** The order's text (the side is the request's page). */
    public static String buildOrderRequest(TransactionHG page, boolean buySide) {
        return "ctrlcount=4\r\nctrlid_0=2102\r\nctrlvalue_0=" + page.codeEdit.getText()
                + "\r\nctrlid_1=2127\r\nctrlvalue_1=" + page.priceEdit.getText()
                + "\r\nctrlid_2=2126\r\nctrlvalue_2=" + page.numberEdit.getText()
                + "\r\nctrlid_3=2167\r\nctrlvalue_3=" + (page.stockInfo == null || page.stockInfo.marketId == null ? "HKEX"
                        : page.stockInfo.marketId);
    }

    /** The format of an amount at the price's precision. */
    public static DecimalFormat getAmountFormat(TransactionHG page, String price) {
        return ColorUtil.isNumber(price) ? ColorUtil.getPriceFormat(ColorUtil.getPriceStep(Double.parseDouble(price)))
                : new DecimalFormat("0.00");
    }

    /** The price changed: what can be bought at it is asked again. */
    public static void onPriceChanged(TransactionHG page, String price) {
        page.priceChangeClient.request();
    }

    /** The order was sent: the order book and the buyable amount start again. */
    public static void onOrderSent(TransactionHG page) {
        page.buyable = null;
        page.buyableView.setVisibility(INVISIBLE);
    }

    /** Empties the form; with code also the code. */
    public void clear(boolean code) {
        if (code) {
            codeFromList = true;
            codeEdit.setText("");
            codeFromList = false;
            codeBefore = "";
        }
        stockInfo = null;
        lot = 1;
        nameView.setText("");
        priceEdit.setText("");
        numberEdit.setText("");
        numberEdit.setHint("");
        totalView.setVisibility(INVISIBLE);
        buyableView.setVisibility(INVISIBLE);
        detailView.setText("");
    }

    public static void onConfirmDismiss(TransactionHG page) {
        page.submitButton.setClickable(true);
        if (page.keyboard != null) {
            page.keyboard.hideKeyboard();
        }
    }

    // ---- the panel ----

    public static boolean isExpanded(TransactionHG page) {
        return page.detailLayout.getVisibility() == VISIBLE;
    }

    /** Shows the stock's detail in place of the holdings. */
    public static void expand(TransactionHG page) {
        page.detailLayout.setVisibility(VISIBLE);
        page.findViewById(R.id.stock_search).setVisibility(GONE);
    }

    public static void collapse(TransactionHG page) {
        page.detailLayout.setVisibility(GONE);
        page.findViewById(R.id.stock_search).setVisibility(page.holdingAdapter.getCount() > 0 ? VISIBLE : GONE);
        page.request();
    }

    // ---- accessors of the helpers ----

    public static TextView getTotalView(TransactionHG page) {
        return page.totalView;
    }

    public static TextView getBuyableView(TransactionHG page) {
        return page.buyableView;
    }

    public static void setBuyable(TransactionHG page, String amount) {
        page.buyable = amount;
    }

    public static boolean isBuy(TransactionHG page) {
        return page.buy;
    }

    public static void setBuyableUnit(TransactionHG page, String unit) {
        page.buyableUnit = unit;
    }

    /** Whether the code is a whole HK code (5 digits) of the stock shown. */
    public static boolean isCompleteCode(TransactionHG page, String code) {
        return code != null && code.length() == 5 && TextUtils.isDigitsOnly(code) && page.stockInfo != null;
    }

    public static EditText getCodeEdit(TransactionHG page) {
        return page.codeEdit;
    }

    public static BaseAdapter getHoldingAdapter(TransactionHG page) {
        return page.holdingAdapter;
    }

    public static Button getSubmitButton(TransactionHG page) {
        return page.submitButton;
    }

    public static Handler getMessageHandler(TransactionHG page) {
        return page.handler;
    }

    public static String getBuyable(TransactionHG page) {
        return page.buyable;
    }

    public static String getBuyableUnit(TransactionHG page) {
        return page.buyableUnit;
    }

    /** The side of the stock query (B buy, S sell). */
    public static String getStockType(TransactionHG page) {
        return page.buy ? "B" : "S";
    }

    public static EditText getPriceEdit(TransactionHG page) {
        return page.priceEdit;
    }

    public static EditText getNumberEdit(TransactionHG page) {
        return page.numberEdit;
    }

    public static ScrollView getScrollView(TransactionHG page) {
        return page.scrollView;
    }

    public static int getScrollOffset(TransactionHG page) {
        android.graphics.Rect rect = new android.graphics.Rect();
        page.numberEdit.getGlobalVisibleRect(rect);
        int keyboardHeight = page.getResources().getDimensionPixelSize(R.dimen.key_height) * 4 + 10;
        return rect.bottom - (page.getResources().getDisplayMetrics().heightPixels - keyboardHeight);
    }

    public static ImageView getRefreshIcon(TransactionHG page) {
        return page.refreshIcon;
    }

    public static int getInstanceId(TransactionHG page) {
        return page.getInstanceId();
    }

    /** The frame of the page's push subscription (the HK buy frame). */
    public static int getPageId() {
        return FRAME_BUY;
    }

    private static String value(CtrlDataReply reply, int id) {
        String content = reply.getValue(id);
        if (content == null) {
            return null;
        }
        String[] lines = content.split("\n");
        return lines.length > 1 ? lines[1] : content;
    }

    // ---- lifecycle ----

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        ModalManager.getInstance().ensureSession(true);
        submitButton.setClickable(true);
        if (keyboard == null || !keyboard.isReady()) {
            keyboard = new InputFieldManager(getContext());
            final TransactionScrollListener scroll = new TransactionScrollListener(this);
            keyboard.setKeyboardListener(new com.evtanix.optimize.HkScrollCallback() {
                @Override
                public void onViewEnter(int id, View view) {
                    scroll.onShow(id);
                }

                @Override
                public void onViewLeave(int id, View view) {
                    scroll.onHide(id);
                }
            });
            keyboard.addEntry(new InputEntry(codeEdit, 0));
            keyboard.addEntry(new InputEntry(priceEdit, 1));
            keyboard.addEntry(new InputEntry(numberEdit, 2));
        }
    }

    @Override
    public void onBackground() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    public void onRemove() {
        priceChangeClient.stop();
        if (keyboard != null) {
            keyboard.release();
            keyboard = null;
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
                handler.sendMessage(handler.obtainMessage(6, stock.stockCode));
            }
        }
    }

    @Override
    public PageViewState getTitleStruct() {
        if (titleState == null) {
            animationHolder = new AnimationHolder();
            titleState = animationHolder.createTitleStruct(getContext());
            titleState.setTitle(getResources().getString(buy ? R.string.hg_buy_title : R.string.hg_sell_title));
            View layout = titleState.getRightView().findViewWithTag(AnimationHolder.TAG_REFRESH_LAYOUT);
            layout.setOnClickListener(new AnimatedClickListener(this, animationHolder));
            refreshIcon = (ImageView) titleState.getRightView().findViewWithTag(AnimationHolder.TAG_REFRESH_ICON);
            refreshAnimation = animationHolder.getRefreshAnimation();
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

    /** The holdings under the form: name, code, shares, value. */
    private final class HoldingAdapter extends BaseAdapter {
        private final List<FundRecord> rows = new ArrayList<FundRecord>();

        void setRows(List<FundRecord> list) {
            rows.clear();
            rows.addAll(list);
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
            View view = convertView;
            HgHoldingItemViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.view_hk_holding_item, parent, false);
                holder = new HgHoldingItemViewHolder(TransactionHG.this, null);
                holder.view = view;
                view.setTag(holder);
            } else {
                holder = (HgHoldingItemViewHolder) view.getTag();
            }
            holder.position = position;
            holder.data = rows.get(position);
            ((TextView) view.findViewById(R.id.hk_holding_name)).setText(holder.data.getValue(2103));
            ((TextView) view.findViewById(R.id.hk_holding_code)).setText(holder.data.getValue(2102));
            ((TextView) view.findViewById(R.id.hk_holding_shares)).setText(holder.data.getValue(2125));
            ((TextView) view.findViewById(R.id.hk_holding_value)).setText(holder.data.getValue(2122));
            return view;
        }
    }
}
