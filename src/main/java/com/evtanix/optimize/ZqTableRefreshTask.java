/*
 * Sets the model on the component's header, fills the header with the values and the component's
 * row indexes, reattaches it to the list and redraws the adapter if one exists. Unlike the DZXY
 * header task, it passes no flags.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoPHAndZQ;

/**
 * 中签表格刷新任务
 * 在主线程刷新表头和列表数据。
 */
public class ZqTableRefreshTask implements Runnable {

    final WeiTuoPHAndZQ zq;
    final ZqTableModel model;
    final String[] values;

    public ZqTableRefreshTask(WeiTuoPHAndZQ zq, ZqTableModel model, String[] values) {
        this.zq = zq;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {
        zq.header.setModel(model);
        zq.header.setValues(values, WeiTuoPHAndZQ.getRowIndexes(zq));
        zq.listview.setListHeader(zq.header);
        if (zq.simpleListAdapter != null) {
            zq.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
