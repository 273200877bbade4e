/*
 * Resets a list header and refreshes its adapter when run. Each constructor fills one target and
 * nulls the other, and run picks the target by whether chedan is set.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WithDrawals;
import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;

public class UpdateHeaderRunnable implements Runnable {
	
	final WithDrawals owner;
	final WithDrawalsBase model;
	final String[] values;
    final HbjjWtChedan chedan;
    final ChedanTableModel chedanModel;
    final String[] columns;
	
	/**
	 * Targets a WithDrawals page; the chedan fields stay null so run takes the withdrawals path.
	 */
	public UpdateHeaderRunnable(WithDrawals owner, WithDrawalsBase model, String[] values){
		this.owner = owner;
		this.model = model;
		this.values = values;
		this.chedan = null;
		this.chedanModel = null;
		this.columns = null;
	}

    /**
     * Targets an HbjjWtChedan page, which run checks first.
     */
    public UpdateHeaderRunnable(HbjjWtChedan chedan, ChedanTableModel model, String[] columns) {
        this.owner = null;
        this.model = null;
        this.values = null;
        this.chedan = chedan;
        this.chedanModel = model;
        this.columns = columns;
    }
	
	@Override
	public void run() {
		// Built for an HbjjWtChedan page, it resets that page's header.
		if (chedan != null) {
			updateChedanHeader(chedan, chedanModel, columns);
			return;
		}
		owner.header.setModel(model);// 重设首行数据
		owner.header.setValues(values, WithDrawals.getHeaderParam(owner));// 重设首行数据
		owner.listview.setListHeader(owner.header);// 重设首行数据

		if (owner.simpleListAdapter != null) {
			owner.simpleListAdapter.notifyDataSetChanged();
		}
	}

    /**
     * Sets the model before the values, then re-attaches the header and refreshes the adapter only
     * if one exists.
     */
    private static void updateChedanHeader(HbjjWtChedan chedan, ChedanTableModel model, String[] columns) {
        chedan.header.setModel(model);
        chedan.header.setValues(columns, HbjjWtChedan.getSortIndex(chedan));
        chedan.listview.setListHeader(chedan.header);
        if (chedan.simpleListAdapter != null) {
            chedan.simpleListAdapter.notifyDataSetChanged();
        }
    }
}
