package com.evtanix.android.weituo.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the trading query pages whose replies go through a handler of their own (repo, NEEQ,
 * batch-order and multi-bank queries): the page queries when it comes to the front (the trading
 * login first), a table reply goes to the page's handler as message {@link #tableWhat} (or to
 * {@link #handleTable(FundResponse)} without a handler), a query made without a login as
 * {@link #loginWhat}, and a text reply to {@link #handleText(MessageResponse)}. The handler
 * builds the page's column model and calls {@link #fillModel(BaseListModel, FundResponse)}.
 */
public abstract class WeituoQueryTablePage extends WeituoTablePage {

    /** Handler message of a table reply. */
    protected int tableWhat = 1;
    /** Handler message of a query made without a trading login; -1: a toast. */
    protected int loginWhat = -1;
    /** The page's reply handler (one of the page's helpers), or null. */
    protected Handler handler;

    public WeituoQueryTablePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        simpleListAdapter = new SimpleListAdapter(this);
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        listview.setAdapter(simpleListAdapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(this);
        listview.setDragableListViewTouchListener(this);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        header.setSortable(false);
        header.setMhandler(uiHandler);
        handler = createHandler();
    }

    /** The page's reply handler; null: table replies go to {@link #handleTable(FundResponse)}. */
    protected abstract Handler createHandler();

    /** A table reply of a page without a handler (on the UI thread). */
    protected void handleTable(FundResponse table) {
    }

    /** A text reply (on the UI thread); by default its text in a dialog. */
    protected void handleText(MessageResponse reply) {
        showRetMsgDialog(reply.getUrl());
    }

    /** Sends the page's query: {@link #PAGE_ID} on {@link #FRAME_ID}, no parameters. */
    protected void sendQuery() {
        request0("");
    }

    @Override
    public void onForeground() {
    }

    /** Sends the query, or opens the trading login when nobody is logged in. */
    @Override
    public void request() {
        if (!isLoggedIn()) {
            if (handler != null && loginWhat >= 0) {
                handler.sendEmptyMessage(loginWhat);
            } else {
                ToastMaker.makeText(getContext(), getResources().getString(R.string.login_first), 4000, 1).show();
            }
            openLogin();
            return;
        }
        sendQuery();
    }

    /** Whether a trading account is logged in. */
    public static boolean isLoggedIn() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        return userInfo == null || userInfo.isLoggedIn();
    }

    /** Opens the trading login (frame 2602). */
    public static void openLogin() {
        RequestPacket packet = new RequestPacket(0, 2602);
        packet.setNeedLogin(false);
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            final FundResponse table = (FundResponse) response;
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(tableWhat, table));
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handleTable(table);
                    }
                });
            }
        } else if (response instanceof MessageResponse) {
            final MessageResponse reply = (MessageResponse) response;
            post(new Runnable() {
                @Override
                public void run() {
                    handleText(reply);
                }
            });
        } else {
            super.receive(response);
        }
    }

    /**
     * Fills the model's rows from the reply, column by column for the model's column ids (a
     * column the reply lacks stays empty), and makes it the table's model.
     */
    protected void fillModel(BaseListModel target, FundResponse reply) {
        int rows = Math.max(reply.getCount(), 0);
        int cols = target.ids == null ? 0 : target.ids.length;
        String[][] data = new String[rows][cols];
        int[][] colors = new int[rows][cols];
        for (int c = 0; c < cols; c++) {
            String[] values = reply.getStringArray(target.ids[c]);
            int[] valueColors = reply.getIntArray(target.ids[c]);
            for (int r = 0; r < rows; r++) {
                data[r][c] = values != null && r < values.length && values[r] != null ? values[r] : "";
                colors[r][c] = valueColors != null && r < valueColors.length ? valueColors[r] : 0;
            }
        }
        target.data = data;
        target.dataColor = colors;
        target.rowCount = rows;
        target.totalSize = rows;
        target.startRow = 0;
        target.limit = cols;
        simpleListAdapter.setModel(target);
        model = target;
    }

    /** The text of the column with this id in a loaded row, or null. */
    protected String valueAt(int row, int id) {
        return model == null ? null : model.getValue(row, id);
    }
}
