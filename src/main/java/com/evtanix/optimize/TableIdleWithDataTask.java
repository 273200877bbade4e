package com.evtanix.optimize;

import com.evtanix.android.component.ColumnDragableTableWeiTuo;

/** An empty reply of a sorted list: as {@link TableIdleTask}. */
public class TableIdleWithDataTask implements Runnable {

    final ColumnDragableTableWeiTuo table;

    public TableIdleWithDataTask(ColumnDragableTableWeiTuo table) {
        this.table = table;
    }

    @Override
    public void run() {
        table.onTableIdle();
    }
}
