package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.ListLoadRunnable;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.ModelUpdateRunnable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.TableDataModel;
import com.evtanix.optimize.UserInfo4;

/**
 * Deal statistics of a stock (成交统计, the stock page's "cjtj"): the day's volume and amount at
 * each price, from the quote server (2205/1209, stockcode=). The table is shown only to users with
 * the level-3 right (position 3 of the sid) or two years online (ModelUpdateRunnable); others see
 * a notice.
 */
public class CJTJList extends LinearLayout implements ComponentLifecycle, DataReceiver {

    static final int FRAME = 2205;
    static final int PAGE_CJTJ = 1209;
    /** Reply fields shown, in column order: price, lots, amount. */
    static final int[] COLUMNS = {10, 13, 19};
    static final String[] TITLES = {"价格", "成交量(手)", "成交额"};

    private final TableDataModel model = new TableDataModel(this);
    private StockInfo stockInfo;
    private TextView notice;
    private ListView listView;
    private String[][] rows = new String[0][0];

    public CJTJList(Context context) {
        super(context);
        init();
    }

    public CJTJList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        model.setRowOrder(COLUMNS);
        addView(row(TITLES, true), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        notice = new TextView(getContext());
        notice.setGravity(Gravity.CENTER);
        notice.setPadding(0, 24, 0, 24);
        notice.setText("您没有查看成交统计的权限");
        notice.setVisibility(GONE);
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(getContext());
        listView.setAdapter(new RowAdapter());
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private LinearLayout row(String[] texts, boolean header) {
        LinearLayout line = new LinearLayout(getContext());
        line.setPadding(0, 8, 0, 8);
        for (int i = 0; i < texts.length; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(texts[i]);
            if (header) {
                cell.setTextColor(Color.GRAY);
            }
            line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return line;
    }

    public static TableDataModel getModel(CJTJList list) {
        return list.model;
    }

    /** Shows the rows of the model (called once the user's right is checked). */
    public void updateModel(TableDataModel m) {
        rows = m.getData();
        notice.setVisibility(GONE);
        listView.setVisibility(VISIBLE);
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /** Whether the logged-in user's sid has a '1' at this position. */
    public static boolean hasLevel(CJTJList list, int level) {
        UserInfo4 user = RequestDispatcher.getLoginInfo();
        String sid = user == null ? null : user.getSid();
        return sid != null && sid.length() > level && sid.charAt(level) == '1';
    }

    public static void showNoPermission(CJTJList list) {
        list.listView.setVisibility(GONE);
        list.notice.setVisibility(VISIBLE);
    }

    /** Asks for the statistics of the current stock; nothing is sent without one. */
    public static void requestData(CJTJList list) {
        if (list.stockInfo == null || list.stockInfo.stockCode == null) {
            return;
        }
        try {
            RequestDispatcher.sendRequestDefault(FRAME, PAGE_CJTJ, RequestRegistry.getInstanceId(list),
                    "stockcode=" + list.stockInfo.stockCode);
        } catch (RequestException e) {
            Logger.logError("CJTJList", e.getMessage());
        }
    }

    @Override
    public void request() {
        requestData(this);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse && response.getPageId() == PAGE_CJTJ) {
            model.loadFrom(response);
            post(new ModelUpdateRunnable(this));
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof StockInfo) {
            stockInfo = (StockInfo) param.getValue();
        }
    }

    @Override
    public void onForeground() {
        post(new ListLoadRunnable(this));
    }

    @Override
    public void onBackground() {
        RequestRegistry.unregister(this);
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

    /** One line per price, cells in column order. */
    private class RowAdapter extends BaseAdapter {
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
            return row(rows[position], false);
        }
    }
}
