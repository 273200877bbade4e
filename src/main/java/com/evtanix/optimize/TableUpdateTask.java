package com.evtanix.optimize;

import com.evtanix.android.component.GGDdeTable;

/**
 * Shows a reply's rows in the big-order table (posted to the UI thread by GGDdeTable.receive).
 */
public class TableUpdateTask implements Runnable {

    final GGDdeTable table;
    final DdeTableData data;

    public TableUpdateTask(GGDdeTable table, DdeTableData data) {
        this.table = table;
        this.data = data;
    }

    @Override
    public void run() {
        if (table.adapter != null) {
            table.adapter.setTableData(data);
        }
    }
}
