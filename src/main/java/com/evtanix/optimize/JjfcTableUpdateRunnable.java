package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFJJFC;

/**
 * Shows a new table of the LOF split page: the header gets the model and the captions, the list
 * redraws.
 */
public class JjfcTableUpdateRunnable implements Runnable {
    final LOFJJFC owner;
    final JjfcTableModel model;
    final String[] captions;

    public JjfcTableUpdateRunnable(LOFJJFC owner, JjfcTableModel model, String[] captions) {
        this.owner = owner;
        this.model = model;
        this.captions = captions;
    }

    @Override
    public void run() {
        owner.header.setModel(model);
        if (captions != null) {
            owner.header.setValues(captions, model.ids);
        }
        owner.listview.setListHeader(owner.header);
        if (owner.simpleListAdapter != null) {
            owner.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
