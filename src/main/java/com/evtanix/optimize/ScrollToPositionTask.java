/*
 * Runnable that smoothly scrolls a StockOptionQqhyHorizontalScroll to horizontal offset position
 * with vertical offset 0, so the scroll can be posted to a queue.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionQqhyHorizontalScroll;

public class ScrollToPositionTask implements Runnable {

	final StockOptionQqhyHorizontalScroll scroll;
	final int position;
	
	public ScrollToPositionTask(StockOptionQqhyHorizontalScroll scroll, int position) {
		this.scroll = scroll;
		this.position = position;
	}

	@Override
	public void run() {
		scroll.smoothScrollTo(position, 0);
	}
	
}
