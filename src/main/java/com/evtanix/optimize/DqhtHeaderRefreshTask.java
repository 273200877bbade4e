/*
 * Runnable that sets the header model and value strings on a WeituoMicroloanDqht view, with colors
 * from getHeaderColors. It then reattaches the header to the list and refreshes the list adapter.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqht;

public class DqhtHeaderRefreshTask implements Runnable {
    final WeituoMicroloanDqht view;
    final DqhtListHeader model;
    final String[] values;

    public DqhtHeaderRefreshTask(WeituoMicroloanDqht dqht, DqhtListHeader listHeader, String[] ss) {
        view = dqht;
        model = listHeader;
        values = ss;
    }

    public void run() {
        view.header.setModel(model);
        view.header.setValues(values, WeituoMicroloanDqht.getHeaderColors(view));
        view.listview.setListHeader(view.header);
        // The refresh is skipped while no adapter has been created.
        if (view.simpleListAdapter != null) {
            view.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
