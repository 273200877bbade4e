/*
 * Runnable that sets the model and header values on the caller's header and attaches the header to
 * the list view. It then redraws through the adapter if one exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqHeaderUpdater implements Runnable {

    final RzrqZxZjhq zjhq;
    final ZjhqBase model;
    final String[] values;


    public  ZjhqHeaderUpdater(RzrqZxZjhq caller, ZjhqBase model, String[] values) {
        this.zjhq = caller;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {
        zjhq.header.setModel(model);
        zjhq.header.setValues(values, zjhq.getHeaderIds(zjhq));
        zjhq.listview.setListHeader(zjhq.header);
        // The header steps always run. Only the redraw is skipped while no adapter is set.
        if (zjhq.simpleListAdapter != null) {
            zjhq.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
