package com.evtanix.optimize;

import com.evtanix.android.component.ColumnDragableTableWeiTuo;

/** An empty table reply: the table runs its idle handling (it may ask for other rows). */
public class TableIdleTask implements Runnable {

    final ColumnDragableTableWeiTuo table;

    public TableIdleTask(ColumnDragableTableWeiTuo table) {
        this.table = table;
    }

    @Override
    public void run() {
        table.onTableIdle();
    }
}
