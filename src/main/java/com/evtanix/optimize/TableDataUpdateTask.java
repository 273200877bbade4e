package com.evtanix.optimize;

import com.evtanix.android.component.ColumnDragableTableWeiTuo;

/**
 * Shows new table data: the header gets the model and the column captions, the list redraws and
 * the table hears dataSetChanged(). Runs on the UI thread.
 */
public class TableDataUpdateTask implements Runnable {

    final ColumnDragableTableWeiTuo table;
    final BaseListModel model;
    final String[] names;
    final int[] colors;

    public TableDataUpdateTask(ColumnDragableTableWeiTuo table, BaseListModel model, String[] names, int[] colors) {
        this.table = table;
        this.model = model;
        this.names = names;
        this.colors = colors;
    }

    @Override
    public void run() {
        if (table.header != null) {
            table.header.setModel(model);
            if (names != null) {
                table.header.setValues(names, model.ids);
            }
            if (table.listview != null) {
                table.listview.setListHeader(table.header);
            }
        }
        if (table.simpleListAdapter != null) {
            table.simpleListAdapter.notifyDataSetChanged();
        }
        table.dataSetChanged();
    }
}
