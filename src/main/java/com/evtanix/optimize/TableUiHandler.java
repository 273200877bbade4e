package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.component.ColumnDragableTableWeiTuo;

/**
 * The UI-thread handler of a trading table: runs the posted table updates and hands the header's
 * messages to the table (sort changes to dataSetChanged(Message), REQUEST_DEFAULT to
 * defaultRequest()).
 */
public class TableUiHandler extends Handler {

    final ColumnDragableTableWeiTuo table;

    public TableUiHandler(ColumnDragableTableWeiTuo table) {
        super(Looper.getMainLooper());
        this.table = table;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case ColumnDragableTableWeiTuo.SORT_ORDER_CHANGED:
        case ColumnDragableTableWeiTuo.SORT_ORDER_CHANGED_WITH_DATA:
            table.dataSetChanged(msg);
            break;
        case ColumnDragableTableWeiTuo.REQUEST_DEFAULT:
            table.defaultRequest();
            break;
        default:
            break;
        }
    }
}
