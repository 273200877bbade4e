/*
 * Request for the risk test page that runs its task on the shared thread pool after a short delay
 * and hands replies back to the page. A text message hides the page's loading view, and control
 * data goes to handleCtrlDate.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.RiskTestForNormal;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DelayedRequest extends BaseRequest {
    final RiskTestForNormal riskTest;
	private ScheduledFuture<?> future = null;
	private long delayMillis = 20;
	private TimeUnit delayUnit = TimeUnit.MILLISECONDS;
	
    private DelayedRequest(RiskTestForNormal riskTest) {
		super();
		this.riskTest = riskTest;
	}

    public DelayedRequest(RiskTestForNormal riskTest, RiskFileWriter writer) {
		this(riskTest);
	}

	@Override
	public void request() {
		RequestTask task = new RequestTask(this);
		// Cancelling the pending task first means calls made within the 20 ms window collapse into
		// one scheduled run.
		ThreadPool.cancel(future, true);
		future = ThreadPool.getScheduler().schedule(task, delayMillis, delayUnit);
	}
	@Override
	public void receive(Response msg) {
		if (msg instanceof MessageResponse) {
			RiskTestForNormal.getLoading(riskTest).hide();
		} else if (msg instanceof CtrlDataReply) {
			CtrlDataReply ctrlDataReply = (CtrlDataReply)msg;
			riskTest.handleCtrlDate(ctrlDataReply);
		}
	}
	public void stopRequest() {
		RequestRegistry.unregister(this);
		ThreadPool.cancel(future, true);
		future = null;
	}
	
}
