/*
 * Plain holder for a selected option or stock. Each constructor fills one group of fields and
 * leaves the others null.
 */
package com.evtanix.optimize;

public class StockSelectInfo {
    public String optionCode;
    public String optionMarket;
    public String optionName;
    public String marketType;
    public String stockCode;
    public String stockName;

    public StockSelectInfo() {
    }

    /**
     * Fills only the option fields; the stock code, stock name and market type stay null.
     */
    public StockSelectInfo(String optionCode, String optionName, String optionMarket) {
        this.optionCode = optionCode;
        this.optionName = optionName;
        this.optionMarket = optionMarket;
    }

    /**
     * The int argument is not stored; it only gives this overload a signature that differs from
     * the three-string constructor.
     */
    public StockSelectInfo(String stockCode, String stockName, String marketType, int i) {
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.marketType = marketType;
    }
}
