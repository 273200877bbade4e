/*
 * Fetches a price from the server for the Hong Kong order page and writes it back. request builds
 * a body from the page's code, price, direction and price type, cancels any pending send, and
 * schedules a new one 20 ms later. The scheduled task registers this object as receiver. receive
 * then takes the reply's second line as the changed price and posts HKPriceChangeUpdater to show
 * it. stop unregisters and cancels the pending send.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HKPriceChangeRequestClient implements DataReceiver {
    /**
     * The pending scheduled send; only one is kept, because request cancels the previous one
     * before scheduling.
     */
    private ScheduledFuture<?> priceFuture;
    final TransactionHKStockNew page;
    private long intervalMillis;
    private TimeUnit timeUnit;

    public HKPriceChangeRequestClient(TransactionHKStockNew page) {
        this.page = page;
        this.priceFuture = null;
        // 20 with the MILLISECONDS unit below gives a 20 ms delay, so quick repeated calls to
        // request collapse into the last one.
        this.intervalMillis = 20;
        this.timeUnit = TimeUnit.MILLISECONDS;
    }

    /**
     * Registers this object with RequestRegistry each time it is called and returns the id; on a
     * RequestException the trace is printed and -1 is returned.
     */
    final int getRequestId() {
        int n = -1;
        try {
            n = RequestRegistry.register(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return n;
    }

    public void receive(Response message2) {
        Logger.logDebug("KOP", "PriceChangeRequestClient receive()");
        if (message2 instanceof CtrlDataReply) {
            CtrlDataReply d = (CtrlDataReply) message2;
            // Stores the raw value of control 36614 first; it is replaced by its second line when
            // there is one.
            TransactionHKStockNew.setChangedPrice(page, d.getCtrlValue(36614));
            String qsid = new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid");
            if (TransactionHKStockNew.getChangedPrice(page) != null) {
                String[] items = TransactionHKStockNew.getChangedPrice(page).split("\n");
                // Example: a value of "a", a newline and "12.5" splits into two items, and 12.5
                // becomes the price. A value with no newline stays as stored, and nothing is
                // posted.
                if (items.length > 1) {
                    TransactionHKStockNew.setChangedPrice(page, items[1]);

                    // For qsid 53 the price is truncated to a whole number, so 12.5 becomes 12;
                    // text that does not parse as a number stays unchanged.
                    if ("53".equals(qsid)) {
                        try {
                            double price = Double.parseDouble(TransactionHKStockNew.getChangedPrice(page));
                            TransactionHKStockNew.setChangedPrice(page, (int) price + "");
                        } catch (Exception e) {
                            // ignored
                        }
                    }

                    // The view update is posted to the page rather than done inside this receive
                    // call.
                    page.post(new HKPriceChangeUpdater(this));
                }
            }
        }
    }

    public void stop() {
        RequestRegistry.unregister(this);
        Logger.logInfo("AM_TRADE", "Transaction_PriceChangeRequestClient_onRemove:taskFuture=" + priceFuture);
        // The pending send is cancelled and the field cleared, so a later request schedules
        // afresh.
        ThreadPool.cancel(priceFuture, true);
        priceFuture = null;
    }

    public void request() {
        String content = null;
        // A body is built only in buy mode or when the changed price is the empty string. In sell
        // mode with a price already set, or with a null one, nothing is scheduled.
        if (TransactionHKStockNew.isBuy(page) || "".equals(TransactionHKStockNew.getChangedPrice(page))) {
            content = buildRequestParams();
        }
        if (content != null) {
            HKPriceChangeRequestTask runnable = new HKPriceChangeRequestTask(this, content);
            // Cancelling before scheduling keeps at most one send pending.
            ThreadPool.cancel(priceFuture, true);
            priceFuture = ThreadPool.getScheduler().schedule(runnable, intervalMillis, timeUnit);
        }
    }

    private String buildRequestParams() {
        StringBuilder builder = new StringBuilder();
        String transType = "S";
        if (TransactionHKStockNew.isBuy(page)) {
            transType = "B";
        }
        // The direction is B for buy and S otherwise, sent under control 3019, and the page's
        // price type goes under 34829.
        builder.append("ctrlcount=5\n")
        .append("ctrlid_0=2102\n")
        .append("ctrlvalue_0=")
        .append(TransactionHKStockNew.getStockCodeEdit(page).getText().toString())
        .append("\n")
        .append("ctrlid_1=2127\n")
        .append("ctrlvalue_1=")
        .append(TransactionHKStockNew.getPriceEdit(page).getText().toString())
        .append("\n")
        .append("ctrlid_2=3019\n")
        .append("ctrlvalue_2=")
        .append(transType).append("\n")
        .append("ctrlid_3=34829\n")
        .append("ctrlvalue_3=").append(TransactionHKStockNew.getPriceType(page)).append("\n")
        .append("mkcode=").append(page.getMkCode()).append("\n");

        return builder.toString();
    }
}
