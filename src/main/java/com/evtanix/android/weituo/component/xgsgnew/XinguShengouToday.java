package com.evtanix.android.weituo.component.xgsgnew;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.XinguShengouTodayRetryClickListener;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.XinguShengouTodayLoginTask;
import com.evtanix.optimize.ShowRetMsgTask;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockRowData;
import com.evtanix.optimize.TodayNewStockAdapter;
import com.evtanix.optimize.UpdateListVisibilityTask;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * 今日新股 (component_weituo_today_new_stock_list, frame 3850): today's new shares (2604/2031: 2102
 * code, 2103 name, 2127 issue price, 2131 limit, 2108 market, 2141 day), or a note that there are
 * none. A tap on a share opens its subscription (frame 3846 with the share). A text answer shows
 * with a button that asks again; 3000 (not logged in) opens the trading login.
 */
public class XinguShengouToday extends LinearLayout implements ComponentLifecycle, ComponentContainer,
        DataReceiver, AdapterView.OnItemClickListener {

    public static final int FRAME = 2604;
    public static final int PAGE = 2031;
    static final int[] FIELDS = {2102, 2103, 2127, 2131, 2108, 2141};
    static final int REPLY_LOGIN = 3000;

    /** The rows of the list. */
    public TodayNewStockAdapter listAdapter;

    private ListView stockListView;
    private View emptyView;
    private String retMsgTitle;
    private String retMsgContent;

    public XinguShengouToday(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stockListView = (ListView) findViewById(R.id.xgsg_today_list);
        emptyView = findViewById(R.id.xgsg_today_empty);
        ShowRetMsgTask retMsgTask = new ShowRetMsgTask(this);
        listAdapter = new TodayNewStockAdapter(this, retMsgTask);
        stockListView.setAdapter(listAdapter);
        stockListView.setOnItemClickListener(this);
    }

    public static int getInstanceId(XinguShengouToday today) {
        try {
            return RequestRegistry.getInstanceId(today);
        } catch (RequestException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getRetMsgTitle(XinguShengouToday today) {
        return today.retMsgTitle;
    }

    public static String getRetMsgContent(XinguShengouToday today) {
        return today.retMsgContent;
    }

    public static View getEmptyView(XinguShengouToday today) {
        return today.emptyView;
    }

    public static ListView getStockListView(XinguShengouToday today) {
        return today.stockListView;
    }

    /** Fills a row of the list. */
    public static void bindItemView(XinguShengouToday today, View view, StockRowData row) {
        ((TextView) view.findViewById(R.id.xgsg_today_name_tv)).setText(row.getName(2103));
        ((TextView) view.findViewById(R.id.xgsg_today_code_tv)).setText(row.getName(2102));
        ((TextView) view.findViewById(R.id.xgsg_today_price_tv)).setText(row.getName(2127) + "元");
        ((TextView) view.findViewById(R.id.xgsg_today_limit_tv)).setText(row.getName(2131) + "股");
        ((TextView) view.findViewById(R.id.xgsg_today_market_tv)).setText(row.getName(2108));
    }

    /** A text answer, with a button that asks again. */
    public void showRetMsgDialog(String title, String content) {
        new AlertDialog.Builder(getContext())
                .setTitle(title == null || title.length() == 0 ? getResources().getString(R.string.revise_notice) : title)
                .setMessage(content == null ? "" : content)
                .setNegativeButton(getResources().getString(R.string.button_cancel), new XinguShengouTodayRetryClickListener(this, 0))
                .setPositiveButton(getResources().getString(R.string.xgsg_retry), new XinguShengouTodayRetryClickListener(this, 1))
                .create().show();
    }

    @Override
    public void request() {
        if (!WeituoQueryTablePage.isLoggedIn()) {
            post(new XinguShengouTodayLoginTask(this));
            return;
        }
        RequestDispatcher.sendPacketFlags(FRAME, PAGE, getInstanceId(this), "", true, false);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int count = Math.max(table.getCount(), 0);
            ArrayList<StockRowData> rows = new ArrayList<StockRowData>();
            for (int r = 0; r < count; r++) {
                StockRowData row = new StockRowData(this);
                for (int id : FIELDS) {
                    String[] values = table.getStringArray(id);
                    int[] colors = table.getIntArray(id);
                    row.put(id, values != null && r < values.length ? values[r] : "",
                            colors != null && r < colors.length ? colors[r] : 0);
                }
                rows.add(row);
            }
            post(new UpdateListVisibilityTask(this, rows.size(), rows));
        } else if (response instanceof MessageResponse) {
            MessageResponse reply = (MessageResponse) response;
            if (reply.getCount() == REPLY_LOGIN) {
                post(new XinguShengouTodayLoginTask(this));
                return;
            }
            retMsgTitle = reply.getName();
            retMsgContent = reply.getUrl();
            post(new ShowRetMsgTask(this));
        }
    }

    /** A tap on a share opens its subscription. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StockRowData row = listAdapter.getRow(position);
        if (row != null) {
            RequestPacket packet = new RequestPacket(1, WeituoStockApply.FRAME);
            packet.setParam(new RuntimeParam(21, new StockInfo(row.getName(2103), row.getName(2102))));
            RequestDispatcher.submitTask(packet);
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.removeInstance(this);
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.xgsg_today_title));
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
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
