/*
 * Schedules status requests for the add-pledge page and passes FundResponse replies back to it.
 * request queues a StatusPollTask 20 ms out and replaces any earlier one. stopPolling unregisters
 * this requester, cancels the pending task and clears it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNewer;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PledgeStatusRequester extends BaseRequest {
	final MicroLoanAddPledgeNewer owner;
	private ScheduledFuture<?> pollFuture = null;
	private long intervalMillis = 20L;
	private TimeUnit timeUnit = TimeUnit.MILLISECONDS;

	private PledgeStatusRequester(MicroLoanAddPledgeNewer owner) {
		this.owner = owner;
	}

	// Lets the owning page create this requester despite the private constructor.
	public PledgeStatusRequester(MicroLoanAddPledgeNewer owner, MicroloanPlaceholder access) {
		this(owner);
	}

	/**
	 * Registers again on every call and returns the new id, or -1 after printing the stack trace
	 * if registration fails.
	 */
	final int currentRequestId() {
		int index = -1;
		try {
			index = RequestRegistry.register(this);
		} catch (RequestException ex) {
			ex.printStackTrace();
		}
		return index;
	}

	public void request() {
		StatusPollTask task = new StatusPollTask(this);
		ThreadPool.cancel(pollFuture, true);
		pollFuture = ThreadPool.getScheduler().schedule(task,
				intervalMillis, timeUnit);
	}

	public void receive(Response msg) {
		// Only FundResponse replies reach the page; other message types are dropped.
		if ((msg instanceof FundResponse)) {
			MicroLoanAddPledgeNewer
					.applyFundResponse(owner, (FundResponse) msg);
		}
	}

	/**
	 * Unregistering comes first so that replies arriving later are not routed here; the future is
	 * cleared so the next request starts fresh.
	 */
	public void stopPolling() {
		RequestRegistry.unregister(this);
		ThreadPool.cancel(pollFuture, true);
		pollFuture = null;
	}
}
