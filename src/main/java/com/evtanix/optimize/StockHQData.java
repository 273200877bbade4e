package com.evtanix.optimize;

/**
 * The quote of the stock a price warning is set for (PrewraningAddCondition): name, code, market
 * type, current price, change and change ratio (in percent).
 */
public class StockHQData {

    private String stockName;
    private String stockCode;
    private String marketType;
    private double currentPrice;
    private double priceChange;
    private double changeRatio;

    public StockHQData(String stockName, String stockCode, String marketType) {
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.marketType = marketType;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public double getPriceChange() {
        return priceChange;
    }

    public void setPriceChange(double priceChange) {
        this.priceChange = priceChange;
    }

    /** The change ratio in percent (negative when falling). */
    public double getChangePercent() {
        return changeRatio;
    }

    public void setChangeRatio(double changeRatio) {
        this.changeRatio = changeRatio;
    }
}
