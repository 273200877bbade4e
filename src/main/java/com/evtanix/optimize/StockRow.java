package com.evtanix.optimize;

/**
 * One row of the holdings list. CapitalManager fills it from the holdings reply; the local
 * calculator reads it and writes back the recalculated price and profit texts.
 */
public class StockRow {

    public String stockCode;
    /** 行情代码 (the code used to ask for a quote) */
    public String net;
    public String stockName;
    public String displayName;
    public String market;
    public String displayMarket;
    /** 持仓数量 */
    public String stockCount;
    public String displayCount;
    /** 成本价 */
    public String stockCost;
    public String lastPrice;
    /** 市价 */
    public String nowPrice;
    public String displayPrice;
    /** 盈亏 */
    public String profit;
    /** 交易市场 (2108), "1" when the reply has none: a "1" row is recalculated from the quotes */
    public String todayProfit;
    /** 当日盈亏 (the local calculation's) */
    public String jryk;

    /** 仓位市值 */
    public String bondMkVal;
    /** 发生的资金总额 */
    public String busnQty;
    /** 落袋盈亏 */
    public String preYingKui;
    public String preYingKuiB;
    /** 总市值 */
    public String zongshizhi;
    /** 买入均价 */
    public String buyPrice;

    public String yingKuiDiff;
    public String yingKuiB;
    public String jrykRate;
    public String drzs;
    /** 1 while the row's values just changed and the list shows it blinking */
    public int flicker;

    /**
     * A row takes part in the calculation only when it has a code.
     */
    public boolean isValid() {
        return stockCode != null && stockCode.length() > 0;
    }

    /**
     * A row asks for a quote when it has a quote code.
     */
    public boolean needsQuote() {
        return net != null && net.length() > 0;
    }

    public void setZuixinjia(String price) {
        this.displayPrice = price;
    }

    public void setChengben(String cost) {
        this.stockCost = cost;
    }

    public void setYingKui(String yingKui) {
        this.profit = yingKui;
    }

    public void setYingKuiDiff(String diff) {
        this.yingKuiDiff = diff;
    }

    public void setYingKuiB(String percent) {
        this.yingKuiB = percent;
    }

    public void setJryk(String jryk) {
        this.jryk = jryk;
    }

    public void setJrykRate(String rate) {
        this.jrykRate = rate;
    }

    public void setDrzs(String drzs) {
        this.drzs = drzs;
    }
}
