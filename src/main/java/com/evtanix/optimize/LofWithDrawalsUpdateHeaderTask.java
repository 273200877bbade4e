/*
 * Refreshes an LOFWithDrawals page's list header. It sets the LofWithDrawalsListModel and the
 * values paired with the page's header ids, then reattaches the header to the list view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFWithDrawals;

public class LofWithDrawalsUpdateHeaderTask implements Runnable {
    final LOFWithDrawals drawals;
    final LofWithDrawalsListModel model;
    final String[] values;

    public LofWithDrawalsUpdateHeaderTask(LOFWithDrawals drawals, LofWithDrawalsListModel model, String[] values) {
        this.drawals = drawals;
        this.model = model;
        this.values = values;
    }

    public void run() {
        drawals.header.setModel(this.model);
        drawals.header.setValues(this.values, LOFWithDrawals.getHeaderIds(this.drawals));
        drawals.listview.setListHeader(this.drawals.header);
        // The adapter may not exist yet, so the redraw runs only when it is non-null.
        if (drawals.simpleListAdapter != null) {
            drawals.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
