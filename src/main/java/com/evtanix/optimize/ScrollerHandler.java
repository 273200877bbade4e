/*
 * Handler that turns message code 2 into ViewScroller.handleScrollMessage on its scroller; any
 * other code throws RuntimeException.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.view.ViewScroller;

public class ScrollerHandler extends Handler {
	final ViewScroller scroller;

	/**
	 * The implicit Handler() super call binds to the current thread's Looper, so this must be
	 * built on a thread that has one.
	 */
	private ScrollerHandler(ViewScroller paramViewScroller) {
		this.scroller = paramViewScroller;
	}

	/**
	 * Only the scroller is kept from these arguments.
	 */
	public ScrollerHandler(ViewScroller paramViewScroller,
			ScrollerRunnable paramScrollerRunnable) {
		this(paramViewScroller);
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 2:
			ViewScroller.handleScrollMessage(this.scroller, true);
			return;
		}
		throw new RuntimeException("Unknown message " + paramMessage);
	}
}
