package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.OuterFuturesItem;
import com.evtanix.optimize.OuterFuturesListAdapter;
import com.evtanix.optimize.OuterFuturesRefreshTask;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableModel;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The foreign futures list (国外期货, market list 4077): a title row, then name, price and the
 * change (amount, or percent: a tap on a row switches) with a red / green / grey background by
 * its sign.
 */
public class OuterFuturesListView extends ListView implements ComponentLifecycle, DataReceiver, View.OnClickListener {

    public static final int LIST_FUTURES = 4077;

    private final OuterFuturesListAdapter adapter;
    private boolean showRising = true;

    public OuterFuturesListView(Context context) {
        super(context);
        adapter = new OuterFuturesListAdapter(this, new OuterFuturesRefreshTask(this));
        setAdapter(adapter);
    }

    public OuterFuturesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new OuterFuturesListAdapter(this, new OuterFuturesRefreshTask(this));
        setAdapter(adapter);
    }

    public static OuterFuturesListAdapter getListAdapter(OuterFuturesListView view) {
        return view.adapter;
    }

    /** Whether the change is shown as the amount (true) or the percent (false). */
    public static boolean isShowRising(OuterFuturesListView view) {
        return view.showRising;
    }

    /** The background of a row by the sign of its change ("+1.2", "-0.5", "0"). */
    public static int getItemBackgroundRes(OuterFuturesListView view, String labelKey) {
        if (labelKey != null && labelKey.startsWith("+")) {
            return R.drawable.outer_futures_rise_bg;
        } else if (labelKey != null && labelKey.startsWith("-")) {
            return R.drawable.outer_futures_fall_bg;
        }
        return R.drawable.outer_futures_flat_bg;
    }

    @Override
    public void onClick(View v) {
        showRising = !showRising;
        post(new OuterFuturesRefreshTask(this));
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(LIST_FUTURES, 0, RequestRegistry.getInstanceId(this),
                    "startrow=0\nrowcount=50\ncolumns=55,4,10,34821,34818");
        } catch (RequestException e) {
            Logger.logError("OuterFuturesListView", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (!(response instanceof FundResponse)) {
            return;
        }
        TableModel m = TableModel.fromResponse((FundResponse) response);
        final List<Object> rows = new ArrayList<Object>();
        rows.add(getResources().getString(R.string.outer_futures_title));
        for (int i = m.getStartRow(); i < m.getStartRow() + m.getRowCount(); i++) {
            OuterFuturesItem item = new OuterFuturesItem(this);
            OuterFuturesItem.setName(item, m.getText(i, 55));
            OuterFuturesItem.setCode(item, m.getText(i, 4));
            OuterFuturesItem.setPriceText(item, m.getText(i, 10));
            String change = m.getText(i, 34821);
            String sign = change != null && change.startsWith("-") ? "-" : change != null && change.startsWith("+") ? "+" : "";
            OuterFuturesItem.setSign(item, sign);
            OuterFuturesItem.setRisingValue(item, strip(change));
            OuterFuturesItem.setFallingValue(item, strip(m.getText(i, 34818)));
            OuterFuturesItem.setTextColor(item, ColorUtil.getTextColor(m.getColorFlag(i, 10), getContext()));
            rows.add(item);
        }
        post(new Runnable() {
            public void run() {
                OuterFuturesListAdapter.setItemList(adapter, rows);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private static String strip(String v) {
        return v != null && (v.startsWith("+") || v.startsWith("-")) ? v.substring(1) : v;
    }

    @Override
    public void onForeground() {
        request();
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

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
