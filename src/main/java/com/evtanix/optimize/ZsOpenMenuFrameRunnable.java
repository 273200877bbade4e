package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.WeituoFirstPageForZs;

public class ZsOpenMenuFrameRunnable implements Runnable {
    final WeituoFirstPageForZs owner;
	
	public ZsOpenMenuFrameRunnable(WeituoFirstPageForZs owner, int postEventId) {
		super();
		this.owner = owner;
		this.postEventId = postEventId;
	}

	final int postEventId;
	@Override
	public void run() {
		RequestDispatcher.submitTask(new RequestPacket(0, postEventId));
	}

}
