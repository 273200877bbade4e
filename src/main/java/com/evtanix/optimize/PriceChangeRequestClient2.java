/*
 * Client that fetches the buyable quantity for the current price. request() schedules a delayed
 * query task on a shared scheduler, and receive() parses the reply and posts an
 * AvailableCountUpdater to show the count. It registers with RequestRegistry when constructed, and
 * unregister() removes it and cancels any pending task. PriceInputWatcher5 creates one lazily and
 * calls request() after each non-empty price edit.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PriceChangeRequestClient2 implements DataReceiver {

    final RzrqZxFinancingBuy owner;

    /**
     * Holds the id returned by RequestRegistry, or stays -1 if registration threw.
     */
    int subscriptionId;

    /**
     * The last scheduled query. Each new request cancels it first, so edits arriving within the 20
     * ms delay collapse into one query.
     */
    private ScheduledFuture<?> pendingTask;

    private long delayMillis;

    private TimeUnit delayUnit;

    public PriceChangeRequestClient2(RzrqZxFinancingBuy owner) {
        this.owner = owner;
        pendingTask = null;
        delayMillis = 20;
        delayUnit = TimeUnit.MILLISECONDS;

        subscriptionId = -1;
        try {
            subscriptionId = RequestRegistry.register(this);
        }

        catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response reply) {
        CtrlDataReply ctrlReply;

        if (reply instanceof CtrlDataReply) {
            ctrlReply = (CtrlDataReply) reply;

            // The value of control 36614 is stored first and then split on newlines, keeping only
            // the trimmed second line. For example "a\n 500 " ends as "500". With a single line or
            // an empty second line, the raw value stays stored and no update is posted.
            RzrqZxFinancingBuy.setAvailableCountText(owner, ctrlReply.getCtrlData(36614));
            if(RzrqZxFinancingBuy.getAvailableCountText(owner) == null) {
                return;
            }
            String[] arrays =  RzrqZxFinancingBuy.getAvailableCountText(owner).split("\n");

            if(arrays.length <= 1 || "".equals(arrays[1]) || (arrays[1] == null)) {
                return;
            }

            RzrqZxFinancingBuy.setAvailableCountText(owner, arrays[1].trim());
            if (RzrqZxFinancingBuy.getAvailableCountView(owner) != null) {
                // Posting through the owner defers the view change to its message queue instead of
                // touching the view here.
                owner.post(new AvailableCountUpdater(this));
            }
        }
    }

    @Override
    public void request() {
        String request = RzrqZxFinancingBuy.buildQueryRequest(owner,
            "reqtype=262144\n" + "ctrlcount=2\n" + "ctrlid_0=2127\n" + "ctrlvalue_0=");

        // buildQueryRequest may return null; then nothing is scheduled and any pending task is
        // kept.
        if (request != null) {
            FinancingBuyPriceChangeRequestTask task = new FinancingBuyPriceChangeRequestTask(this, request);

            // Cancel the previously scheduled request before scheduling a new one
            ThreadPool.cancel(pendingTask, true);

            // The delay is the 20 milliseconds set in the constructor.
            pendingTask = ThreadPool.getScheduler().schedule(task, delayMillis, delayUnit);
        }
    }

    public void unregister()
    {
        // After unregistering no new replies arrive. pendingTask is cancelled and nulled so no
        // queued query still runs.
        RequestRegistry.unregister(this);
        Logger.logInfo("AM_TRADE", "Transaction_PriceChangeRequestClient_onRemove:taskFuture="
                + pendingTask);
        ThreadPool.cancel(pendingTask, true);
        pendingTask = null;
    }
}
