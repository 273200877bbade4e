/*
 * Sends the 2601/21524 request after a short delay: request() schedules a VerificationPollTask on
 * ThreadPool's scheduler 20 ms out, and replies registered under this object come back to
 * receive(). receive() either asks VerificationWebViewClient for the risk parameters again or
 * hands control data to the verification. stop() unregisters the poller and drops the pending
 * task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanVerification;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class VerificationPoller extends BaseRequest {

	final MicroLoanVerification verification;

	private ScheduledFuture<?> future = null;

	private long delay = 20;

	private TimeUnit delayUnit = TimeUnit.MILLISECONDS;

	private VerificationPoller(MicroLoanVerification loanVerification) {
		verification = loanVerification;
	}

	public VerificationPoller(MicroLoanVerification loanVerification, VerificationFileWriter writer) {
		this(loanVerification);
	}

	final int allocateRequestId() {
		// Returns -1 when RequestRegistry.register throws.
		int requestId = -1;
		try {
			requestId = RequestRegistry.register(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return requestId;
	}

	@Override
	public void request() {
		VerificationPollTask task = new VerificationPollTask(this);

		// The previous future, null on the first call, is handed to ThreadPool.cancel before a new
		// one is scheduled, so only the latest is kept.
		ThreadPool.cancel(future, true);
		future = ThreadPool.getScheduler().schedule(task, delay, delayUnit);
	}

	@Override
	public void receive(Response msg) {
		if (msg instanceof MessageResponse) {
			if (((MessageResponse) msg).getCount() != 3055) {
				MicroLoanVerification.getWebViewClient(verification).sendParamRequest("microloan_risk_param");
			}
		} else if (msg instanceof CtrlDataReply) {
			verification.handleCtrlDate((CtrlDataReply) msg);
		}
	}

	public void stop() {
		RequestRegistry.unregister(this);

		ThreadPool.cancel(future, true);
		future = null;
	}

}
