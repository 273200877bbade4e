/*
 * Runnable that OptionPageDataReceiver posts through its page so that a MessageResponse's title
 * and url reach StockOptionFristPage.showResponseMessage from the page's queue.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionFristPage;

class PageMessageTask implements Runnable {
	final OptionPageDataReceiver owner;
	final String title;
	final String message;

	PageMessageTask(OptionPageDataReceiver owner, String title, String message) {
		this.owner = owner;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		StockOptionFristPage.showResponseMessage(owner.page, title, message);
	}

}
