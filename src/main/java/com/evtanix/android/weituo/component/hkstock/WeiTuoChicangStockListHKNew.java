package com.evtanix.android.weituo.component.hkstock;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ChicangStockNewDismissListener;
import com.evtanix.optimize.ChicangStockNewEmptyTask;
import com.evtanix.optimize.ChicangStockNewRefreshTask;
import com.evtanix.optimize.ChicangStockNewUpdateTask;
import com.evtanix.optimize.ChicangStockRecord2;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HkChicangStockListAdapter;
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
 * The HK Connect holdings (港股通持仓, 3183/1808) with the Connect of each (2167): a tap on a holding
 * offers to buy (3181) or sell (3182) it.
 */
public class WeiTuoChicangStockListHKNew extends LinearLayout implements ComponentLifecycle, DataReceiver,
        AdapterView.OnItemClickListener {

    public static final int FRAME_ID = 3183;
    public static final int PAGE_ID = 1808;
    /** name, shares, cost, price, profit, profit %, value, today's profit, code, Connect */
    private static final int[] COLUMNS = {2103, 2125, 2147, 3616, 2117, 2121, 2122, 2124, 2102, 2167};

    private ListView listView;
    private TextView emptyView;
    private HkChicangStockListAdapter adapter;

    public WeiTuoChicangStockListHKNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.ggt_chicang_list);
        emptyView = (TextView) findViewById(R.id.ggt_chicang_empty);
        adapter = new HkChicangStockListAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public static int[] getColumns() {
        return COLUMNS;
    }

    public static HkChicangStockListAdapter getAdapter(WeiTuoChicangStockListHKNew page) {
        return page.adapter;
    }

    public static ListView getListView(WeiTuoChicangStockListHKNew page) {
        return page.listView;
    }

    public static TextView getEmptyView(WeiTuoChicangStockListHKNew page) {
        return page.emptyView;
    }

    /** Writes a holding into its row. */
    public static void fillItemView(WeiTuoChicangStockListHKNew page, View view, ChicangStockRecord2 record) {
        setCell(page, view, R.id.ggt_chicang_name, record, 2103);
        setCell(page, view, R.id.ggt_chicang_code, record, 2102);
        setCell(page, view, R.id.ggt_chicang_value, record, 2122);
        setCell(page, view, R.id.ggt_chicang_shares, record, 2125);
        setCell(page, view, R.id.ggt_chicang_profit, record, 2117);
        setCell(page, view, R.id.ggt_chicang_profit_rate, record, 2121);
        setCell(page, view, R.id.ggt_chicang_cost, record, 2147);
        setCell(page, view, R.id.ggt_chicang_price, record, 3616);
        TextView market = (TextView) view.findViewById(R.id.ggt_chicang_market);
        market.setText(TransactionHKStockNew.MARKET_SGT.equals(record.getValue(2167))
                ? R.string.ggt_market_sgt : R.string.ggt_market_hgt);
    }

    private static void setCell(WeiTuoChicangStockListHKNew page, View row, int viewId, ChicangStockRecord2 record, int id) {
        TextView cell = (TextView) row.findViewById(viewId);
        String value = record.getValue(id);
        cell.setText(value == null ? "--" : value);
        Integer color = record.getColor(id);
        cell.setTextColor(ColorUtil.getTextColor(color == null ? -1 : color, page.getContext()));
    }

    /** Offers to buy or sell the holding. */
    public static void showStockInfo(final WeiTuoChicangStockListHKNew page, final String code, final String name) {
        View content = android.view.LayoutInflater.from(page.getContext()).inflate(R.layout.view_ggt_chicang_choose, null);
        final Dialog dialog = DialogFactory.createDialog(page.getContext(), name + " " + code, content,
                page.getResources().getString(R.string.button_cancel));
        content.findViewById(R.id.ggt_choose_buy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gotoTrade(3181, code, name);
            }
        });
        content.findViewById(R.id.ggt_choose_sell).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gotoTrade(3182, code, name);
            }
        });
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ChicangStockNewDismissListener(page, dialog));
        dialog.show();
    }

    static void gotoTrade(int frameId, String code, String name) {
        RequestPacket packet = new RequestPacket(1, frameId);
        packet.setParam(new RuntimeParam(1, new StockInfo(name, code)));
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChicangStockRecord2 record = (ChicangStockRecord2) adapter.getItem(position);
        if (record != null) {
            post(new ChicangStockNewUpdateTask(this, record.getValue(2102), record.getValue(2103)));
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
            ArrayList<ChicangStockRecord2> records = new ArrayList<ChicangStockRecord2>();
            for (int r = 0; r < table.getCount(); r++) {
                ChicangStockRecord2 record = new ChicangStockRecord2(this);
                for (int c = 0; ids != null && c < ids.length; c++) {
                    String[] values = table.getStringArray(ids[c]);
                    int[] colors = table.getIntArray(ids[c]);
                    if (values != null && r < values.length) {
                        record.setValue(ids[c], values[r], colors != null && r < colors.length ? colors[r] : -1);
                    }
                }
                records.add(record);
            }
            post(new ChicangStockNewRefreshTask(this, records));
            if (records.isEmpty()) {
                post(new ChicangStockNewEmptyTask(this, getResources().getString(R.string.ggt_chicang_empty)));
            }
        } else if (response instanceof MessageResponse) {
            post(new ChicangStockNewEmptyTask(this, ((MessageResponse) response).getUrl()));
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
