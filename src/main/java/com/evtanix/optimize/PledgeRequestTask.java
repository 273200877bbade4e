/*
 * Runnable that sends one request through RequestDispatcher using the fixed ids shown and the
 * scheduler's current query request id.
 */
package com.evtanix.optimize;

class PledgeRequestTask implements Runnable{
	final PledgeSupplementRequestScheduler scheduler;
	
	PledgeRequestTask(PledgeSupplementRequestScheduler scheduler){
		this.scheduler = scheduler;
	}
	
	@Override
	public void run() {
		RequestDispatcher.sendRequestDefault(2601, 21511, scheduler.queryRequestId(), "");
	}
}
