/*
 * Schedules a short-delayed NewStockStatTask to send the new-stock list query, and passes
 * FundResponse replies to XgsgPLNewRule.handleNewStockList.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Fetches the new-stock list. Each request() replaces any pending NewStockStatTask, and only
 * FundResponse replies reach the rule.
 */
public class NewStockListRequest extends BaseRequest {
    private ScheduledFuture<?> future = null;
    /**
     * With 10 and MILLISECONDS, each send runs 10 ms after request() is called, so several calls
     * made within that window end in a single send.
     */
    private long delayMillis = 10;//毫秒
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    final XgsgPLNewRule rule;

    private NewStockListRequest(XgsgPLNewRule rule) {
        super();
        this.rule = rule;
    }

    /**
     * Registers this request and returns the resulting id. If registration throws
     * RequestException, it returns -1.
     */
    final int readState() {
        int state = -1;
        try {
            state = RequestRegistry.register(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return state;
    }

    @Override
    public void request() {
        Runnable task = new NewStockStatTask(this);
        ThreadPool.cancel(future, true);
        future = ThreadPool.getScheduler().schedule(task, delayMillis,
                timeUnit);
    }

    @Override
    public void receive(Response message) {
        if (message != null && message instanceof FundResponse) {
            FundResponse bundle = (FundResponse) message;
            rule.handleNewStockList(bundle);
        }
    }

    /**
     * Unregisters the request first, then stops any scheduled send, so no reply is routed here
     * after cancel.
     */
    public void cancel() {
        RequestRegistry.unregister(this);
        ThreadPool.cancel(future, true);
        future = null;
    }

    public NewStockListRequest(XgsgPLNewRule rule, OneKeyClickListener oneKeyClickListener) {
        this(rule);
    }
}
