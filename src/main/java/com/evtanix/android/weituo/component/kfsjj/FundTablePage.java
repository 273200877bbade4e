package com.evtanix.android.weituo.component.kfsjj;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.android.weituo.component.WeituoTablePage;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the fund pages built around a query table (LOF, after-hours, money-fund, fixed-plan and
 * collective-plan lists). The layout holds the table as R.id.dragable_listview with its header
 * R.id.dragable_listview_header. A table reply is taken in two steps, so a page can build its own
 * model between them: {@link #readColumns(FundResponse)} keeps the reply's column ids and captions
 * (which the page's model reads through {@link #getColumnIds}/{@link #getTableData}), then
 * {@link #fillRows(FundResponse, BaseListModel)} copies the rows into that model and hands it to
 * the list.
 */
public abstract class FundTablePage extends WeituoTablePage {

    /** Column ids of the last table reply. */
    protected int[] columnIds;
    /** Column captions of the last table reply. */
    protected String[] columnNames;

    public FundTablePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        if (listview != null) {
            simpleListAdapter = new SimpleListAdapter(this);
            listview.setAdapter(simpleListAdapter);
            listview.setOnItemClickListener(this);
            listview.setOnScrollListener(this);
            listview.setDragableListViewTouchListener(this);
        }
        if (header != null) {
            header.setSortable(false);
            header.setMhandler(uiHandler);
        }
    }

    /**
     * Keeps the column ids and captions of a table reply; false when the reply has no columns.
     */
    protected boolean readColumns(FundResponse reply) {
        int[] ids = reply.getIds();
        if (ids == null) {
            return false;
        }
        columnIds = ids;
        columnNames = reply.getNames();
        return true;
    }

    /**
     * Copies the rows of a table reply into the model (cells by the columns read before, empty
     * cells as "--") and hands the model to the list.
     */
    protected void fillRows(FundResponse reply, BaseListModel target) {
        int count = Math.max(reply.getCount(), 0);
        int[] ids = columnIds;
        String[][] data = new String[count][ids.length];
        int[][] colors = new int[count][ids.length];
        for (int col = 0; col < ids.length; col++) {
            String[] values = reply.getStringArray(ids[col]);
            int[] valueColors = reply.getIntArray(ids[col]);
            for (int row = 0; row < count; row++) {
                String value = values != null && row < values.length ? values[row] : null;
                data[row][col] = value == null || value.length() == 0 ? "--" : value;
                colors[row][col] = valueColors != null && row < valueColors.length ? valueColors[row] : 0;
            }
        }
        target.ids = ids;
        target.names = columnNames;
        target.data = data;
        target.dataColor = colors;
        target.rowCount = count;
        target.totalSize = count;
        target.limit = reply.getLimit();
        target.startRow = 0;
        target.flags = reply.getFlags();
        if (simpleListAdapter != null) {
            simpleListAdapter.setModel(target);
        }
        model = target;
    }

    /** The value of a column in a row of the list shown, or null. */
    protected String valueAt(int row, int columnId) {
        return model == null ? null : model.getValue(row - model.startRow, columnId);
    }

    public static int[] getColumnIds(FundTablePage page) {
        return page.columnIds;
    }

    /** The column ids the header shows: those of the table. */
    public static int[] getHeaderIds(FundTablePage page) {
        return page.columnIds;
    }

    public static String[] getColumnNames(FundTablePage page) {
        return page.columnNames;
    }

    /** The captions of the table's columns (the model's names). */
    public static String[] getTableData(FundTablePage page) {
        return page.columnNames;
    }

    public static int getInstanceId(FundTablePage page) {
        return page.getInstanceId();
    }
}
