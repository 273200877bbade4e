package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ChicangStockListAdapter;
import com.evtanix.optimize.ChicangStockRecord;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockPageInfo;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock holdings of the account (持仓, frame 2605): the list stockcodelist, one row per stock
 * (view_chicang_stock_list_item) from the table 2605/1808. A tap on a row opens the sell page
 * (2604) with the stock; with the setting is_chichang_goto_type = 10000 it unfolds the row's
 * buy/sell/quote buttons instead.
 */
public class WeiTuoChicangStockList extends LinearLayout implements ComponentLifecycle, DataReceiver,
        AdapterView.OnItemClickListener {

    public static final int FRAME_ID = 2605;
    public static final int PAGE_ID = 1808;

    /** code, shares, cost, price, profit, profit %, market value, today's profit, name, market */
    private static final int[] COLUMN_IDS = {2102, 2125, 2147, 3616, 2117, 2121, 2122, 2124, 2103, 2171};

    private ListView listView;
    private TextView emptyView;
    private ChicangStockListAdapter adapter;
    private int selectedPosition = -1;

    public WeiTuoChicangStockList(Context context) {
        super(context);
    }

    public WeiTuoChicangStockList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int[] getColumnIds() {
        return COLUMN_IDS;
    }

    public static ListView getListView(WeiTuoChicangStockList list) {
        return list.listView;
    }

    public static int getSelectedPosition(WeiTuoChicangStockList list) {
        return list.selectedPosition;
    }

    public static void setSelectedPosition(WeiTuoChicangStockList list, int position) {
        list.selectedPosition = position;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.stockcodelist);
        emptyView = (TextView) findViewById(R.id.chicang_empty);
        adapter = new ChicangStockListAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /** Applies the theme colours. */
    public void initTheme() {
        listView.setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
        if (emptyView != null) {
            emptyView.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_light_color));
        }
    }

    /** Writes a holding into a row view. */
    public static void bindItemView(WeiTuoChicangStockList list, View view, ChicangStockRecord record) {
        if (record == null) {
            return;
        }
        setCell(list, view, R.id.chicang_name, record, 2103);
        setCell(list, view, R.id.chicang_code, record, 2102);
        setCell(list, view, R.id.chicang_shares, record, 2125);
        setCell(list, view, R.id.chicang_cost, record, 2147);
        setCell(list, view, R.id.chicang_price, record, 3616);
        setCell(list, view, R.id.chicang_profit, record, 2117);
        setCell(list, view, R.id.chicang_profit_rate, record, 2121);
        setCell(list, view, R.id.chicang_value, record, 2122);
    }

    private static void setCell(WeiTuoChicangStockList list, View row, int viewId, ChicangStockRecord record, int id) {
        TextView cell = (TextView) row.findViewById(viewId);
        if (cell != null) {
            String value = record.getValue(id);
            cell.setText(value == null ? "--" : value);
            Integer flag = record.getType(id);
            cell.setTextColor(ColorUtil.getTextColor(flag == null ? -1 : flag, list.getContext()));
        }
    }

    /** Opens the buy (2682) or sell (2604) page with the stock. */
    public static void gotoTradePage(WeiTuoChicangStockList list, int frameId, String code, String name,
            String market) {
        StockPageInfo stock = new StockPageInfo(name, code);
        stock.marketId = market;
        RequestPacket packet = new RequestPacket(1, frameId);
        packet.setParam(new RuntimeParam(21, stock));
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (RequestDispatcher.getSettings().getInt("is_chichang_goto_type", 0) == 10000) {
            selectedPosition = selectedPosition == position ? -1 : position;
            adapter.notifyDataSetChanged();
            return;
        }
        ChicangStockRecord record = (ChicangStockRecord) adapter.getItem(position);
        if (record != null) {
            gotoTradePage(this, 2604, record.getValue(2102), record.getValue(2103), record.getValue(2171));
        }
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
            int rows = table.getCount();
            final List<ChicangStockRecord> records = new ArrayList<ChicangStockRecord>();
            int[] ids = table.getIds();
            for (int r = 0; r < rows; r++) {
                ChicangStockRecord record = new ChicangStockRecord(this);
                for (int c = 0; ids != null && c < ids.length; c++) {
                    String[] values = table.getStringArray(ids[c]);
                    int[] colors = table.getIntArray(ids[c]);
                    if (values != null && r < values.length) {
                        record.setValue(ids[c], values[r], colors != null && r < colors.length ? colors[r] : -1);
                    }
                }
                records.add(record);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    adapter.setItems(records);
                    adapter.notifyDataSetChanged();
                    if (emptyView != null) {
                        emptyView.setVisibility(records.isEmpty() ? VISIBLE : GONE);
                    }
                }
            });
        } else if (response instanceof MessageResponse) {
            final String text = ((MessageResponse) response).getUrl();
            post(new Runnable() {
                @Override
                public void run() {
                    ToastMaker.makeText(getContext(), text, 4000, 1).show();
                }
            });
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        selectedPosition = -1;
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
