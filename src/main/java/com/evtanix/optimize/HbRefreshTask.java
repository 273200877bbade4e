package com.evtanix.optimize;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJHB;

/**
 * Runnable that reruns the owner's refresh. It uses the refresh data the owner holds when the task
 * runs, not when the task is built.
 */
public class HbRefreshTask implements Runnable {
	final JjphywJJHB owner;

	public HbRefreshTask(JjphywJJHB owner) {
		this.owner = owner;
	}

	public void run() {
		JjphywJJHB.refreshWith(owner, JjphywJJHB.getRefreshData(owner));
	}
}
