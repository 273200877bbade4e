/*
 * Builds the list header model for the BiaoDi page by copying the page's column titles and column
 * values into the inherited names and ids fields when it is constructed.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanBiaoDi;

public class BiaoDiHeaderModel extends BaseListModel {
	public BiaoDiHeaderModel(MicroLoanBiaoDi owner) {
		super(owner);
		this.page = owner;
		this.names = MicroLoanBiaoDi.getColumnTitles(owner);
		this.ids = MicroLoanBiaoDi.getColumnValues(owner);
	}

	/**
	 * Kept so the header model can refer back to the page that supplied its columns.
	 */
	final MicroLoanBiaoDi page;
}
