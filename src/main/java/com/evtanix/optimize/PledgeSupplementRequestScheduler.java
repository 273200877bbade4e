package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PledgeSupplementRequestScheduler extends BaseRequest {
	final MicroLoanAddPledgeNew pledge;
	private ScheduledFuture<?> scheduledTask = null;
	private long delayMillis = 20;
	private TimeUnit delayUnit = TimeUnit.MILLISECONDS;
	
	private PledgeSupplementRequestScheduler(MicroLoanAddPledgeNew pledge) {
		this.pledge = pledge;
	}
	
	public PledgeSupplementRequestScheduler(MicroLoanAddPledgeNew pledge, PledgeConfirmClickListener dummy) {
		this(pledge);
	}
	
	final int queryRequestId(){
		// The id stays -1 when registration throws, and the request is still sent with it.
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
		PledgeRequestTask task = new PledgeRequestTask(this);
		
		// Cancelling the pending task first means calls within 20 ms of each other collapse into a
		// single send.
		ThreadPool.cancel(scheduledTask, true);
		scheduledTask = ThreadPool.getScheduler().schedule(task, delayMillis, delayUnit);
	}

	@Override
	public void receive(Response msg) {
		if(msg instanceof FundResponse){
			MicroLoanAddPledgeNew.handleResponse(pledge, ((FundResponse)msg));
		}
	}

	/**
	 * Unregisters and cancels any pending send; request() can schedule again afterwards.
	 */
	public void stopRequest() {
		RequestRegistry.unregister(this);
		ThreadPool.cancel(scheduledTask, true);
		scheduledTask = null;
	}
}
