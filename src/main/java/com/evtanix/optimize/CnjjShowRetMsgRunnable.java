package com.evtanix.optimize;

import com.evtanix.android.weituo.component.cnjj.CNJJjjsg;

/**
 * Posted to show the page's return-message dialog on the handler's thread.
 */
public class CnjjShowRetMsgRunnable implements Runnable {

	final CNJJjjsg page;
	
	
	public CnjjShowRetMsgRunnable(CNJJjjsg page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.showRetMsgDialog(CNJJjjsg.getRetTitle(page), CNJJjjsg.getRetMessage(page));
	}

}
