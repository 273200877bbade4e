package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.FirstPageForZs;

/**
 * Dispatches the given FrameAction when run. firstPage is held but not used.
 */
public class SendEventTask implements Runnable {

	final FirstPageForZs firstPage;
	final FrameAction request;

	public SendEventTask(FirstPageForZs firstPage, FrameAction request) {
		super();
		this.firstPage = firstPage;
		this.request = request;
	}

	@Override
	public void run() {
		ActionDispatcher.executeAction(request);
	}

}
