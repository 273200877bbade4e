/*
 * Asks for buyable and sellable counts for the price being entered. request builds a text request
 * from the price input, the check box and, in some modes, a second input. It schedules the send 20
 * ms later on a new single-thread executor, first stopping the previous executor so quick edits
 * collapse into the latest one. Replies arrive through receive, which is registered with
 * RequestRegistry under requestId. receive stores the values on the transaction and posts an
 * updater that shows them in the count view on the view thread.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PriceQueryTask
    implements DataReceiver {

    final RzrqTransaction transaction;
    /**
     * Executor of the most recent request; null until the first call to request.
     */
    private ScheduledExecutorService executor;
    private long delayMillis;
    private TimeUnit timeUnit;
    /**
     * Stays -1 if registration throws; QuoteRequestRunnable sends it with each request.
     */
    int requestId;

    public PriceQueryTask(RzrqTransaction rzrqTransaction) {
        this.transaction = rzrqTransaction;
        this.executor = null;
        this.delayMillis = 20;
        this.timeUnit = TimeUnit.MILLISECONDS;
        this.requestId = -1;
        try {
            this.requestId = RequestRegistry.register(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    public void receive(Response data) {
        // Replies of any other type are ignored.
        if (data instanceof CtrlDataReply) {
            CtrlDataReply reply = (CtrlDataReply) data;
            RzrqTransaction.setBuyableValue(transaction, reply.getValue(36614));
            RzrqTransaction.setSellableValue(transaction, reply.getValue(36620));
            if (RzrqTransaction.getBuyableValue(transaction) != null) {
                // The stored value is used only if it has at least two lines; the second line,
                // trimmed, replaces it. Example: "x\n 300 " becomes "300".
                String[] vals = RzrqTransaction.getBuyableValue(transaction).split("\n");
                if (vals.length > 1 && !"".equals(vals[1]) && vals[1] != null) {
                    RzrqTransaction.setBuyableValue(transaction, vals[1].trim());
                    if (RzrqTransaction.getBuyableView(transaction) != null) {
                        transaction.post(new BuyableCountUpdater(this));
                    }
                }
            } else if (RzrqTransaction.getSellableValue(transaction) != null) {
                String[] vals = RzrqTransaction.getSellableValue(transaction).split("\n");
                if (vals.length > 1 && !"".equals(vals[1]) && vals[1] != null) {
                    RzrqTransaction.setSellableValue(transaction, vals[1].trim());
                    if (RzrqTransaction.getBuyableView(transaction) != null) {
                        transaction.post(new SellableCountUpdater(this));
                    }
                }
            }
        }
    }

    public void request() {
        String request = buildRequest();
        if (request != null) {
            // 重新请求时先停止上一个尚未执行的请求, 再延时发送新的请求.
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor();
                executor.schedule(new QuoteRequestRunnable(this, request),
                        this.delayMillis, this.timeUnit);
                // shutdown accepts no new tasks but still runs the already scheduled send after
                // its delay, after which the thread ends.
                executor.shutdown();
            } else {

                try {
                    // shutdownNow cancels the previous send if its 20 ms delay has not yet passed,
                    // so only the newest price is sent.
                    executor.shutdownNow();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                executor = Executors.newSingleThreadScheduledExecutor();
                executor.schedule(new QuoteResendRunnable(this, request), delayMillis,
                        timeUnit);
                executor.shutdown();
            }
        }
    }

    /**
     * Builds newline-separated key=value lines. Example: price "10.5" with the box unchecked gives
     * four lines ending in "ctrlvalue_0=10.5"; a checked box adds ctrlid_1 with value Y.
     */
    private String buildRequest() {
        String price = RzrqTransaction.getPriceInput(transaction).getText().toString();
        StringBuilder builder = new StringBuilder();
        builder.append("reqtype=262144").append("\n");
        builder.append("ctrlcount=3").append("\n");
        builder.append("ctrlid_0=2127").append("\n");
        builder.append("ctrlvalue_0=").append(price);
        if (RzrqTransaction.getCheckBox(transaction).isChecked()) {
            builder.append("\nctrlid_1=36845")
                .append("\nctrlvalue_1=").append("Y");
        }

        // && binds tighter than ||, so the test reads: (mode 1 and not buy mode, or mode 2 and not
        // sell mode) and credit enabled. When it holds, the second input's text is added as entry
        // 2.
        if ((RzrqTransaction.getMode(transaction) == 1
        		&& !RzrqTransaction.isBuyMode(transaction) 
        		|| (RzrqTransaction.getMode(transaction) == 2) 
        		&& !RzrqTransaction.isSellMode(transaction))
            && RzrqTransaction.isCreditEnabled(transaction)) {
            builder.append("\nctrlid_2=3039").append("\nctrlvalue_2=")
                .append(RzrqTransaction.getSecondInput(transaction).getText().toString());
        }
        return builder.toString();
    }
}
