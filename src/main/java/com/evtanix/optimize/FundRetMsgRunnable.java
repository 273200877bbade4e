/*
 * When run, shows the page's return-message dialog with the title and message read from the page
 * at that moment.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.cnjj.CNJJfhfs;

public class FundRetMsgRunnable implements Runnable {

	final CNJJfhfs page;

	
	public FundRetMsgRunnable(CNJJfhfs page) {
		this.page = page;
	}
	
	@Override
	public void run() {
		page.showRetMsgDialog(CNJJfhfs.getRetTitle(page), CNJJfhfs.getRetMessage(page));
	}

}
