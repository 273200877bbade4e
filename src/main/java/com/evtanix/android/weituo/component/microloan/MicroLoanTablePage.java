package com.evtanix.android.weituo.component.microloan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.android.weituo.component.WeituoTablePage;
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
 * Base of the pledge-loan pages that show a query as a dragable table (orders, contracts,
 * positions, target stocks...). The page queries when it comes to the front (trading login
 * required); a table reply goes to the page's handler as message {@link #tableWhat}, a missing
 * login as {@link #loginWhat}, and a text reply runs {@link #createTextTask(MessageResponse)}.
 * The page's handler builds its header model (the page's columns) and calls
 * {@link #fillModel(BaseListModel, FundResponse)}.
 */
public abstract class MicroLoanTablePage extends WeituoTablePage {

    /** Handler message of a table reply. */
    protected int tableWhat = 1;
    /** Handler message of a query made without a trading login. */
    protected int loginWhat = 2;
    /** The page's reply handler (one of the page's helpers). */
    protected Handler handler;

    public MicroLoanTablePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = MicroLoanPage.FRAME_TRADE;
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

    /** Sends the page's query: {@link #PAGE_ID} on the trading frame, no parameters. */
    protected void sendQuery() {
        request0("");
    }

    /**
     * What a text reply shows; by default its text in a dialog whose OK button runs
     * {@link #createRetMsgListener(int)} with the reply's id.
     */
    protected Runnable createTextTask(final MessageResponse reply) {
        return new Runnable() {
            @Override
            public void run() {
                showRetMsgDialog(reply.getUrl(), reply.getCount());
            }
        };
    }

    /** The OK button of a result dialog; by default it closes the dialog. */
    protected DialogInterface.OnClickListener createRetMsgListener(int code) {
        return new MicroLoanPage.DismissListener();
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null && !userInfo.isLoggedIn()) {
            if (handler != null) {
                handler.sendEmptyMessage(loginWhat);
            } else {
                ToastMaker.makeText(getContext(), getResources().getString(R.string.login_first), 4000, 1).show();
            }
            RequestPacket packet = new RequestPacket(0, 2602);
            packet.setNeedLogin(false);
            RequestDispatcher.submitTask(packet);
            return;
        }
        sendQuery();
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(tableWhat, response));
            } else {
                final FundResponse table = (FundResponse) response;
                post(new Runnable() {
                    @Override
                    public void run() {
                        handleTable(table);
                    }
                });
            }
        } else if (response instanceof MessageResponse) {
            Runnable task = createTextTask((MessageResponse) response);
            if (task != null) {
                post(task);
            }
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
                data[r][c] = values != null && r < values.length ? values[r] : "";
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

    /** Colours of the header cells: the default text colour for each of n cells. */
    protected int[] headerColors(int n) {
        int[] colors = new int[n];
        int color = getResources().getColor(R.color.text_dark_color);
        for (int i = 0; i < n; i++) {
            colors[i] = color;
        }
        return colors;
    }

    /** The text of the column with this id in a loaded row, or null. */
    protected String valueAt(int row, int id) {
        return model == null ? null : model.getValue(row, id);
    }

    /** Shows a result text; the OK button runs {@link #createRetMsgListener(int)}. */
    public void showRetMsgDialog(String msg, int code) {
        new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.revise_notice))
                .setMessage(msg == null ? "" : msg)
                .setPositiveButton(getResources().getString(R.string.button_ok), createRetMsgListener(code))
                .create().show();
    }
}
