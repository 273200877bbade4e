package com.evtanix.android.weituo.component.hkustrade.hgstock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ChicangAdapterRefreshRunnable;
import com.evtanix.optimize.ChicangUpdateRunnable;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.ChicangHGTradeCancelClickListener;
import com.evtanix.optimize.EmptyDialogDismissListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockFieldData;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockListAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * The holdings of the HK account (港股持仓, 3302/22104); a tap on one offers to buy (2918) or sell
 * (2919) it.
 */
public class WeiTuoChicangStockListHG extends LinearLayout implements ComponentLifecycle, DataReceiver,
        AdapterView.OnItemClickListener {

    /** name, shares, cost, price, profit, profit %, value, today's profit, code */
    private static final int[] COLUMN_IDS = {2103, 2125, 2147, 3616, 2117, 2121, 2122, 2124, 2102};

    private ListView listView;
    private TextView emptyView;
    private StockListAdapter adapter;
    private View refreshButton;

    public WeiTuoChicangStockListHG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.hg_chicang_list);
        emptyView = (TextView) findViewById(R.id.hg_chicang_empty);
        adapter = new StockListAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public static int[] getColumnIds() {
        return COLUMN_IDS;
    }

    public static StockListAdapter getAdapter(WeiTuoChicangStockListHG page) {
        return page.adapter;
    }

    /** Offers to buy or sell the stock (code, name). */
    public static void showTradeDialog(final WeiTuoChicangStockListHG page, final String code, final String name) {
        new AlertDialog.Builder(page.getContext()).setTitle(name + " " + code)
                .setMessage(R.string.ggt_chicang_choose)
                .setPositiveButton(R.string.hk_order_buy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        page.gotoTrade(TransactionHG.FRAME_BUY, code, name);
                    }
                })
                .setNeutralButton(R.string.hk_order_sell, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        page.gotoTrade(TransactionHG.FRAME_SELL, code, name);
                    }
                })
                .setNegativeButton(R.string.button_cancel, new ChicangHGTradeCancelClickListener(page))
                .setOnDismissListener(new EmptyDialogDismissListener(page)).show();
    }

    private void gotoTrade(int frame, String code, String name) {
        RequestPacket packet = new RequestPacket(1, frame);
        packet.setNeedLogin(false);
        packet.setParam(new RuntimeParam(1, new StockInfo(name, code)));
        RequestDispatcher.submitTask(packet);
    }

    /** Writes a holding into its row (view_chicang_stock_list_item). */
    public static void fillRow(WeiTuoChicangStockListHG page, View view, StockFieldData stock) {
        setCell(page, view, R.id.chicang_name, stock, 2103);
        setCell(page, view, R.id.chicang_code, stock, 2102);
        setCell(page, view, R.id.chicang_value, stock, 2122);
        setCell(page, view, R.id.chicang_shares, stock, 2125);
        setCell(page, view, R.id.chicang_profit, stock, 2117);
        setCell(page, view, R.id.chicang_profit_rate, stock, 2121);
        setCell(page, view, R.id.chicang_cost, stock, 2147);
        setCell(page, view, R.id.chicang_price, stock, 3616);
        View functions = view.findViewById(R.id.functionlayout);
        if (functions != null) {
            functions.setVisibility(GONE);
        }
    }

    private static void setCell(WeiTuoChicangStockListHG page, View row, int viewId, StockFieldData stock, int id) {
        TextView cell = (TextView) row.findViewById(viewId);
        if (cell == null) {
            return;
        }
        String value = stock.getValue(id);
        cell.setText(value == null ? "--" : value);
        Integer code = stock.getCode(id);
        cell.setTextColor(ColorUtil.getTextColor(code == null ? -1 : code, page.getContext()));
    }

    public void setRefreshBtn(View button) {
        refreshButton = button;
    }

    public void requestCurrentPageData() {
        request();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StockFieldData stock = (StockFieldData) adapter.getItem(position);
        if (stock != null) {
            post(new ChicangUpdateRunnable(this, stock.getValue(2102), stock.getValue(2103)));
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
        RequestDispatcher.sendRequestDefault(3302, 22104, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshButton != null) {
                    refreshButton.clearAnimation();
                }
            }
        });
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int[] ids = table.getIds();
            final ArrayList<StockFieldData> rows = new ArrayList<StockFieldData>();
            for (int r = 0; r < table.getCount(); r++) {
                StockFieldData stock = new StockFieldData(this);
                for (int c = 0; ids != null && c < ids.length; c++) {
                    String[] values = table.getStringArray(ids[c]);
                    int[] colors = table.getIntArray(ids[c]);
                    if (values != null && r < values.length) {
                        stock.setValue(ids[c], values[r], colors != null && r < colors.length ? colors[r] : -1);
                    }
                }
                rows.add(stock);
            }
            post(new ChicangAdapterRefreshRunnable(this, rows));
            post(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(rows.isEmpty() ? VISIBLE : GONE);
                }
            });
        } else if (response instanceof MessageResponse) {
            final String text = ((MessageResponse) response).getUrl();
            post(new Runnable() {
                @Override
                public void run() {
                    emptyView.setText(text);
                    emptyView.setVisibility(VISIBLE);
                }
            });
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
