/*
 * Runnable that fills the list header with a model and a set of values, attaches it to the list
 * view, and refreshes the list adapter.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanChedan;

public class ChedanHeaderUpdater implements Runnable {
    final MicroLoanChedan chedan;
    final MicroLoanChedanHeader model;
    final String[] values;

    public ChedanHeaderUpdater(MicroLoanChedan chedan, MicroLoanChedanHeader model, String[] values) {
        this.chedan = chedan;
        this.model = model;
        this.values = values;
    }

    @Override
    public void run() {
        // The model is set before the values so the values are laid out against the column ids of
        // the new model.
        chedan.header.setModel(model);
        chedan.header.setValues(values, MicroLoanChedan.getHeaderIds(chedan));
        chedan.listview.setListHeader(chedan.header);
        // With no adapter yet, only the header is updated.
        if (chedan.simpleListAdapter != null) {
            chedan.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
