package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The trade ticks of a stock (成交明细): time, price (red up, green down) and lots, newest
 * first. It asks the quote server (2205/1208, stockcode=, rowcount=) while its tab is selected,
 * again every {@link StockWDMMView#REFRESH_MS}.
 */
public class StockCJMX extends ListView implements ComponentLifecycle, DataReceiver {

    public static final int PAGE_CJMX = 1208;
    public static final int ROWS = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = new Runnable() {
        public void run() {
            request();
        }
    };
    private final TickAdapter adapter = new TickAdapter();
    private StockInfo stockInfo;
    private boolean active;

    public StockCJMX(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public StockCJMX(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** The tab was selected: ask now and keep the ticks current. */
    public void requestOnClickToVisible() {
        active = true;
        request();
    }

    /** The tab was left: stop asking. */
    public void removeRequestStruct() {
        active = false;
        handler.removeCallbacks(refreshTask);
        RequestRegistry.unregister(this);
    }

    @Override
    public void request() {
        handler.removeCallbacks(refreshTask);
        if (!active || stockInfo == null || stockInfo.stockCode == null) {
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(StockWDMMView.FRAME, PAGE_CJMX, RequestRegistry.getInstanceId(this),
                    "stockcode=" + stockInfo.stockCode + "\nrowcount=" + ROWS);
        } catch (RequestException e) {
            Logger.logError("StockCJMX", e.getMessage());
        }
        handler.postDelayed(refreshTask, StockWDMMView.REFRESH_MS);
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        final FundResponse table = (FundResponse) response;
        post(new Runnable() {
            public void run() {
                adapter.setTable(table);
            }
        });
    }

    /** The number of ticks shown. */
    public int getTickCount() {
        return adapter.getCount();
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            stockInfo = (StockInfo) param.getValue();
        }
    }

    @Override
    public void onForeground() {
        if (active) {
            request();
        }
    }

    @Override
    public void onBackground() {
        handler.removeCallbacks(refreshTask);
        RequestRegistry.unregister(this);
    }

    @Override
    public void onRemove() {
        removeRequestStruct();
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

    /** Rows of the last reply: columns 1 time, 10 price, 13 lots. */
    private final class TickAdapter extends BaseAdapter {
        private String[] times = new String[0];
        private String[] prices = new String[0];
        private int[] colors = new int[0];
        private String[] lots = new String[0];

        void setTable(FundResponse t) {
            String[] tm = t.getStringArray(1);
            String[] p = t.getStringArray(10);
            int[] c = t.getIntArray(10);
            String[] l = t.getStringArray(13);
            int n = Math.max(0, t.getCount());
            times = tm != null ? tm : new String[n];
            prices = p != null ? p : new String[n];
            colors = c != null ? c : new int[n];
            lots = l != null ? l : new String[n];
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return Math.min(times.length, Math.min(prices.length, lots.length));
        }

        @Override
        public Object getItem(int position) {
            return prices[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            if (convertView instanceof LinearLayout) {
                row = (LinearLayout) convertView;
            } else {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setPadding(8, 2, 8, 2);
                for (int i = 0; i < 3; i++) {
                    TextView t = new TextView(getContext());
                    t.setTextSize(13);
                    row.addView(t, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                }
            }
            int dark = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
            TextView time = (TextView) row.getChildAt(0);
            TextView price = (TextView) row.getChildAt(1);
            TextView lot = (TextView) row.getChildAt(2);
            time.setText(times[position]);
            time.setTextColor(dark);
            price.setText(prices[position]);
            price.setTextColor(ColorUtil.getTextColor(position < colors.length ? colors[position] : -1, getContext()));
            lot.setText(lots[position]);
            lot.setTextColor(dark);
            return row;
        }
    }
}
