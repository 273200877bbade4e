/*
 * Runs when the scheduler's delay ends: it registers the scheduler for a sequence number and sends
 * an empty-body request with it. If registration fails, -1 is sent.
 */
package com.evtanix.optimize;

class PledgeDelayedRequestTask implements Runnable {

	final PledgeRequestScheduler scheduler;

	PledgeDelayedRequestTask(PledgeRequestScheduler pledgeRequestScheduler) {
		this.scheduler = pledgeRequestScheduler;
	}
	@Override
	public void run() {
		RequestDispatcher.sendRequestDefault(2601,
				21511,
				scheduler.getSequenceNo(), "");
	}
}
