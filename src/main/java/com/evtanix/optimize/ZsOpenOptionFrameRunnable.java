package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.WeituoFirstPageForZs;

public class ZsOpenOptionFrameRunnable implements Runnable{
    final WeituoFirstPageForZs owner;
	public ZsOpenOptionFrameRunnable(WeituoFirstPageForZs owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		RequestDispatcher.submitTask(new RequestPacket(0, 3200));
	}

}
