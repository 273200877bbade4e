package com.evtanix.android.weituo.component.ggqq;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.BdDismissListener;
import com.evtanix.optimize.BdNoOpClickListener;
import com.evtanix.optimize.BdNotifyRunnable;
import com.evtanix.optimize.BdShowEmptyRunnable;
import com.evtanix.optimize.BdShowListRunnable;
import com.evtanix.optimize.BdStockAdapter;
import com.evtanix.optimize.BdStockLoadRunnable;
import com.evtanix.optimize.BdStockRow;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * 备兑证券查询 (frame 3610): the underlying shares locked for covered calls (3610/22012: 2102 code,
 * 2103 name, 4086 locked); a tap on one opens 备兑解锁 (3609) with it.
 */
public class StockOptionBDStockList extends StockOptionPage implements AdapterView.OnItemClickListener {

    public static final int FRAME = 3610;
    public static final int PAGE_LOCKED = 22012;
    private static final int[] DATA_IDS = {2103, 2102, 4086};

    private BdStockAdapter adapter;
    private ListView listView;
    private View emptyView;

    public StockOptionBDStockList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_LOCKED;
        listView = (ListView) findViewById(R.id.bd_stock_list);
        emptyView = findViewById(R.id.bd_stock_empty);
        adapter = new BdStockAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public static int[] getDataIds(StockOptionBDStockList list) {
        return DATA_IDS;
    }

    public static BdStockAdapter getAdapter(StockOptionBDStockList list) {
        return list.adapter;
    }

    public static ListView getListView(StockOptionBDStockList list) {
        return list.listView;
    }

    public static View getEmptyView(StockOptionBDStockList list) {
        return list.emptyView;
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            ArrayList<BdStockRow> rows = new ArrayList<BdStockRow>();
            for (int r = 0; r < table.getCount(); r++) {
                BdStockRow row = new BdStockRow(this);
                for (int id : DATA_IDS) {
                    String[] values = table.getStringArray(id);
                    int[] colors = table.getIntArray(id);
                    if (values != null && r < values.length) {
                        row.setValue(id, values[r], colors != null && r < colors.length ? colors[r] : -1);
                    }
                }
                rows.add(row);
            }
            post(new BdNotifyRunnable(this, rows));
            post(rows.isEmpty() ? new BdShowEmptyRunnable(this) : new BdShowListRunnable(this));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            post(new BdStockLoadRunnable(this, text.getTitle(), text.getMessage()));
        }
    }

    /** A message of the server. */
    public static void handleStockData(StockOptionBDStockList list, String title, String message) {
        new AlertDialog.Builder(list.getContext()).setTitle(title).setMessage(message)
                .setPositiveButton(list.getResources().getString(R.string.button_ok), new BdNoOpClickListener(list))
                .setOnDismissListener(new BdDismissListener(list))
                .show();
    }

    public static void bindItemView(StockOptionBDStockList list, View view, BdStockRow row) {
        ((TextView) view.findViewById(R.id.bd_stock_name)).setText(row.getValue(2103));
        ((TextView) view.findViewById(R.id.bd_stock_code)).setText(row.getValue(2102));
        ((TextView) view.findViewById(R.id.bd_stock_amount)).setText(row.getValue(4086));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BdStockRow row = (BdStockRow) adapter.getItem(position);
        RequestPacket packet = new RequestPacket(0, StockOptionLockAndUnlock.FRAME_UNLOCK);
        packet.setParam(new RuntimeParam(1, new StockInfo(row.getValue(2103), row.getValue(2102))));
        RequestDispatcher.submitTask(packet);
    }
}
