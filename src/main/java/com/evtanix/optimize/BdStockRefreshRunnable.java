/*
 * Does the same work as BdStockLoadRunnable: when run, it forwards its captured stock code and
 * name to StockOptionBDStockList.handleStockData for its list.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionBDStockList;

public class BdStockRefreshRunnable implements Runnable {
    final StockOptionBDStockList list;
    final String stockCode;
    final String stockName;

    public BdStockRefreshRunnable(StockOptionBDStockList list, String stockCode, String stockName) {
        this.list = list;
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    @Override
    public void run() {
        StockOptionBDStockList.handleStockData(this.list, stockCode, stockName);
    }
}
