package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.WithDrawalsAdapter;
import com.evtanix.optimize.WithDrawalsClickListener;
import com.evtanix.optimize.WithDrawalsConfirmTask;
import com.evtanix.optimize.WithDrawalsDialogTask;
import com.evtanix.optimize.WithDrawalsItemClickListener;
import com.evtanix.optimize.WithDrawalsRefreshTask;
import com.evtanix.optimize.WithDrawalsUpdateTask;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 撤单 as a plain list (the cancel page of the simpler layouts): the cancellable orders of 2683/1806
 * in rows of eight cells (name, time, price, deal price, amount, deal amount, operation, state);
 * a tap asks 2683/20525 for the order (answer 3024 "操作*代码*名称*价格*数量*合同编号"), a
 * confirmation cancels it (2683/20526, ctrl 2135) and the answer 3008/3009 is shown; after a
 * done cancel the list loads again. The refresh button (refresh_buttom) reloads the list.
 */
public class WithDrawalsCommon extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver {

    public static final int FRAME = 2683;
    public static final int PAGE_LIST = 1806;
    public static final int PAGE_SELECT = 20525;
    public static final int PAGE_CANCEL = 20526;

    /** The columns of a row, in the cells' order. */
    private static final int[] COLUMNS = {2103, 2140, 2127, 2129, 2126, 2128, 2109, 2105};

    private ListView listView;
    private TextView tipView;
    private WithDrawalsAdapter adapter;
    /** The order number of the order in the confirmation. */
    private String pendingOrder;

    public WithDrawalsCommon(Context context) {
        super(context);
    }

    public WithDrawalsCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static WithDrawalsAdapter getAdapter(WithDrawalsCommon common) {
        return common.adapter;
    }

    public static TextView getTipView(WithDrawalsCommon common) {
        return common.tipView;
    }

    public static int getInstanceId(WithDrawalsCommon common) {
        try {
            return RequestRegistry.getInstanceId(common);
        } catch (RequestException e) {
            return -1;
        }
    }

    /** Loads the list again. */
    public static void refreshList(WithDrawalsCommon common) {
        common.request();
    }

    /** Empties the list (its last order is gone) and loads it again. */
    public static void resetList(WithDrawalsCommon common) {
        common.adapter.setTexts(new String[0][0]);
        common.adapter.setColors(new int[0][0]);
        common.adapter.notifyDataSetChanged();
        common.request();
    }

    /** Cancels the order of the confirmation. */
    public static void confirmWithdrawal(WithDrawalsCommon common) {
        if (common.pendingOrder != null) {
            RequestDispatcher.sendRequestDefault(FRAME, PAGE_CANCEL, getInstanceId(common),
                    "ctrlcount=1\r\nctrlid_0=2135\r\nctrlvalue_0=" + common.pendingOrder);
            common.pendingOrder = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.codelist);
        tipView = (TextView) findViewById(R.id.empty_note);
        adapter = new WithDrawalsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WithDrawalsItemClickListener(this));
        View refresh = findViewById(R.id.refresh_buttom);
        if (refresh != null) {
            refresh.setOnClickListener(new WithDrawalsClickListener(this));
        }
    }

    /** A tap on an order: asks for it to confirm its cancel. */
    public void handleItemClick(int position) {
        RequestDispatcher.sendRequestDefault(FRAME, PAGE_SELECT, getInstanceId(this),
                "reqtype=196608\r\nkeydown=ok\r\nctrlcount=1\r\nindex=" + position + "\r\n");
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME, PAGE_LIST, getInstanceId(this), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int rows = table.getCount();
            String[][] texts = new String[rows][COLUMNS.length];
            int[][] colors = new int[rows][COLUMNS.length];
            for (int c = 0; c < COLUMNS.length; c++) {
                String[] values = table.getStringArray(COLUMNS[c]);
                int[] flags = table.getIntArray(COLUMNS[c]);
                for (int r = 0; r < rows; r++) {
                    texts[r][c] = values != null && r < values.length && values[r] != null ? values[r] : "";
                    colors[r][c] = flags != null && r < flags.length ? flags[r] : -1;
                }
            }
            // the adapter takes the rows on the UI thread, just before its notice
            post(new Runnable() {
                @Override
                public void run() {
                    adapter.setTexts(texts);
                    adapter.setColors(colors);
                }
            });
            post(new WithDrawalsRefreshTask(this));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == 3024) {
                String[] fields = text.getUrl() == null ? new String[0] : text.getUrl().split("\\*");
                if (fields.length == 6) {
                    pendingOrder = fields[5];
                    post(new WithDrawalsConfirmTask(this, text.getName(), getResources().getString(
                            R.string.withdrawals_confirm, fields[0], fields[2], fields[1], fields[3], fields[4])));
                }
            } else if (text.getCount() == 3008 || text.getCount() == 3009) {
                post(new WithDrawalsDialogTask(this, text.getName(), text.getUrl(), text.getCount()));
            } else {
                post(new WithDrawalsUpdateTask(this, text));
            }
        }
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.weituo_withdrawals_title));
        return state;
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
