/*
 * List model for a TransactionPage with table id 0 and the page's column ids and names, taken at
 * construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.bjhg.TransactionPage;

public class TransactionPageModel extends BaseListModel {

	final TransactionPage page;

	
	public TransactionPageModel(TransactionPage page) {
		super(page);
		this.page = page;
		tableId = 0;
		ids=TransactionPage.getColumnIds(page);
		names = TransactionPage.getColumnNames(page);
	}
	
}
