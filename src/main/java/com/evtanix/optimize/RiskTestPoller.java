/*
 * Request object for the risk test whose request and receive do nothing. cancelTask unregisters it
 * from RequestRegistry, passes its scheduled task to ThreadPool.cancel with true, and clears the
 * reference.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.otc.OTCRiskTest;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RiskTestPoller extends BaseRequest {
	final OTCRiskTest test;
    private ScheduledFuture<?> scheduledTask;
	private long delayMillis;
	private TimeUnit delayUnit;

	private RiskTestPoller(OTCRiskTest test) {
		scheduledTask = null;
		delayMillis = 20L;
		delayUnit = TimeUnit.MILLISECONDS;
		this.test = test;
	}

	public RiskTestPoller(OTCRiskTest test, SaveFileTask task) {
		this(test);
	}

	@Override
	public void request(){}

	@Override
	public void receive(Response response){}

	public void cancelTask() {
		RequestRegistry.unregister(this);
		ThreadPool.cancel(scheduledTask, true);
		scheduledTask = null;
	}
}
