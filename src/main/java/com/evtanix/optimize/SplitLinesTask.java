/*
 * Runnable that splits its text at each newline and passes the lines to the owner.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionYanShengToYinHangLayout;

public class SplitLinesTask implements Runnable {

	final StockOptionYanShengToYinHangLayout owner;
	final String text;
	
	public SplitLinesTask(StockOptionYanShengToYinHangLayout owner, String text) {
		this.owner = owner;
		this.text = text;
	}
	
	@Override
	public void run() {
		// split drops trailing empty strings, so "a\nb\n" gives two lines, not three.
		StockOptionYanShengToYinHangLayout.setLines(this.owner, this.text.split("\n"));
	}

}
