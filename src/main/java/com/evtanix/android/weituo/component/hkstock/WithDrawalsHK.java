package com.evtanix.android.weituo.component.hkstock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.HkWithDrawalsConfirmDialogTask;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HkWithDrawalsItemClickListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NotifyAdapterTask;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.HkWithDrawalsQueryClickListener;
import com.evtanix.optimize.RefreshTextTask;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ResultTableAdapter;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.WithDrawalsHKMessageDialogTask;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 港股通撤单 (frame 3184): the HK Connect orders that can still be cancelled (3184/1806); a tap on
 * one asks the server for it (3184/20525 index=N: text 3024 "操作*代码*名称*价格*数量*合同编号"),
 * the confirmation cancels it (3184/20526, ctrl 2135 the order number): text 3008 done, 3009
 * refused. Without orders the server answers text 3001, shown as the notice.
 */
public class WithDrawalsHK extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver {

    public static final int FRAME_ID = 3184;
    public static final int PAGE_LIST = 1806;
    public static final int PAGE_SELECT = 20525;
    public static final int PAGE_CANCEL = 20526;
    public static final int TEXT_ORDER = 3024;
    public static final int TEXT_CANCELLED = 3008;
    /** The list is empty: the text (ending with ";") shows as the notice. */
    public static final int TEXT_NO_ORDERS = 3001;
    /** name, code, price, amount, filled, time, operation, state */
    private static final int[] COLUMN_IDS = {2103, 2102, 2127, 2126, 2128, 2140, 2109, 2105};

    private ListView listView;
    private TextView noticeView;
    private ResultTableAdapter adapter;
    private int selectedIndex = -1;
    private String selectedOrderNo;

    public WithDrawalsHK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.ggt_withdrawals_list);
        noticeView = (TextView) findViewById(R.id.ggt_withdrawals_notice);
        adapter = new ResultTableAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HkWithDrawalsItemClickListener(this));
        findViewById(R.id.ggt_withdrawals_query).setOnClickListener(new HkWithDrawalsQueryClickListener(this));
    }

    public static ResultTableAdapter getAdapter(WithDrawalsHK page) {
        return page.adapter;
    }

    public static TextView getNoticeView(WithDrawalsHK page) {
        return page.noticeView;
    }

    /** The row chosen for cancelling (-1 when none). */
    public static int getWithDrawalsCode(WithDrawalsHK page) {
        return page.selectedIndex;
    }

    /** Asks for the cancellable orders. */
    public static void query(WithDrawalsHK page) {
        page.request();
    }

    /** After the last order was cancelled: the list and the notice start again. */
    public static void refresh(WithDrawalsHK page) {
        page.selectedIndex = -1;
        page.selectedOrderNo = null;
        page.noticeView.setText(R.string.ggt_withdrawals_hint);
        page.request();
    }

    /** Cancels the order the server described. */
    public static void cancelOrder(WithDrawalsHK page) {
        if (page.selectedOrderNo == null) {
            return;
        }
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_CANCEL, page.getInstanceId(),
                "ctrlcount=1\r\nctrlid_0=2135\r\nctrlvalue_0=" + page.selectedOrderNo);
    }

    /** A tap on an order: the server describes it for the confirmation. */
    public void onItemSelected(int position) {
        selectedIndex = position;
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_SELECT, getInstanceId(), "index=" + position);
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
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_LIST, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int rows = table.getCount();
            String[][] data = new String[rows][COLUMN_IDS.length];
            for (int c = 0; c < COLUMN_IDS.length; c++) {
                String[] values = table.getStringArray(COLUMN_IDS[c]);
                for (int r = 0; r < rows; r++) {
                    data[r][c] = values != null && r < values.length ? values[r] : "";
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    adapter.setRows(data);
                }
            });
            post(new NotifyAdapterTask(this));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == TEXT_ORDER) {
                String[] parts = text.getUrl() == null ? new String[0] : text.getUrl().split("\\*");
                if (parts.length >= 6) {
                    selectedOrderNo = parts[5];
                    String detail = getResources().getString(R.string.ggt_withdrawals_detail, parts[1], parts[2],
                            parts[3], parts[4], parts[5]);
                    post(new HkWithDrawalsConfirmDialogTask(this, parts[0], detail));
                }
            } else if (text.getCount() == TEXT_NO_ORDERS) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setRows(new String[0][0]);
                    }
                });
                post(new RefreshTextTask(this, text));
            } else {
                post(new WithDrawalsHKMessageDialogTask(this, text.getName(), text.getUrl(), text.getCount()));
            }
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
        title.setTitle(getResources().getString(R.string.ggt_withdrawals_title));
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
