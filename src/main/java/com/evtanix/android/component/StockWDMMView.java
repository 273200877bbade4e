package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.PageComponent;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The five-level order book of a stock (五档买卖): asks 5 to 1 above, bids 1 to 5 below, each with
 * price and lots. It asks the quote server (2205/1207, stockcode=) and again every
 * {@link #REFRESH_MS} while shown; a tap on a level gives its price to the listeners (e.g. an
 * order form). Fields: bids 24/25 26/27 28/29 150/151 152/153, asks 30/31 32/33 34/35 154/155
 * 156/157 (price/lots).
 */
public class StockWDMMView extends LinearLayout implements ComponentLifecycle, DataReceiver, View.OnClickListener {

    public static final int FRAME = 2205;
    public static final int PAGE_WDMM = 1207;
    public static final long REFRESH_MS = 3000;
    /** Price and lots field of each row, top to bottom (ask 5 .. ask 1, bid 1 .. bid 5). */
    static final int[][] ROW_FIELDS = {{156, 157}, {154, 155}, {34, 35}, {32, 33}, {30, 31}, {24, 25}, {26, 27},
        {28, 29}, {150, 151}, {152, 153}};
    static final String[] ROW_LABELS = {"卖5", "卖4", "卖3", "卖2", "卖1", "买1", "买2", "买3", "买4", "买5"};

    private final TextView[] prices = new TextView[ROW_FIELDS.length];
    private final TextView[] lots = new TextView[ROW_FIELDS.length];
    private final List<PageComponent> listeners = new ArrayList<PageComponent>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = new Runnable() {
        public void run() {
            request();
        }
    };
    protected StockInfo stockInfo;
    /** 1 stock prices, 2 bond repo rates (shown the same, the listeners get the rate). */
    private int presType = 1;
    private boolean realTime;

    public StockWDMMView(Context context) {
        super(context);
        build();
    }

    public StockWDMMView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    private void build() {
        setOrientation(VERTICAL);
        int light = ResourceUtil.getColor(getContext(), R.color.text_light_color);
        for (int i = 0; i < ROW_FIELDS.length; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(8, 2, 8, 2);
            row.setTag(Integer.valueOf(i));
            row.setOnClickListener(this);
            TextView label = cell(ROW_LABELS[i], light, Gravity.LEFT);
            prices[i] = cell("--", light, Gravity.CENTER);
            lots[i] = cell("--", light, Gravity.RIGHT);
            row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(prices[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
            row.addView(lots[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (i == 4) {
                View line = new View(getContext());
                line.setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    private TextView cell(String text, int color, int gravity) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(13);
        t.setGravity(gravity);
        t.setSingleLine(true);
        return t;
    }

    /** The price (text) shown at a row, or null. */
    public String getPriceAt(int row) {
        CharSequence s = prices[row].getText();
        return s == null ? null : s.toString();
    }

    public void addStockWDMMSelectChangeListner(PageComponent listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setPresType(int type) {
        presType = type;
    }

    public int getPresType() {
        return presType;
    }

    public void setStockInfo(StockInfo stock) {
        if (stock != null && (stockInfo == null || !String.valueOf(stock.stockCode).equals(stockInfo.stockCode))) {
            for (int i = 0; i < prices.length; i++) {
                prices[i].setText("--");
                lots[i].setText("--");
            }
        }
        stockInfo = stock;
    }

    /** Asks for the order book now and keeps it current while shown. */
    @Override
    public void request() {
        handler.removeCallbacks(refreshTask);
        if (stockInfo == null || stockInfo.stockCode == null) {
            return;
        }
        realTime = true;
        try {
            RequestDispatcher.sendRequestDefault(FRAME, PAGE_WDMM, RequestRegistry.getInstanceId(this),
                    "stockcode=" + stockInfo.stockCode);
        } catch (RequestException e) {
            Logger.logError("StockWDMMView", e.getMessage());
        }
        handler.postDelayed(refreshTask, REFRESH_MS);
    }

    /** Whether replies are shown; false drops them until the next request (an order page without a stock). */
    public void setIsNeedSetData(boolean needSetData) {
        realTime = needSetData;
    }

    /** Asks now and keeps the order book current while shown (the order pages' five-level quotes). */
    public void addRequestToRealdataBuff() {
        request();
    }

    /** Stops asking (the page left). */
    public void requestStopRealTimeData() {
        realTime = false;
        handler.removeCallbacks(refreshTask);
        RequestRegistry.unregister(this);
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse) || !realTime) {
            return;
        }
        final FundResponse table = (FundResponse) response;
        post(new Runnable() {
            public void run() {
                show(table);
            }
        });
    }

    private void show(FundResponse table) {
        for (int i = 0; i < ROW_FIELDS.length; i++) {
            String[] p = table.getStringArray(ROW_FIELDS[i][0]);
            int[] c = table.getIntArray(ROW_FIELDS[i][0]);
            String[] l = table.getStringArray(ROW_FIELDS[i][1]);
            if (p != null && p.length > 0) {
                prices[i].setText(p[0]);
                prices[i].setTextColor(ColorUtil.getTextColor(c != null && c.length > 0 ? c[0] : -1, getContext()));
            }
            if (l != null && l.length > 0) {
                lots[i].setText(l[0]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        String price = getPriceAt((Integer) tag);
        if (price == null || price.length() == 0 || "--".equals(price)) {
            return;
        }
        for (PageComponent l : new ArrayList<PageComponent>(listeners)) {
            l.notifySelectPrice(price);
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            setStockInfo((StockInfo) param.getValue());
        }
    }

    @Override
    public void onForeground() {
        if (getVisibility() == VISIBLE) {
            request();
        }
    }

    @Override
    public void onBackground() {
        requestStopRealTimeData();
    }

    @Override
    public void onRemove() {
        requestStopRealTimeData();
        listeners.clear();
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
}
