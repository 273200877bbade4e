/*
 * Refreshes an LOFjjsh page's list header. It gives the header the LofPageHelper model and the
 * values paired with the page's header ids, then reattaches the header to the list view.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFjjsh;

public class LofJjshUpdateHeaderTask implements Runnable {
    final LOFjjsh fjjsh;
    final LofPageHelper helper;
    final String[] values;

    public LofJjshUpdateHeaderTask(LOFjjsh fjjsh, LofPageHelper helper, String[] values) {
        this.fjjsh = fjjsh;
        this.helper = helper;
        this.values = values;
    }

    public void run() {
        fjjsh.header.setModel(helper);
        fjjsh.header.setValues(values, LOFjjsh.getHeaderIds(fjjsh));
        fjjsh.listview.setListHeader(fjjsh.header);
        // The adapter may not exist yet; the redraw is skipped only in that case.
        if (fjjsh.simpleListAdapter != null) {
            fjjsh.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
