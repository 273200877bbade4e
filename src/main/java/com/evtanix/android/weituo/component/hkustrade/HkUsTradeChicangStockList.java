package com.evtanix.android.weituo.component.hkustrade;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hkustrade.view.SwipeMenuListView;
import com.evtanix.optimize.ChicangAdapterUpdateRunnable;
import com.evtanix.optimize.ChicangAnimationClearRunnable;
import com.evtanix.optimize.HkUsChicangResultClickListener;
import com.evtanix.optimize.ChicangDialogDismissListener;
import com.evtanix.optimize.ChicangItemClickListener;
import com.evtanix.optimize.ChicangStockAdapter;
import com.evtanix.optimize.ChicangStockItem;
import com.evtanix.optimize.ChicangStockUpdateRunnable;
import com.evtanix.optimize.ChicangSwipeItemClickListener;
import com.evtanix.optimize.ChicangSwipeMenuCreator;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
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
 * The holdings of the HK/US account (3302/22104: 2103, 2102, 2125, 2147, 3616, 2117, 2121, 2122,
 * 2124, 2108 market): a swipe (or a tap) uncovers buy (2912), sell (2913) and quote (2205) for the
 * stock.
 */
public class HkUsTradeChicangStockList extends LinearLayout implements ComponentLifecycle, DataReceiver {

    public static final int FRAME_ID = 3302;
    public static final int PAGE_ID = 22104;
    /** name, shares, cost, price, profit, profit %, value, today's profit, code, market */
    private static final int[] COLUMN_IDS = {2103, 2125, 2147, 3616, 2117, 2121, 2122, 2124, 2102, 2108};

    private SwipeMenuListView listView;
    private TextView emptyView;
    private ChicangStockAdapter stockAdapter;
    private View refreshButton;

    public HkUsTradeChicangStockList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (SwipeMenuListView) findViewById(R.id.hkus_chicang_list);
        emptyView = (TextView) findViewById(R.id.hkus_chicang_empty);
        stockAdapter = new ChicangStockAdapter(this, null);
        listView.setAdapter(stockAdapter);
        listView.setMenuCreator(new ChicangSwipeMenuCreator(this));
        listView.setOnMenuItemClickListener(new ChicangSwipeItemClickListener(this));
        listView.setOnItemClickListener(new ChicangItemClickListener(this, listView));
    }

    public static int[] getColumnIds() {
        return COLUMN_IDS;
    }

    public static SwipeMenuListView getListView(HkUsTradeChicangStockList page) {
        return page.listView;
    }

    public static ChicangStockAdapter getStockAdapter(HkUsTradeChicangStockList page) {
        return page.stockAdapter;
    }

    public static void setStockAdapter(HkUsTradeChicangStockList page, ChicangStockAdapter adapter) {
        page.stockAdapter = adapter;
    }

    public static View getRefreshButton(HkUsTradeChicangStockList page) {
        return page.refreshButton;
    }

    /** The page's refresh icon, which turns until the holdings arrived. */
    public void setRefreshBtn(View button) {
        refreshButton = button;
    }

    /** Writes a holding into its row (view_chicang_stock_list_item3). */
    public static void bindItemView(HkUsTradeChicangStockList page, View view, ChicangStockItem item) {
        setCell(page, view, R.id.hkus_chicang_name, item, 2103);
        setCell(page, view, R.id.hkus_chicang_code, item, 2102);
        setCell(page, view, R.id.hkus_chicang_value, item, 2122);
        setCell(page, view, R.id.hkus_chicang_shares, item, 2125);
        setCell(page, view, R.id.hkus_chicang_profit, item, 2117);
        setCell(page, view, R.id.hkus_chicang_profit_rate, item, 2121);
        setCell(page, view, R.id.hkus_chicang_cost, item, 2147);
        setCell(page, view, R.id.hkus_chicang_price, item, 3616);
    }

    private static void setCell(HkUsTradeChicangStockList page, View row, int viewId, ChicangStockItem item, int id) {
        TextView cell = (TextView) row.findViewById(viewId);
        String value = item.getValue(id);
        cell.setText(value == null ? "--" : value);
        Integer flag = item.getFlag(id);
        cell.setTextColor(ColorUtil.getTextColor(flag == null ? -1 : flag, page.getContext()));
    }

    /** A swipe-menu button of a holding: 0 buy, 1 sell, 2 its quote. */
    public void onFunctionClick(ChicangStockItem item, int index) {
        if (item == null) {
            return;
        }
        StockInfo stock = new StockInfo(item.getValue(2103), item.getValue(2102), item.getValue(2108));
        int frame = index == 0 ? HkUsTransaction.FRAME_BUY : index == 1 ? HkUsTransaction.FRAME_SELL : 2205;
        RequestPacket packet = new RequestPacket(1, frame);
        packet.setNeedLogin(false);
        packet.setParam(new RuntimeParam(1, stock));
        RequestDispatcher.submitTask(packet);
    }

    /** Shows a text of the server (title, message). */
    public static void handleResult(HkUsTradeChicangStockList page, String title, String message) {
        new AlertDialog.Builder(page.getContext()).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.button_ok, new HkUsChicangResultClickListener(page))
                .setOnDismissListener(new ChicangDialogDismissListener(page)).show();
    }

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
        post(new ChicangAnimationClearRunnable(this));
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int[] ids = table.getIds();
            final ArrayList<ChicangStockItem> items = new ArrayList<ChicangStockItem>();
            for (int r = 0; r < table.getCount(); r++) {
                ChicangStockItem item = new ChicangStockItem(this);
                for (int c = 0; ids != null && c < ids.length; c++) {
                    String[] values = table.getStringArray(ids[c]);
                    int[] colors = table.getIntArray(ids[c]);
                    if (values != null && r < values.length) {
                        item.setValue(ids[c], values[r], colors != null && r < colors.length ? colors[r] : -1);
                    }
                }
                items.add(item);
            }
            post(new ChicangAdapterUpdateRunnable(this, items));
            post(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(items.isEmpty() ? VISIBLE : GONE);
                }
            });
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            post(new ChicangStockUpdateRunnable(this, text.getName(), text.getUrl()));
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
