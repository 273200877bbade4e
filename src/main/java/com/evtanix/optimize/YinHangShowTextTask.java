/*
 * Runnable that replaces the owner's result view text with the string it was built with. Each run
 * sets that same string again.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionYinHangToYanShengLayout;

public class YinHangShowTextTask implements Runnable {

	final StockOptionYinHangToYanShengLayout owner;
	final String text;
	
	public YinHangShowTextTask(StockOptionYinHangToYanShengLayout owner, String text) {
		this.owner = owner;
		this.text = text;
	}
	
	@Override
	public void run() {
		StockOptionYinHangToYanShengLayout.getResultView(this.owner).setText(this.text);
	}

}
