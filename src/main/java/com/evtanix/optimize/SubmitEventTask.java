package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.FirstPageForZs;

/**
 * Dispatches the given FrameAction when run, the same as SendEventTask.
 */
public class SubmitEventTask implements Runnable {

	final FirstPageForZs firstPage;
	
	final FrameAction request;

	public SubmitEventTask(FirstPageForZs firstPage, FrameAction request) {
		super();
		this.firstPage = firstPage;
		this.request = request;
	}

	@Override
	public void run() {
		ActionDispatcher.executeAction(request);
	}

}
