package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.FirstPageForZs;

/**
 * Dispatches the given RequestPacket when run, the same as SendEventTask.
 */
public class SubmitEventTask implements Runnable {

	final FirstPageForZs firstPage;
	
	final RequestPacket request;

	public SubmitEventTask(FirstPageForZs firstPage, RequestPacket request) {
		super();
		this.firstPage = firstPage;
		this.request = request;
	}

	@Override
	public void run() {
		RequestDispatcher.submitTask(request);
	}

}
