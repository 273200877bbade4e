/*
 * Schedules and receives pledge requests for the add-pledge screen. request() runs
 * PledgeDelayedRequestTask after a short delay, and that task registers this object for a sequence
 * number and sends the request. FundResponse replies go back to the screen; cancel() unregisters
 * this object and stops any pending task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledge;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PledgeRequestScheduler extends BaseRequest {

	final MicroLoanAddPledge pledge;

	private PledgeRequestScheduler(MicroLoanAddPledge pledge) {
		this.pledge = pledge;
	}

	public PledgeRequestScheduler(MicroLoanAddPledge microLoanAddPledge,
			PledgeInputClickListener pledgeInputClickListener) {
		this(microLoanAddPledge);
	}

	/** 调度任务 */
	private ScheduledFuture<?> scheduledTask = null;
	/** 调度任务延时 */
	private long delayMillis = 20L;
	/** 调度任务时间单位 */
	private TimeUnit timeUnit = TimeUnit.MILLISECONDS;

	/**
	 * 获得访问服务器的流水号
	 * 
	 * @return 访问服务器的流水号
	 */
	final int getSequenceNo() {
		// Stays -1 when registration throws, and the request is then sent with -1.
		int mSequenceNo = -1;
		try {
			mSequenceNo = RequestRegistry.register(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return mSequenceNo;
	}

	/**
	 * 开始请求框架id访问服务器
	 * 
	 */
	@Override
	public void request() {
		Runnable successRun = new PledgeDelayedRequestTask(this);
		// Cancelling the previous task first means calls that arrive within the 20 ms delay
		// collapse into one request, timed from the last call.
		ThreadPool.cancel(scheduledTask, true);
		scheduledTask = ThreadPool.getScheduler().schedule(successRun, delayMillis,
				timeUnit);
	}

	/** 服务器响应 */
	@Override
	public void receive(Response response) {
		// Replies that are not FundResponse instances are ignored.
		if (response instanceof FundResponse) {
			MicroLoanAddPledge.handlePledgeResponse(pledge, (FundResponse) response);
		}
	}

	/**
	 * 取消访问服务器
	 * 
	 */
	public void cancel() {
		RequestRegistry.unregister(this);
		ThreadPool.cancel(scheduledTask, true);
		scheduledTask = null;
	}
}
