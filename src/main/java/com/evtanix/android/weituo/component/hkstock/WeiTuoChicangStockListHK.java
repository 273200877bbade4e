package com.evtanix.android.weituo.component.hkstock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ChicangStockDismissListener;
import com.evtanix.optimize.ChicangStockNoOpClickListener;
import com.evtanix.optimize.ChicangStockAdapterRefreshTask;
import com.evtanix.optimize.ChicangStockUpdateTask;
import com.evtanix.optimize.ChicangHKStockRow;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.ChicangHKStockAdapter;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * The HK Connect holdings (港股通持仓, 3183/1808), the first version (the rows of the A-share
 * holdings): a tap on a holding offers to buy (3181) or sell (3182) it.
 */
public class WeiTuoChicangStockListHK extends LinearLayout implements ComponentLifecycle, DataReceiver,
        AdapterView.OnItemClickListener {

    public static final int FRAME_ID = 3183;
    public static final int PAGE_ID = 1808;
    /** name, shares, cost, price, profit, profit %, value, today's profit, code */
    private static final int[] COLUMNS = {2103, 2125, 2147, 3616, 2117, 2121, 2122, 2124, 2102};

    private ListView listView;
    private TextView emptyView;
    private ChicangHKStockAdapter adapter;

    public WeiTuoChicangStockListHK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.ggt_chicang_list);
        emptyView = (TextView) findViewById(R.id.ggt_chicang_empty);
        adapter = new ChicangHKStockAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public static int[] getColumnIds() {
        return COLUMNS;
    }

    public static ChicangHKStockAdapter getAdapter(WeiTuoChicangStockListHK page) {
        return page.adapter;
    }

    /** Writes a holding into its row (view_chicang_stock_list_item). */
    public static void bindItemView(WeiTuoChicangStockListHK page, View view, ChicangHKStockRow record) {
        setCell(page, view, R.id.chicang_name, record, 2103);
        setCell(page, view, R.id.chicang_code, record, 2102);
        setCell(page, view, R.id.chicang_value, record, 2122);
        setCell(page, view, R.id.chicang_shares, record, 2125);
        setCell(page, view, R.id.chicang_profit, record, 2117);
        setCell(page, view, R.id.chicang_profit_rate, record, 2121);
        setCell(page, view, R.id.chicang_cost, record, 2147);
        setCell(page, view, R.id.chicang_price, record, 3616);
        View functions = view.findViewById(R.id.functionlayout);
        if (functions != null) {
            functions.setVisibility(GONE);
        }
    }

    private static void setCell(WeiTuoChicangStockListHK page, View row, int viewId, ChicangHKStockRow record, int id) {
        TextView cell = (TextView) row.findViewById(viewId);
        if (cell == null) {
            return;
        }
        String value = record.getValue(id);
        cell.setText(value == null ? "--" : value);
        Integer color = record.getIntValue(id);
        cell.setTextColor(ColorUtil.getTextColor(color == null ? -1 : color, page.getContext()));
    }

    /** Offers to buy or sell the holding. */
    public static void showStockInfo(final WeiTuoChicangStockListHK page, final String code, final String name) {
        new android.app.AlertDialog.Builder(page.getContext())
                .setTitle(name + " " + code)
                .setMessage(R.string.ggt_chicang_choose)
                .setPositiveButton(R.string.hk_order_buy, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        gotoTrade(3181, code, name);
                    }
                })
                .setNeutralButton(R.string.hk_order_sell, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        gotoTrade(3182, code, name);
                    }
                })
                .setNegativeButton(R.string.button_cancel, new ChicangStockNoOpClickListener(page))
                .setOnDismissListener(new ChicangStockDismissListener(page))
                .show();
    }

    static void gotoTrade(int frameId, String code, String name) {
        RequestPacket packet = new RequestPacket(1, frameId);
        packet.setParam(new RuntimeParam(1, new StockInfo(name, code)));
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChicangHKStockRow record = (ChicangHKStockRow) adapter.getItem(position);
        if (record != null) {
            post(new ChicangStockUpdateTask(this, record.getValue(2102), record.getValue(2103)));
        }
    }

    /** The page's refresh button. */
    public void requestCurrentPageData() {
        request();
    }

    private int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int[] ids = table.getIds();
            ArrayList<ChicangHKStockRow> records = new ArrayList<ChicangHKStockRow>();
            for (int r = 0; r < table.getCount(); r++) {
                ChicangHKStockRow record = new ChicangHKStockRow(this);
                for (int c = 0; ids != null && c < ids.length; c++) {
                    String[] values = table.getStringArray(ids[c]);
                    int[] colors = table.getIntArray(ids[c]);
                    if (values != null && r < values.length) {
                        record.setValue(ids[c], values[r], colors != null && r < colors.length ? colors[r] : -1);
                    }
                }
                records.add(record);
            }
            post(new ChicangStockAdapterRefreshTask(this, records));
            showEmpty(records.isEmpty() ? getResources().getString(R.string.ggt_chicang_empty) : null);
        } else if (response instanceof MessageResponse) {
            showEmpty(((MessageResponse) response).getUrl());
        }
    }

    private void showEmpty(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                emptyView.setText(text == null ? "" : text);
                emptyView.setVisibility(text == null ? GONE : VISIBLE);
            }
        });
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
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
