package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransaction;

public class PriceQuoteRequester implements DataReceiver {
    public PriceQuoteRequester(StockOptionTransaction component) {
        this.transaction = component;
    }
    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
    /**
     * Returns -1 when RequestRegistry throws, and callers send the request with that id.
     */
    private int getRequestId() {
        int id = -1;
        try {
            id = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return id;
    }
    @Override
    public void receive(Response packet) {
        if (packet instanceof FundResponse) {
            // Only FundResponse replies are handled. They are posted to getHandler(...) so that
            // QuoteResultTask runs on that handler's thread.
            StockOptionTransaction.getHandler(this.transaction).post(new QuoteResultTask(this, packet));
        }
    }
    /**
     * Removes this receiver from RequestRegistry.
     */
    public void register() {
        RequestRegistry.unregister(this);
    }
    @Override
    public void request() {
        String param = StockOptionTransaction.getQuoteRequestText(this.transaction, this.stockCode);
        // Nothing is sent when getQuoteRequestText(...) yields null for the current stockCode.
        if (param != null) {
            RequestDispatcher.sendPacket4(4003, StockOptionTransaction.getPageQuote(), getRequestId(), param);
        }
    }
    private String stockCode;
    final StockOptionTransaction transaction;
}
