package com.evtanix.optimize;

/**
 * The stock that the trading pages quote (RequestDispatcher.getStockInfoHolder()); a page clears it
 * when it goes to the background or its code input is cleared.
 */
public class StockInfoHolder {
    private StockInfo stockInfo;

    public void setStockInfo(StockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }
}
