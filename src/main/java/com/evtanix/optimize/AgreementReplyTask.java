/*
 * Runnable that delivers a stored Response to an RzrqQueryAgreement through handleTextDataReply,
 * so the reply is handled on whatever thread runs the task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqQueryAgreement;

public class AgreementReplyTask implements Runnable {
	
	final RzrqQueryAgreement agreement;
	final Response message;
	
	public AgreementReplyTask(RzrqQueryAgreement agreement, Response message) {
		super();
		this.agreement = agreement;
		this.message = message;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// The cast requires the stored response to be a MessageResponse; any other Response type
		// throws ClassCastException here.
		agreement.handleTextDataReply((MessageResponse) this.message);
	}
}
