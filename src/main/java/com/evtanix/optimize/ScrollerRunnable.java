/*
 * Calls ViewScroller.runPending for its scroller, reading pendingValue when run rather than when
 * created.
 */
package com.evtanix.optimize;

import com.evtanix.android.view.ViewScroller;

public class ScrollerRunnable implements Runnable {
	final ViewScroller scroller;

	public ScrollerRunnable(ViewScroller paramViewScroller) {
		this.scroller = paramViewScroller;
	}

	public void run() {
		ViewScroller.runPending(this.scroller, this.scroller.pendingValue);
	}
}
