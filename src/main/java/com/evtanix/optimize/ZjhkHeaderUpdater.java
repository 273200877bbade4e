/*
 * Runnable that pushes a model and header values into the caller's header view. It then reinstalls
 * that header on the list view and tells the adapter to redraw.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhk;

public class ZjhkHeaderUpdater implements Runnable {

    final RzrqZxZjhk zjhk;
    final ZjhkBase model;
    final String[] values;


    public ZjhkHeaderUpdater(RzrqZxZjhk caller, ZjhkBase model, String[] values) {
        this.zjhk = caller;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {
        // Nothing happens until the caller has an adapter, so an update run before the list is set
        // up is dropped rather than kept.
        if (zjhk.simpleListAdapter != null) {
            zjhk.header.setModel(model);
            // The header ids are read from the caller at run time and paired with the values array
            // captured at construction.
            zjhk.header.setValues(values, zjhk.getHeaderIds(zjhk));
            zjhk.listview.setListHeader(zjhk.header);
            if (zjhk.simpleListAdapter != null){
                zjhk.simpleListAdapter.notifyDataSetChanged();
            }
        }
    }
}
