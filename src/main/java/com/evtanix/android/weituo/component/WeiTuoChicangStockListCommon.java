package com.evtanix.android.weituo.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ChicangCommonActionTask;
import com.evtanix.optimize.ChicangCommonDismissListener;
import com.evtanix.optimize.ChicangCommonListAdapter;
import com.evtanix.optimize.ChicangCommonNoopClickListener;
import com.evtanix.optimize.ChicangCommonStockRecord;
import com.evtanix.optimize.ChicangRefreshTask;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓 as a plain list (page_weituo_chicang_common): one row per holding of the account
 * (2605/1808, view_chicang_stock_list_item). A tap on a holding opens the sell page (2604) with
 * the stock; a server message is shown in a dialog, after which the holdings are asked for again.
 */
public class WeiTuoChicangStockListCommon extends LinearLayout implements ComponentLifecycle, DataReceiver,
        AdapterView.OnItemClickListener {

    public static final int FRAME_ID = 2605;
    public static final int PAGE_ID = 1808;

    /** name, shares, cost, price, profit, profit %, value, today's profit, code (the record's slots) */
    private static final int[] COLUMN_IDS = {2103, 2125, 2147, 3616, 2117, 2121, 2122, 2124, 2102};

    private ListView listView;
    private ChicangCommonListAdapter adapter;
    private List<ChicangCommonStockRecord> records = new ArrayList<ChicangCommonStockRecord>();

    public WeiTuoChicangStockListCommon(Context context) {
        super(context);
    }

    public WeiTuoChicangStockListCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int[] getColumnIds(WeiTuoChicangStockListCommon list) {
        return COLUMN_IDS;
    }

    public static List<ChicangCommonStockRecord> getRecords(WeiTuoChicangStockListCommon list) {
        return list.records;
    }

    public static ListView getListView(WeiTuoChicangStockListCommon list) {
        return list.listView;
    }

    public static ChicangCommonListAdapter getAdapter(WeiTuoChicangStockListCommon list) {
        return list.adapter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.stockcodelist);
        listView.setEmptyView(findViewById(R.id.chicang_empty));
        adapter = new ChicangCommonListAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Takes the rows of a holdings table as the list's records; a table without rows empties the
     * list (its empty view shows).
     *
     * @return the number of holdings in the table
     */
    public static int parseData(WeiTuoChicangStockListCommon list, FundResponse table) {
        List<ChicangCommonStockRecord> parsed = new ArrayList<ChicangCommonStockRecord>();
        for (int r = 0; r < table.getCount(); r++) {
            ChicangCommonStockRecord record = new ChicangCommonStockRecord(list);
            for (int id : COLUMN_IDS) {
                String[] values = table.getStringArray(id);
                int[] colors = table.getIntArray(id);
                if (values != null && r < values.length) {
                    record.setValue(id, values[r], colors != null && r < colors.length ? colors[r] : -1);
                }
            }
            parsed.add(record);
        }
        list.records = parsed;
        return parsed.size();
    }

    /** Writes a holding into a row view. */
    public static void bindItemView(WeiTuoChicangStockListCommon list, View view, ChicangCommonStockRecord record) {
        setCell(list, view, R.id.chicang_name, record, 2103);
        setCell(list, view, R.id.chicang_code, record, 2102);
        setCell(list, view, R.id.chicang_shares, record, 2125);
        setCell(list, view, R.id.chicang_cost, record, 2147);
        setCell(list, view, R.id.chicang_price, record, 3616);
        setCell(list, view, R.id.chicang_profit, record, 2117);
        setCell(list, view, R.id.chicang_profit_rate, record, 2121);
        setCell(list, view, R.id.chicang_value, record, 2122);
    }

    private static void setCell(WeiTuoChicangStockListCommon list, View row, int viewId,
            ChicangCommonStockRecord record, int id) {
        TextView cell = (TextView) row.findViewById(viewId);
        String value = record.getValue(id);
        cell.setText(value == null ? "--" : value);
        Integer flag = record.getType(id);
        cell.setTextColor(ColorUtil.getTextColor(flag == null ? -1 : flag, list.getContext()));
    }

    /** Shows a server message; when it closes, the holdings are asked for again. */
    public static void showAlert(WeiTuoChicangStockListCommon list, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(list.getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.button_ok, new ChicangCommonNoopClickListener(list));
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new ChicangCommonDismissListener(list));
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChicangCommonStockRecord record = (ChicangCommonStockRecord) adapter.getItem(position);
        if (record != null) {
            WeiTuoChicangStockList.gotoTradePage(null, 2604, record.getValue(2102), record.getValue(2103), null);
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
            post(new ChicangRefreshTask(this, (FundResponse) response));
        } else if (response instanceof MessageResponse) {
            MessageResponse message = (MessageResponse) response;
            post(new ChicangCommonActionTask(this, message.getName(), message.getUrl()));
        }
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
