package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoTablePage;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.ItemClickListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.WeituoDrwtQueryHandler;
import com.evtanix.optimize.WeituoDrwtQueryNoticeDialog;
import com.evtanix.optimize.WeituoDrwtQueryTableAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the order-list pages (today's orders, withdrawals of a business): a table filled by
 * the request (DRWT_FRAME_ID, DRWT_PAGE_ID, {@link #getRequestText()}).
 * <ul>
 * <li>Subclasses set {@link #DRWT_FRAME_ID}/{@link #DRWT_PAGE_ID} and give the request text;
 * {@link #initViews()} binds the table views (ids dragable_listview, dragable_listview_header).</li>
 * <li>A tap on a row goes to the listener of {@link #setOnComponentListItemClickListener} with
 * the row index in {@link #tableModel}; taps are ignored while the list is being reloaded
 * ({@link #isItemClickDisabled()}).</li>
 * <li>Table replies fill the table, text replies show a notice. When no account is logged in
 * the page shows the login prompt and opens the trading login (2602).</li>
 * </ul>
 */
public class WeituoDrwtQueryComponentBase extends WeituoTablePage implements View.OnClickListener {

    public static final int HANDLE_TABLE = 1;
    public static final int HANDLE_LOGIN_FIRST = 2;

    public int DRWT_FRAME_ID = 2604;
    public int DRWT_PAGE_ID = 2032;

    /** The rows of the list. */
    public WeituoDrwtQueryTableAdapter tableModel;

    /** The id the replies of this page come back to (set when the views are bound). */
    protected int instanceId = -1;

    private final Handler handler = new WeituoDrwtQueryHandler(this);
    private ItemClickListener itemClickListener;
    private boolean loading;

    public WeituoDrwtQueryComponentBase(Context context) {
        super(context);
    }

    public WeituoDrwtQueryComponentBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /** Binds the table views; subclasses add their own views after calling this. */
    protected void initViews() {
        tableModel = new WeituoDrwtQueryTableAdapter(this);
        simpleListAdapter = new SimpleListAdapter(this);
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        if (listview != null) {
            listview.setAdapter(simpleListAdapter);
            listview.setOnScrollListener(this);
            listview.setOnItemClickListener(this);
            listview.setDragableListViewTouchListener(this);
        }
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        if (header != null) {
            header.setSortable(false);
            header.setMhandler(uiHandler);
        }
        instanceId = getInstanceId();
    }

    /** The text of the list request; the default asks for everything. */
    protected String getRequestText() {
        return "";
    }

    @Override
    public void request() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null && !userInfo.isLoggedIn()) {
            handler.sendEmptyMessage(HANDLE_LOGIN_FIRST);
            RequestPacket packet = new RequestPacket(0, 2602);
            packet.setNeedLogin(false);
            RequestDispatcher.submitTask(packet);
            return;
        }
        loading = true;
        instanceId = getInstanceId();
        RequestDispatcher.sendRequestDefault(DRWT_FRAME_ID, DRWT_PAGE_ID, instanceId,
                getRequestText());
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            loading = false;
            Message msg = handler.obtainMessage(HANDLE_TABLE, response);
            handler.sendMessage(msg);
        } else if (response instanceof MessageResponse) {
            loading = false;
            post(new WeituoDrwtQueryNoticeDialog(this, ((MessageResponse) response).getUrl()));
        }
    }

    /** Sets who is told about taps on the rows. */
    public void setOnComponentListItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** True while the list is being reloaded: taps on rows then send nothing. */
    public boolean isItemClickDisabled() {
        return loading;
    }

    /** Rows of table id 0 come here from the table's click handling. */
    @Override
    public void notifyItemClick(int position) {
        if (itemClickListener != null && tableModel != null) {
            itemClickListener.onItemClick(tableModel, position - tableModel.startRow);
        }
    }

    /** Clicks of the subclasses' own views. */
    @Override
    public void onClick(View v) {
    }
}
