/*
 * Registers itself as a data receiver and fetches the available amount for the owner's current
 * price. request builds the query text and schedules a delayed send, replacing any pending one.
 * receive reads value 36620 from a reply, keeps its second line and posts a refresh task. remove
 * unregisters and cancels the pending send.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RzrqZxMqhkPriceRequester implements DataReceiver {
    /**
     * Stays -1 when registration throws.
     */
    int registerId;
    final RzrqZxMqhk owner;
    private ScheduledFuture<?> taskFuture = null;
    /**
     * Each request cancels the pending task before scheduling a new one, so a burst of edits
     * within 20 ms sends only the last request.
     */
    private long intervalMs = 20;
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;

    public RzrqZxMqhkPriceRequester(RzrqZxMqhk rzrqZxMqhk) {
        this.owner = rzrqZxMqhk;
        this.registerId = -1;
        try {
            this.registerId = RequestRegistry.register(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            CtrlDataReply pr = (CtrlDataReply) response;
            RzrqZxMqhk.setAvailableAmount(this.owner, pr.getValue(36620));
            if (RzrqZxMqhk.getAvailableAmount(this.owner) != null) {
                // Example: "head\n 1200 " splits in two and the stored amount becomes "1200". A
                // value without a newline stays stored raw, and nothing is posted.
                String[] split = RzrqZxMqhk.getAvailableAmount(this.owner).split("\n");
                if (split.length > 1 && !"".equals(split[1]) && split[1] != null) {
                    RzrqZxMqhk.setAvailableAmount(this.owner, split[1].trim());
                    if (RzrqZxMqhk.getAvailableText(this.owner) != null) {
                        // Posted to the owner so the text view is changed on its UI thread.
                        this.owner.post(new RzrqZxMqhkPriceRefreshTask(this));
                    }
                }
            }
        }
    }

    @Override
    public void request() {
        String mqjeString = RzrqZxMqhk.buildRequestText(this.owner, "reqtype=262144\nctrlcount=2\nctrlid_0=2127\nctrlvalue_0=");
        if (mqjeString != null) {
            ThreadPool.cancel(this.taskFuture, true);
            this.taskFuture = ThreadPool.getScheduler().schedule(new RzrqZxMqhkPriceRequestTask(this, mqjeString), this.intervalMs, this.timeUnit);
        }
    }

    public void remove() {
        RequestRegistry.unregister(this);
        Logger.logInfo("AM_TRADE", "Transaction_PriceChangeRequestClient_onRemove:taskFuture=" + this.taskFuture);
        ThreadPool.cancel(this.taskFuture, true);
        this.taskFuture = null;
    }
}
