/*
 * Rebuilds the list header from a table model and a row of values, reattaches the header to the
 * list and tells the adapter to redraw.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoFxgpjyDZXY;

/**
 * DZXY表头刷新任务
 */
public class FxgpjyHeaderRefreshTask implements Runnable {

    final WeiTuoFxgpjyDZXY dzxy;
    final FxgpjyTableModel model;
    final String[] values;

    public FxgpjyHeaderRefreshTask(WeiTuoFxgpjyDZXY dzxy, FxgpjyTableModel model, String[] values) {
        this.dzxy = dzxy;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {
        // The model is set before the values so that setValues works against it. The adapter
        // refresh is skipped while no adapter exists.
        dzxy.header.setModel(model);
        dzxy.header.setValues(values, WeiTuoFxgpjyDZXY.getRowIndexes(dzxy), model.flags);
        dzxy.listview.setListHeader(dzxy.header);
        if (dzxy.simpleListAdapter != null) {
            dzxy.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
