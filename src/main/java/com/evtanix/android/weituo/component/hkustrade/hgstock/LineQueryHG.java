package com.evtanix.android.weituo.component.hkustrade.hgstock;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.LineItem;
import com.evtanix.optimize.LineItemAdapter;
import com.evtanix.optimize.LineQueryHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 资金额度 of the HK account (frame 2921): one line for each figure of 3302/22106 (ctrl 36620
 * currency, 36623 balance, 36624 frozen, 36625 available, 36622 withdrawable, 36627 buying
 * power).
 */
public class LineQueryHG extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver {

    private static final int[] FIELD_IDS = {36620, 36623, 36624, 36625, 36622, 36627};
    private static final int[] LABELS = {R.string.hg_line_currency, R.string.hg_line_balance, R.string.hg_line_frozen,
        R.string.hg_line_available, R.string.hg_line_withdrawable, R.string.hg_line_power};

    private Handler handler;
    private LineItemAdapter adapter;

    public LineQueryHG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handler = new LineQueryHandler(this);
        adapter = new LineItemAdapter(this, null);
        ((ListView) findViewById(R.id.hg_line_list)).setAdapter(adapter);
    }

    /** The figures arrived. */
    public static void refreshData(LineQueryHG page, CtrlDataReply reply) {
        LineItem[] items = new LineItem[FIELD_IDS.length];
        for (int i = 0; i < FIELD_IDS.length; i++) {
            items[i] = new LineItem(page, page.getResources().getString(LABELS[i]), 0);
            String value = reply.getValue(FIELD_IDS[i]);
            items[i].value = value == null ? "--" : value;
        }
        page.adapter.setItems(items);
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
        RequestDispatcher.sendRequestDefault(3302, 22106, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(1, response));
        } else if (response instanceof MessageResponse && ((MessageResponse) response).getCount() == 3000) {
            handler.sendEmptyMessage(2);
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

    @Override
    public PageViewState getTitleStruct() {
        PageViewState title = new PageViewState();
        title.setTitle(getResources().getString(R.string.hg_line_title));
        return title;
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
}
