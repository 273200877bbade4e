/*
 * Debounces refresh requests. Each request call cancels the pending refresh and schedules a new
 * ZjhkRefreshTask 20 milliseconds later, so several calls inside that window end in a single
 * refresh. cancelRefresh unregisters this request and drops any pending task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhk;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ZjhkRefreshScheduler extends BaseRequest {

    final RzrqZxZjhk zjhk;

    /**
     * Holds the last scheduled task, or null before the first request and after cancelRefresh.
     */
    private ScheduledFuture<?> future = null;
    private long delay = 20L;
    private TimeUnit unit = TimeUnit.MILLISECONDS;

    public ZjhkRefreshScheduler(RzrqZxZjhk caller) {
        this.zjhk = caller;
    }

    @Override
    public void request() {
        ZjhkRefreshTask task = new ZjhkRefreshTask(this);
        // The old task is cancelled before the new one is scheduled, so only the newest call's
        // task stays scheduled.
        ThreadPool.cancel(future, true);
        future = ThreadPool.getScheduler().schedule(task, delay, unit);
    }

    public void cancelRefresh() {
        RequestRegistry.unregister(this);
        ThreadPool.cancel(future, true);
        future = null;
    }
}
