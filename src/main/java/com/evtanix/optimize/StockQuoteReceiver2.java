/*
 * Queries the buy and sell available counts for the transaction page and posts the results back to
 * it. request builds query text from the price field and the market flag, then schedules it to be
 * sent one second later on a single-thread executor. A newer request cancels a send still waiting,
 * so quick edits send only the last text. receive takes the second line of two control values from
 * a CtrlDataReply and posts the sell and buy hint tasks.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 *  可买可卖查询
 */
public class StockQuoteReceiver2 implements DataReceiver {
    final DbpplTransaction transaction;
    /**
     * Recreated on every request and shut down right after scheduling, so its thread ends once the
     * delayed send has run.
     */
    private ScheduledExecutorService executor;
    private TimeUnit timeUnit;
    private long delayMillis;
    int requestId;

    public StockQuoteReceiver2(DbpplTransaction transaction) {
        this.transaction = transaction;
        this.executor = null;
        this.delayMillis = 1000L;
        this.timeUnit = TimeUnit.MILLISECONDS;
        // Stays -1 if registration throws, and the send tasks then use that id.
        this.requestId = -1;
        try {
            this.requestId = RequestRegistry.register(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receive(Response message) {
        if (message instanceof CtrlDataReply) {
            CtrlDataReply reply = (CtrlDataReply) message;
            // 可卖
            String sellStr = reply.getCtrlData(36620);
            if (sellStr != null) {
                String[] sellArr = sellStr.split("\n");
                // Example: a value "head\n 500 " posts "500", while a value with no second line
                // posts nothing.
                if (sellArr.length > 1 && sellArr[1] != null && !"".equals(sellArr[1])) {
                    String sellValue = sellArr[1].trim();
                    if (sellValue != null && !"".equals(sellValue)) {
                        // receive does not touch views itself; it posts tasks to the transaction.
                        transaction.post(new SellAvailableHintTask(this, sellValue));
                    }
                }
            }

            // 可买
            String buyStr = reply.getCtrlData(36614);
            if (buyStr != null) {
                String[] buyArr = buyStr.split("\n");
                if (buyArr.length > 1 && !"".equals(buyArr[1]) && buyArr[1] != null) {
                    String buyValue = buyArr[1].trim();
                    if (buyValue != null && !"".equals(buyValue)) {
                        transaction.post(new BuyAvailableHintTask(this, buyValue));
                    }
                }
            }
        }
    }

    @Override
    public void request() {
        // A skip flag suppresses exactly one request and is cleared here, so the next request goes
        // through.
        if (DbpplTransaction.isSkipNextRequest(transaction)) {
            DbpplTransaction.setSkipNextRequest(transaction, false);
        } else {
            String text = buildQueryText();
            if (text != null) {
                if (executor == null) {
                    executor = Executors.newSingleThreadScheduledExecutor();
                    executor.schedule(new QuoteSubscribeTask(this, text), delayMillis, timeUnit);
                } else {
                    // shutdownNow drops the send still waiting on the old executor, so only the
                    // newest text goes out; a send already running may be interrupted.
                    executor.shutdownNow();
                    executor = Executors.newSingleThreadScheduledExecutor();
                    executor.schedule(new QuoteSubscribeRetryTask(this, text), delayMillis, timeUnit);
                }
                // shutdown keeps the delayed task, because a scheduled executor by default still
                // runs delayed tasks after shutdown; it also lets the thread exit afterward.
                executor.shutdown();
            }
        }
    }

    /**
     * 组装数据
     */
    private String buildQueryText() {
        // Example: price 12.3 in limit mode gives reqtype=262144, ctrlcount=3, ctrlid_0=2127 and
        // ctrlvalue_0=12.3 on four lines. Market mode appends ctrlid_1=36845 and ctrlvalue_1=Y.
        String priceText = DbpplTransaction.getPriceEdit(transaction).getText().toString();
        StringBuilder queryBuilder = new StringBuilder();

        // 基础信息
        queryBuilder.append("reqtype=262144").append("\n")
                .append("ctrlcount=3").append("\n")
                .append("ctrlid_0=2127").append("\n")
                .append("ctrlvalue_0=").append(priceText);

        if (DbpplTransaction.isMarketPrice(transaction)) {
            queryBuilder.append("\nctrlid_1=36845\nctrlvalue_1=").append("Y");
        }
        return queryBuilder.toString();
    }
}
