package com.evtanix.optimize;

import com.evtanix.android.component.ColumnDragableTableWeiTuo;

/**
 * Shows new data of a sorted list ({@link TableBundle}): as {@link TableDataUpdateTask}, with
 * the model's label set to the bundle's sort caption.
 */
public class TableDataWithSortTask implements Runnable {

    final ColumnDragableTableWeiTuo table;
    final BaseListModel model;
    final TableBundle bundle;
    final String[] names;
    final int[] colors;

    public TableDataWithSortTask(ColumnDragableTableWeiTuo table, BaseListModel model, TableBundle bundle,
            String[] names, int[] colors) {
        this.table = table;
        this.model = model;
        this.bundle = bundle;
        this.names = names;
        this.colors = colors;
    }

    @Override
    public void run() {
        model.label = bundle.label;
        new TableDataUpdateTask(table, model, names, colors).run();
    }
}
