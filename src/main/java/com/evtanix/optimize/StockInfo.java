package com.evtanix.optimize;

import android.text.TextUtils;

/**
 * Basic information of one security: code, name and market id, as passed between pages in a
 * type 1 parameter and kept in the local stock table.
 */
public class StockInfo {

    public String stockCode;
    public String stockName;
    /** 市场代码, e.g. "17" Shanghai A, "33" Shenzhen A */
    public String marketId;
    /** 证券类型 */
    public String stockType;
    /** 类型代码 */
    public String typeCode;
    /** 名称简拼 */
    public String pinyin;
    /** 市场排序 */
    public int marketOrder;
    /** the code was confirmed by the search (one exact match) */
    public boolean confirmed;

    public StockInfo() {
    }

    public StockInfo(String stockName, String stockCode) {
        this.stockName = stockName;
        this.stockCode = stockCode;
    }

    public StockInfo(String stockName, String stockCode, String marketId) {
        this(stockName, stockCode);
        this.marketId = marketId;
    }

    public StockInfo(StockInfo other) {
        if (other != null) {
            this.stockCode = other.stockCode;
            this.stockName = other.stockName;
            this.marketId = other.marketId;
            this.stockType = other.stockType;
            this.typeCode = other.typeCode;
            this.pinyin = other.pinyin;
            this.marketOrder = other.marketOrder;
            this.confirmed = other.confirmed;
        }
    }

    public boolean isStockCodeValid() {
        return !TextUtils.isEmpty(stockCode) && stockCode.trim().length() > 0;
    }

    public boolean isStockNameValid() {
        return !TextUtils.isEmpty(stockName) && stockName.trim().length() > 0;
    }

    /**
     * A market id is valid when it is a number.
     */
    public boolean isMarketIdValid() {
        if (TextUtils.isEmpty(marketId)) {
            return false;
        }
        for (int i = 0; i < marketId.length(); i++) {
            if (!Character.isDigit(marketId.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean hasName() {
        return isStockNameValid();
    }

    @Override
    public String toString() {
        return "StockInfo[" + stockName + "," + stockCode + "," + marketId + "]";
    }
}
