/*
 * Carries a code and two strings and, when run, passes them with the owner to
 * YhlcRgXiNan.processMessage, so the call can be queued as a task.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.xinan.YhlcRgXiNan;

/**
 * 处理收到的消息
 */
public class ProcessMessageTask implements Runnable {

	final int code;
	final String first;
	final String second;
	final YhlcRgXiNan owner;
	
	public ProcessMessageTask(YhlcRgXiNan owner, int code, String first,
			String second) {
		this.owner = owner;
		this.code = code;
		this.first = first;
		this.second = second;
	}

	@Override
	public void run() {
        YhlcRgXiNan.processMessage(owner, code, first, second);
	}
	
}
