/*
 * Registers itself with RequestRegistry on construction to get a request id. It builds a request
 * text from the current price input and sends it after a short delay on a one-thread scheduler. A
 * new request replaces the scheduler and cancels any send still pending, so quick successive edits
 * send only the latest price. Replies arrive in receive, which extracts the count and posts the
 * label update to the page.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.XinguShengou;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Requests how many shares can be bought at the entered price and shows the result on the
 * buy label.
 */
public class XinguShengouPriceClient implements DataReceiver {
    final XinguShengou owner;
    // delays sending the request
    private ScheduledExecutorService scheduler = null;
    /**
     * Delay before each send; edits less than 20 ms apart collapse into one send.
     */
    private long delayMillis = 20;
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    /**
     * Stays -1 if registration fails; the send tasks read it when they run.
     */
    int requestId = -1;

    public XinguShengouPriceClient(XinguShengou owner) {
        this.owner = owner;
        try {
            requestId = RequestRegistry.register(this);
        }
        catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response message2) {
        Logger.logDebug("KOP", "PriceChangeRequestClient receive()");
        if (message2 instanceof CtrlDataReply) {
            CtrlDataReply response = (CtrlDataReply) message2;
            // The reply field holds lines separated by "\n", and only the second line is kept.
            // "x\n1000" keeps "1000", while a single line or an empty second line becomes "0".
            XinguShengou.setPriceString(owner, response.getValue(3016));
            if (XinguShengou.getPriceString(owner) != null) {
                String[] prices = XinguShengou.getPriceString(owner).split("\n");
                if (prices.length > 1) {
                    XinguShengou.setPriceString(owner, (prices[1] != null && !"".equals(prices[1])) ?
                            prices[1] : "0");
                }
                else {
                    XinguShengou.setPriceString(owner, "0");
                }
                if (XinguShengou.getBuyButton(owner) != null) {
                    // The label is changed by XinguShengouPriceUpdater through owner.post rather
                    // than directly in this callback.
                    owner.post(new XinguShengouPriceUpdater(this));
                }
            }
        }
    }

    @Override
    public void request() {
        String string = buildRequest("4492");
        if (string != null) {
            // On the first call a scheduler is created for a PriceRequestTask. On later calls,
            // shutdownNow on the previous scheduler cancels a send still waiting out its delay,
            // and then a fresh scheduler gets a PriceRequestRetryTask.
            if (scheduler == null) {
                scheduler = Executors.newSingleThreadScheduledExecutor();
                scheduler.schedule(new PriceRequestTask(this, string), delayMillis, timeUnit);
            }
            else {
                try {
                    scheduler.shutdownNow();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                scheduler = Executors.newSingleThreadScheduledExecutor();
                scheduler.schedule(new PriceRequestRetryTask(this, string), delayMillis, timeUnit);
            }
            // shutdown refuses new tasks but, under the scheduled executor's default policy, still
            // runs the delayed send already queued.
            scheduler.shutdown();
        }
    }

    /**
     * Example: price input "12.5" and param "4492" give the lines reqtype=262144, ctrlcount=1,
     * ctrlid_0=2127, ctrlvalue_0=12.5 and reqctrl=4492, joined by "\n" with no trailing newline.
     */
    private String buildRequest(String param) {

        String cachedInputPrice = XinguShengou.getPriceInput(owner).getText().toString();
        StringBuilder request = new StringBuilder();
        request.append("reqtype=262144").append("\n").append("ctrlcount=1").append("\n").append
                ("ctrlid_0=2127").append("\n").append("ctrlvalue_0=").append(cachedInputPrice).append("\n").append("reqctrl=").append(param);
        return request.toString();
    }
}
