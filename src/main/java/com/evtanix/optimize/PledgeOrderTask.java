/*
 * Runnable that sends one pledge-order request with fixed codes 2601 and 21539. The request id and
 * body are taken from the requester only when the task runs, so the body reflects the page's state
 * at send time, not at scheduling time.
 */
package com.evtanix.optimize;

class PledgeOrderTask implements Runnable {
	final PledgeOrderRequester owner;
	final int ctrlId;
	final String ctrlValue;

	PledgeOrderTask(PledgeOrderRequester owner, int ctrlId,
			String ctrlValue) {
		this.owner = owner;
		this.ctrlId = ctrlId;
		this.ctrlValue = ctrlValue;
	}

	public void run() {
		RequestDispatcher.sendRequestDefault(
				2601, 21539,
				owner.currentRequestId(),
				owner.buildRequestText(ctrlId, ctrlValue));
	}
}
