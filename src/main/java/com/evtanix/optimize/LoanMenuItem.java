/*
 * One loan menu row: the display name, its id from setItems, and the owning page.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.LoanFirstPage;

public class LoanMenuItem {
	
	final LoanFirstPage page;

	String name;
	
	int id;

	public LoanMenuItem(LoanFirstPage page, String name, int id) {
		super();
		this.page = page;
		this.name = name;
		this.id = id;
	}

}
