package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.CapitalTableData;
import com.evtanix.optimize.CapitalTableHandler;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;

/**
 * The holdings under the capital (funds) view of the trading pages: name, shares, cost, price,
 * floating profit and its rate of each stock, from the holdings query (2601/1808). It sits in a
 * LinearLayout inside an HXCapitalScrollView, which CapitalTableHandler scrolls back to the top
 * when rows arrive while RuntimeState asks for it.
 */
public class CapitalStockListTable extends LinearLayout implements ComponentLifecycle, DataReceiver {

    static final int FRAME = 2601;
    static final int PAGE_HOLDINGS = 1808;
    /** The reply fields shown, in column order. */
    static final int[] COLUMNS = {2103, 2125, 2147, 3616, 2117, 2121};
    static final String[] TITLES = {"名称", "持仓", "成本价", "现价", "浮动盈亏", "盈亏比例"};

    public Handler handler = new CapitalTableHandler(this);
    private ListView listView;
    private StockListAdapter adapter;

    public CapitalStockListTable(Context context) {
        super(context);
        init();
    }

    public CapitalStockListTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        addView(row(TITLES, null), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
            }
        };
        adapter = new StockListAdapter();
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private LinearLayout row(String[] texts, int[] colors) {
        LinearLayout line = new LinearLayout(getContext());
        line.setPadding(0, 8, 0, 8);
        for (int i = 0; i < texts.length; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(texts[i]);
            if (colors != null) {
                cell.setTextColor(ColorUtil.getTextColor(colors[i], getContext()));
            }
            line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return line;
    }

    public static ListView getListView(CapitalStockListTable table) {
        return table.listView;
    }

    public static StockListAdapter getAdapter(CapitalStockListTable table) {
        return table.adapter;
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(FRAME, PAGE_HOLDINGS, RequestRegistry.getInstanceId(this), "");
        } catch (RequestException e) {
            Logger.logError("CapitalStockListTable", e.getMessage());
        }
    }

    /** Turns the holdings reply into rows (cells of a missing column stay empty) for the handler. */
    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        FundResponse reply = (FundResponse) response;
        int count = reply.getCount();
        String[][] rows = new String[count][COLUMNS.length];
        int[][] colors = new int[count][COLUMNS.length];
        for (int c = 0; c < COLUMNS.length; c++) {
            String[] values = reply.getStringArray(COLUMNS[c]);
            int[] valueColors = reply.getIntArray(COLUMNS[c]);
            for (int r = 0; r < count; r++) {
                rows[r][c] = values != null && r < values.length ? values[r] : "";
                colors[r][c] = valueColors != null && r < valueColors.length ? valueColors[r] : 0;
            }
        }
        CapitalTableData data = new CapitalTableData(this);
        data.setRows(rows);
        data.setColors(colors);
        data.setOrder(COLUMNS);
        handler.sendMessage(handler.obtainMessage(1, data));
    }

    @Override
    public void onForeground() {
        request();
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    /** The rows of the last holdings reply. */
    public class StockListAdapter extends BaseAdapter {
        private String[][] rows = new String[0][0];
        private int[][] colors = new int[0][0];

        public void setData(CapitalTableData data) {
            rows = data.getRows();
            colors = data.getColors();
            notifyDataSetChanged();
        }

        public int getCount() {
            return rows.length;
        }

        public Object getItem(int position) {
            return rows[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return row(rows[position], colors[position]);
        }
    }
}
