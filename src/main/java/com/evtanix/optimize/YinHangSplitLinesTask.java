/*
 * Runnable that splits its text into lines at each newline and passes the array to the owner.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionYinHangToYanShengLayout;

public class YinHangSplitLinesTask implements Runnable {

	final StockOptionYinHangToYanShengLayout owner;
	final String text;
	
	public YinHangSplitLinesTask(StockOptionYinHangToYanShengLayout owner, String text) {
		this.owner = owner;
		this.text = text;
	}
	
	@Override
	public void run() {
		// Empty strings at the end are dropped, so "x\n\n" gives one line.
		StockOptionYinHangToYanShengLayout.setLines(this.owner, this.text.split("\n"));
	}

}
