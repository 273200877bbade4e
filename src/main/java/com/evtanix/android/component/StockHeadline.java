package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PriceDialogGroup;
import com.evtanix.optimize.Refreshable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The head of the stock page (id price_title): name and code, the price with its change and
 * rise, and open, high, low, volume, amount and turnover. It asks the quote server for the
 * stock's quote (4003, stockcode=) when the page comes up, on the bottom bar's refresh and every
 * {@link #REFRESH_MS} while shown. A tap on the price area (a PriceDialogGroup) opens the price
 * dialog of the page.
 */
public class StockHeadline extends LinearLayout implements ComponentLifecycle, DataReceiver, Refreshable {

    public static final int FRAME_QUOTE = 4003;
    public static final long REFRESH_MS = 5000;
    /** Field of each value view: name, code, price, change, rise, open, high, low, volume, amount, turnover. */
    static final int[] FIELDS = {55, 4, 10, 34821, 34818, 7, 8, 9, 13, 19, 34312};
    static final int[] VIEW_IDS = {R.id.headline_name, R.id.headline_code, R.id.headline_price, R.id.headline_change,
        R.id.headline_rise, R.id.headline_open, R.id.headline_high, R.id.headline_low, R.id.headline_volume,
        R.id.headline_amount, R.id.headline_turnover};

    protected StockInfo stockInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = new Runnable() {
        public void run() {
            request();
        }
    };
    private boolean foreground;

    public StockHeadline(Context context) {
        super(context);
    }

    public StockHeadline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockInfo getStockInfo() {
        return stockInfo;
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            stockInfo = (StockInfo) param.getValue();
            View group = findPriceGroup(this);
            if (group instanceof PriceDialogGroup) {
                ((PriceDialogGroup) group).setStockInfo(stockInfo);
            }
            setText(R.id.headline_name, stockInfo.stockName);
            setText(R.id.headline_code, stockInfo.stockCode);
        }
    }

    private static View findPriceGroup(View v) {
        if (v instanceof PriceDialogGroup) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findPriceGroup(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void setText(int id, String text) {
        View v = findViewById(id);
        if (v instanceof TextView && text != null) {
            ((TextView) v).setText(text);
        }
    }

    @Override
    public void request() {
        handler.removeCallbacks(refreshTask);
        if (stockInfo == null || stockInfo.stockCode == null) {
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(FRAME_QUOTE, 0, RequestRegistry.getInstanceId(this),
                    "stockcode=" + stockInfo.stockCode);
        } catch (RequestException e) {
            Logger.logError("StockHeadline", e.getMessage());
        }
        if (foreground) {
            handler.postDelayed(refreshTask, REFRESH_MS);
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            final FundResponse table = (FundResponse) response;
            post(new Runnable() {
                public void run() {
                    show(table);
                }
            });
        } else if (response instanceof MessageResponse) {
            final String text = ((MessageResponse) response).getContent();
            post(new Runnable() {
                public void run() {
                    if (text != null && text.length() > 0) {
                        ToastMaker.makeText(getContext(), text, 2000, 0).show();
                    }
                }
            });
        }
    }

    /** Shows a quote reply (UI thread). */
    protected void show(FundResponse table) {
        for (int i = 0; i < FIELDS.length; i++) {
            View v = findViewById(VIEW_IDS[i]);
            if (!(v instanceof TextView)) {
                continue;
            }
            String[] values = table.getStringArray(FIELDS[i]);
            int[] colors = table.getIntArray(FIELDS[i]);
            if (values == null || values.length == 0 || values[0] == null) {
                continue;
            }
            TextView t = (TextView) v;
            t.setText(values[0]);
            if (i >= 2 && i <= 7) {
                t.setTextColor(ColorUtil.getTextColor(colors != null && colors.length > 0 ? colors[0] : -1,
                        getContext()));
            }
        }
    }

    @Override
    public void onRefresh() {
        request();
    }

    @Override
    public void onForeground() {
        foreground = true;
        setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
    }

    @Override
    public void onBackground() {
        foreground = false;
        handler.removeCallbacks(refreshTask);
        RequestRegistry.unregister(this);
    }

    @Override
    public void onRemove() {
        onBackground();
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
