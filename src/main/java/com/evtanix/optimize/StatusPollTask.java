/*
 * Runnable that sends one status request with fixed codes 2601 and 21511 and an empty body, using
 * a request id that the requester registers when the task runs.
 */
package com.evtanix.optimize;

class StatusPollTask implements Runnable {
	final PledgeStatusRequester requester;

	StatusPollTask(PledgeStatusRequester requester) {
		this.requester = requester;
	}

	public void run() {
		RequestDispatcher.sendRequestDefault(
				2601, 21511,
				requester.currentRequestId(), "");
	}
}
