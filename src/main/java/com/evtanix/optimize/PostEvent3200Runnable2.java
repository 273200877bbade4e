package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.WeituoFirstPageForZs;

public class PostEvent3200Runnable2 implements Runnable{
    final WeituoFirstPageForZs owner;
	public PostEvent3200Runnable2(WeituoFirstPageForZs owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		RequestDispatcher.submitTask(new RequestPacket(0, 3200));
	}

}
