/*
 * Schedules one delayed refresh for the host page. Each request cancels any pending run and
 * schedules a new refresh task 20 milliseconds later on the shared scheduler. A burst of requests
 * therefore leaves only the last scheduled run.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZjhk;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * RzrqZjhk 页面的定时刷新请求调度器
 *
 */
public class RzrqZjhkRefreshScheduler extends BaseRequest {

	final RzrqZjhk host;
	
	private ScheduledFuture<?> future = null;

	private long delayMillis = 20;

	private TimeUnit timeUnit = TimeUnit.MILLISECONDS;

	public RzrqZjhkRefreshScheduler(RzrqZjhk rzrqZjhk) {
		host = rzrqZjhk;
	}

	@Override
	public void request() {
		Runnable task = new RzrqZjhkRefreshTask(this);
		ThreadPool.cancel(future, true);
		future = ThreadPool.getScheduler().schedule(task, delayMillis, timeUnit);
	}

	public void cancel() {
		RequestRegistry.unregister(this);
		// The task is unregistered as well as cancelled, and the future is dropped.
		ThreadPool.cancel(future, true);
		future = null;
	}
}
