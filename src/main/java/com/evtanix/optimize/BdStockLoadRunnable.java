/*
 * Runnable that carries a stock code and name and, when run, passes them to
 * StockOptionBDStockList.handleStockData for its list instance.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionBDStockList;

public class BdStockLoadRunnable implements Runnable {
    final StockOptionBDStockList list;
    final String stockCode;
    final String stockName;

    public BdStockLoadRunnable(StockOptionBDStockList list, String stockCode, String stockName) {
        this.list = list;
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    @Override
    public void run() {
        StockOptionBDStockList.handleStockData(this.list, stockCode, stockName);
    }
}
