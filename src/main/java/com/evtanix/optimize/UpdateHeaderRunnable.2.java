package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;

public class UpdateHeaderRunnable implements Runnable {
    final HbjjWtChedan chedan;
    final ChedanTableModel model;
    final String[] columns;

    public UpdateHeaderRunnable(HbjjWtChedan chedan, ChedanTableModel model, String[] columns) {
        this.chedan = chedan;
        this.model = model;
        this.columns = columns;
    }

    @Override
    public void run() {
        // The header gets its model and values before it is attached, so it is complete when the
        // list shows it.
        chedan.header.setModel(model);
        chedan.header.setValues(columns, HbjjWtChedan.getSortIndex(chedan));
        chedan.listview.setListHeader(chedan.header);
        // The adapter may not exist yet; the header is still set.
        if (chedan.simpleListAdapter != null) {
            chedan.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
