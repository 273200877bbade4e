package com.evtanix.optimize;

/**
 * A stock option contract picked from a list: the contract code and name, its underlying code
 * and market. Passed in a type 49 parameter to the option login and trading pages.
 */
public class OptionContractInfo extends StockInfo {

    /** 标的证券代码 */
    public String secondaryCode;
    /** 期权代码 */
    public String optionCode;

    public OptionContractInfo(String stockCode, String stockName) {
        super(stockName, stockCode);
    }

    public void setSecondaryCode(String secondaryCode) {
        this.secondaryCode = secondaryCode;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }
}
