/*
 * Runnable that, when posted, pushes a helper model and a row of values into the history page's
 * header, reattaches that header to the list and refreshes the adapter if one exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanLswt;

public class HeaderUpdater implements Runnable{

	final MicroLoanLswt page;
	final MicroLoanLswtHelper model;
	final String[] values;
	
	public HeaderUpdater(MicroLoanLswt page,
			MicroLoanLswtHelper model,
			String[] values){
		this.page = page;
		this.model = model;
		this.values = values;
	}
	@Override
	public void run() {
		page.header.setModel(model);
		// Values are paired with the page's column ids, so the array has to line up with those
		// columns.
		page.header.setValues(values, MicroLoanLswt.getColumnIds(page));
		page.listview.setListHeader(page.header);
		if(page.simpleListAdapter != null){
			page.simpleListAdapter.notifyDataSetChanged();
		}
	}
}
