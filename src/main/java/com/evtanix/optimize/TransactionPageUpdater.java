/*
 * When run, sets the model and values on the page header, matching the values to the page's column
 * ids. It then reattaches the header to the list view and refreshes the adapter if one exists.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.bjhg.TransactionPage;

public class TransactionPageUpdater implements Runnable {

	
	final TransactionPage page;

	final TransactionPageModel model;
	
	final String[] values;
	
	public TransactionPageUpdater(TransactionPage page, TransactionPageModel model,String[] values) {
		this.page = page;
		this.model = model;
		this.values = values;
	}


	@Override
	public void run() {
		page.header.setModel(model);
		page.header.setValues(values, TransactionPage.getColumnIds(page));
		page.listview.setListHeader(page.header);
		if (page.simpleListAdapter!=null) {
			page.simpleListAdapter.notifyDataSetChanged();
		}
	}

}
