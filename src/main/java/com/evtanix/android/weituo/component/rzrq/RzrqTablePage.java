package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.android.weituo.component.WeituoTablePage;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the margin-trading pages built around a dragable table (queries of the credit account,
 * and the order forms that show a list under the form). The table views are those of
 * view_weituo_table when the layout has them. Requests go to the credit frame 2604 unless the page
 * sets {@link #FRAME_ID}; the credit account must be logged in ({@link #checkCreditLogin}).
 */
public abstract class RzrqTablePage extends WeituoTablePage {

    /** The frame of the credit account's requests. */
    public static final int FRAME_CREDIT = 2604;
    /** Text id of a reply that reports success. */
    public static final int TEXT_OK = 3004;

    public RzrqTablePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME_CREDIT;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        if (listview != null) {
            simpleListAdapter = new SimpleListAdapter(this);
            listview.setAdapter(simpleListAdapter);
            listview.setOnScrollListener(this);
            listview.setOnItemClickListener(this);
            listview.setDragableListViewTouchListener(this);
            if (header != null) {
                header.setSortable(false);
                header.setMhandler(uiHandler);
                listview.setListHeader(header);
            }
        }
    }

    /** A tap on a row goes to {@link #notifyItemClick(int)} (nothing by default). */
    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        notifyItemClick(position);
    }

    /** True when the credit account is logged in on this connection. */
    public static boolean isCreditLoggedIn() {
        UserInfo info = AppContext.getInstance() == null ? null : AppContext.getInstance().getUserInfo();
        return info != null && info.isRzrqLoggedIn();
    }

    /**
     * True when the credit account is logged in; otherwise sends the handler the message that
     * shows the login-first notice (or shows it when there is no handler) and returns false.
     */
    protected boolean checkCreditLogin(Handler handler, int what) {
        if (isCreditLoggedIn()) {
            return true;
        }
        if (handler != null) {
            handler.sendEmptyMessage(what);
        } else {
            ToastMaker.makeText(getContext(), getResources().getString(R.string.login_first), 4000, 1).show();
        }
        return false;
    }

    @Override
    public void onForeground() {
    }

    /** Clears the page's inputs (all: the stock as well). */
    public void clear(boolean all) {
    }

    /**
     * Fills the model's rows from the reply and makes it the table's model. A model without
     * column ids takes the reply's columns; otherwise its columns are read by id (a column the
     * reply lacks stays empty) and keep the model's captions.
     */
    protected void fillModel(BaseListModel target, FundResponse reply) {
        if (target.ids == null) {
            target.ids = reply.getIds() == null ? new int[0] : reply.getIds();
            target.names = reply.getNames();
        } else if (target.names == null) {
            target.names = reply.getNames();
        }
        int rows = Math.max(reply.getCount(), 0);
        int cols = target.ids.length;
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
        if (simpleListAdapter != null) {
            simpleListAdapter.setModel(target);
        }
        model = target;
    }

    /** Empties the table. */
    protected void clearTable() {
        if (model != null) {
            model.data = new String[0][];
            model.dataColor = new int[0][];
            model.rowCount = 0;
            model.totalSize = 0;
        }
        if (simpleListAdapter != null) {
            simpleListAdapter.notifyDataSetChanged();
        }
    }

    /** The text of the column with this id in a loaded row, or null. */
    protected String valueAt(int row, int id) {
        return model == null ? null : model.getValue(row, id);
    }

    /** The row of the model for a list position, or -1 outside the loaded rows. */
    protected int rowOf(int position) {
        if (model == null) {
            return -1;
        }
        int row = position - model.startRow;
        return row >= 0 && row < model.rowCount ? row : -1;
    }

    /** Hides the soft keyboard of the view's window. */
    protected void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
