package com.evtanix.optimize;

/**
 * Callback for a selected fund-flow item, giving its series index and stock.
 */
public interface FundFlowListener {

    void onFundFlowItem(int selectedSeriesIndex, StockInfo stockInfo);
}
