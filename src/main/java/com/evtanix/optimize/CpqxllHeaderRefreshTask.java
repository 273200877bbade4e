/*
 * Runnable that installs a prepared header model and its value strings on a WeituoMicroloanCpqxll
 * view, using colors from getHeaderColors. It then reattaches the header to the list and refreshes
 * the list adapter.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanCpqxll;

public class CpqxllHeaderRefreshTask implements Runnable {
    final WeituoMicroloanCpqxll view;
    final CpqxllListHeader model;
    final String[] values;

    public CpqxllHeaderRefreshTask(WeituoMicroloanCpqxll cpqxll, CpqxllListHeader listHeader, String[] ss) {
        view = cpqxll;
        model = listHeader;
        values = ss;
    }

    public void run() {
        view.header.setModel(model);
        view.header.setValues(values, WeituoMicroloanCpqxll.getHeaderColors(view));
        view.listview.setListHeader(view.header);
        // The adapter may not exist yet, so the refresh is skipped while it is null.
        if (view.simpleListAdapter != null) {
            view.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
