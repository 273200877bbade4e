package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.FirstPageForZs;

/**
 * Dispatches the given RequestPacket when run. firstPage is held but not used.
 */
public class SendEventTask implements Runnable {

	final FirstPageForZs firstPage;
	final RequestPacket request;

	public SendEventTask(FirstPageForZs firstPage, RequestPacket request) {
		super();
		this.firstPage = firstPage;
		this.request = request;
	}

	@Override
	public void run() {
		RequestDispatcher.submitTask(request);
	}

}
