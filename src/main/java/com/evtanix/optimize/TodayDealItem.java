package com.evtanix.optimize;

/**
 * One of today's deals: code, deal price and quantity, and whether it was a buy.
 */
public class TodayDealItem {

    /** 证券代码 */
    public String stockCode;
    /** 成交价格 */
    public String price;
    /** 成交数量 */
    public String num;
    public boolean isBuy;

    /**
     * A deal counts only with a code and a positive number of shares.
     */
    public boolean isValid() {
        if (stockCode == null || stockCode.trim().length() == 0 || num == null) {
            return false;
        }
        try {
            return Double.parseDouble(num.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
