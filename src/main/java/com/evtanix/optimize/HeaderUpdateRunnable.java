/*
 * Runnable that refreshes the BiaoDi page's list header. It installs the given model, pushes the
 * values using the page's current header mode, reattaches the header to the list view and then
 * asks the adapter, if one exists, to redraw.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanBiaoDi;

public class HeaderUpdateRunnable implements Runnable {
	final MicroLoanBiaoDi owner;
	final BiaoDiHeaderModel model;
	final String[] values;

	public HeaderUpdateRunnable(MicroLoanBiaoDi owner,
			BiaoDiHeaderModel model, String[] values) {
		this.owner = owner;
		this.model = model;
		this.values = values;
	}

	public void run() {
		// The model is set before the values, so the values are applied against the new column
		// layout.
		owner.header.setModel(model);
		owner.header.setValues(values,
				MicroLoanBiaoDi.getHeaderMode(owner));
		owner.listview.setListHeader(owner.header);
		// The page may not have an adapter yet, and then only the header is updated.
		if (owner.simpleListAdapter != null) {
			owner.simpleListAdapter
					.notifyDataSetChanged();
		}
	}
}
