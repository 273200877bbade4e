/*
 * Queries the price for the current entry after a short delay and feeds the answer back to the
 * screen. request builds four controls from code, price, direction and order type and schedules an
 * HkPriceChangeRequestTask 20 ms later on ThreadPool's scheduler, handing the previous future to
 * ThreadPool.cancel first. receive takes control 36614 from a CtrlDataReply, keeps its second
 * line, turns it into a whole number when qsid is "53", and posts a PriceChangeUpdater. remove
 * unregisters the client and cancels the stored future.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 港股价格变化客户端
 */
public class HkPriceChangeClient implements DataReceiver {
    final TransactionHKStock transaction;
    /**
     * Future of the most recent schedule; null before the first request and after remove.
     */
    private ScheduledFuture<?> taskFuture;
    /**
     * The value 20 is measured in timeUnit, which is milliseconds, so each scheduled task starts
     * 20 ms after its request call.
     */
    private long intervalMillis;
    private TimeUnit timeUnit;
    
    public HkPriceChangeClient(TransactionHKStock transaction) {
        this.transaction = transaction;
        this.taskFuture = null;
        this.intervalMillis = 20L;
        this.timeUnit = TimeUnit.MILLISECONDS;
    }
    
    /**
     * 获取请求ID
     */
    final int getRequestId() {
        // Returns -1 when RequestRegistry.getInstanceId throws RequestException.
        int requestId = -1;
        try {
            requestId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return requestId;
    }
    
    @Override
    public void receive(Response message) {
        Logger.logDebug("KOP", "PriceChangeRequestClient receive()");
        // Any reply type other than CtrlDataReply is ignored.
        if (message instanceof CtrlDataReply) {
            CtrlDataReply response = (CtrlDataReply) message;
            // The raw value is stored first and then read back through getChangedPrice, so the
            // transaction's field holds each intermediate form during the parsing below.
            TransactionHKStock.setChangedPrice(transaction, response.getValue(36614));
            
            ParamParser parser = new ParamParser(AppContext.getInstance().getContext());
            // qsid is read again on every reply; it only decides whether the price is truncated
            // below.
            String fID = parser.getProperty("qsid");

            // Only when the text from getChangedPrice has at least two newline-separated lines is the second one
            // passed to setChangedPrice and the UI update posted. Otherwise nothing is posted.
            if (TransactionHKStock.getChangedPrice(transaction) != null) {
                String[] result = TransactionHKStock.getChangedPrice(transaction).split("\n");
                if (result.length > 1) {
                    // For a value of "head\n12.5", split gives two entries and "12.5" is stored.
                    TransactionHKStock.setChangedPrice(transaction, result[1]);
                    
                    // With qsid "53", "12.5" becomes "12" and "-0.7" becomes "0", because the int
                    // cast drops the fraction toward zero; text that fails to parse is kept
                    // unchanged.
                    if ("53".equals(fID)) {
                        try {
                            double originalPrice = Double.parseDouble(TransactionHKStock.getChangedPrice(transaction));
                            TransactionHKStock.setChangedPrice(transaction, "" + (int) originalPrice);
                        } catch (Exception e) {
                            // 忽略转换异常
                        }
                    }
                    // The view update is handed to transaction.post so that PriceChangeUpdater
                    // runs from the view's message queue and not inside receive.
                    transaction.post(new PriceChangeUpdater(this));
                }
            }
        }
    }
    
    public void remove() {
        // Unregistering comes before the cancel, and the future is cleared afterwards.
        RequestRegistry.unregister(this);
        Logger.logInfo("AM_TRADE", "Transaction_PriceChangeRequestClient_onRemove:taskFuture=" + taskFuture);
        // taskFuture is nulled after being handed to ThreadPool.cancel, so a later remove or request
        // passes null.
        ThreadPool.cancel(taskFuture, true);
        taskFuture = null;
    }

    @Override
    public void request() {
        String requestContent = null;
        // Nothing is scheduled unless isBuyMode(transaction) is true or getChangedPrice(transaction) is empty.
        if (TransactionHKStock.isBuyMode(transaction) || "".equals(TransactionHKStock.getChangedPrice(transaction))) {
            requestContent = buildPriceParams();
        }
        
        if (requestContent != null) {
            HkPriceChangeRequestTask task = new HkPriceChangeRequestTask(this, requestContent);
            // The previous future is passed to ThreadPool.cancel before being replaced by the new
            // schedule.
            ThreadPool.cancel(taskFuture, true);
            // Only the newest future is kept, so remove and the next request can reach just this
            // schedule.
            taskFuture = ThreadPool.getScheduler()
                .schedule(task, intervalMillis, timeUnit);
        }
    }
    
    /**
     * 构建价格请求参数
     */
    private String buildPriceParams() {
        StringBuilder params = new StringBuilder();
        String weituoType = TransactionHKStock.isBuyMode(transaction) ? "B" : "S";

        // Unlike HkBuySellRequest, each pair ends in a newline and the direction is sent under
        // 3019. Code "00700", price "350.2", buy and order type 0 give
        // "ctrlcount=4\nctrlid_0=2102\nctrlvalue_0=00700\nctrlid_1=2127\nctrlvalue_1=350.2\nctrlid_2=3019\nctrlvalue_2=B\nctrlid_3=34829\nctrlvalue_3=0",
        // with no newline after the last value.
        params.append("ctrlcount=4\n");
        params.append("ctrlid_0=2102\n");
        params.append("ctrlvalue_0=").append(TransactionHKStock.getStockCodeView(transaction).getText().toString()).append("\n");
        params.append("ctrlid_1=2127\n");
        params.append("ctrlvalue_1=").append(TransactionHKStock.getPriceView(transaction).getText().toString()).append("\n");
        params.append("ctrlid_2=3019\n");
        params.append("ctrlvalue_2=").append(weituoType).append("\n");
        params.append("ctrlid_3=34829\n");
        params.append("ctrlvalue_3=").append(TransactionHKStock.getOrderType(transaction));
        
        return params.toString();
    }
}
