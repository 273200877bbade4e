package com.evtanix.optimize;

import com.evtanix.android.weituo.component.yywt.OrderTransaction;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 按股票代码请求可买数量的客户端
 */
public class PriceChangeClient2 implements DataReceiver {

	/** 委托界面 */
    final OrderTransaction transaction;

    /** Future对象 */
	private ScheduledFuture<?> taskFuture;

    /** 任务调度时间控制 */
	private long delayMillis;
    private TimeUnit timeUnit;
    
    /**
     * No task is scheduled until request() is called; each request waits 20 milliseconds before it
     * is sent.
     */
    public PriceChangeClient2(OrderTransaction transaction) {
        this.transaction = transaction;
        taskFuture = null;
        delayMillis = 20;
        timeUnit = TimeUnit.MILLISECONDS;
    }
    
    /**
     * Returns the instance id registered with RequestRegistry, or -1 when the lookup throws
     * RequestException. The exception is only printed.
     */
    final int queryStatus() {
    	int status = -1;
        try {
            status = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Only a CtrlDataReply is handled. Field 36614 is split on newlines: element 1 (or the only line) is the amount
     * and element 2 the unit. With fewer than three elements the unit falls back to "股".
     */
    @Override
    public void receive(Response response) {
        Logger.logDebug("KOP", "PriceChangeRequestClient receive()");
        if (response instanceof CtrlDataReply) {
            CtrlDataReply priceResponse = (CtrlDataReply) response;
            OrderTransaction.setBuyableAmount(transaction, priceResponse.getData(36614));
            if (OrderTransaction.getBuyableAmount(transaction) != null) {
                String[] priceInfo = OrderTransaction.getBuyableAmount(transaction).split("\n");
                if (priceInfo.length > 2) {
                    OrderTransaction.setBuyableAmount(transaction, priceInfo[1]);
                    OrderTransaction.setAmountUnit(transaction, priceInfo[2]);
                } else {
                    OrderTransaction.setBuyableAmount(transaction, priceInfo[priceInfo.length - 1]);
                    OrderTransaction.setAmountUnit(transaction, "股");
                }
                // The view is updated through a posted BuyPriceUpdater, and only while a buyable
                // view exists.
                if (OrderTransaction.getBuyableView(transaction) != null)
                    transaction.post(new BuyPriceUpdater(this));
            }
        }
    }
    
    /**
     * Unregisters from RequestRegistry and cancels any pending send. Resetting taskFuture means the
     * next request starts with no pending task.
     */
    public void onRemove() {
        RequestRegistry.removeInstance(this);
        Logger.logInfo("AM_TRADE", "Transaction_PriceChangeRequestClient_onRemove:taskFuture="
                        + taskFuture);
        ThreadPool.cancel(taskFuture, true);
        taskFuture = null;
    }
    
    /**
     * Nothing is sent unless requestEnabled is set. Each call cancels the previous pending task
     * before scheduling a new one, so calls made within 20 ms of each other collapse into one send
     * carrying the latest code.
     */
    @Override
    public void request() {
        String request = null;
        if (transaction.requestEnabled) {
            request = buildRequest("4492");
        }
        if (request != null) {
        	OrderTransactionBuyableRequestTask taskBAU = new OrderTransactionBuyableRequestTask(this, request);
            ThreadPool.cancel(taskFuture, true);
            taskFuture = ThreadPool.getScheduler().schedule(taskBAU, delayMillis, timeUnit);
        }
    }
    
    
    /**
     * Builds newline-separated key=value lines, with the stock code read when request() runs.
     * Example: code "600000" and reqCtrl "4492" give five lines, the last being "reqctrl=4492".
     */
    private String buildRequest(String reqCtrl) {
        String stockCode = transaction.stockCodeInput.getText()
                .toString();
        StringBuilder sb = new StringBuilder();
        sb.append("reqtype=262144");
        sb.append("\n");
        sb.append("ctrlcount=1");
        sb.append("\n");
        sb.append("ctrlid_0=2127");
        sb.append("\n");
        sb.append("ctrlvalue_0=").append(stockCode);
        sb.append("\n");
        sb.append("reqctrl=").append(reqCtrl);
        return sb.toString();
    }
}
