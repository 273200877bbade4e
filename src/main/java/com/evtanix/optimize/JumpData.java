package com.evtanix.optimize;

/**
 * A jump into a stock page asked for by another app (the stock assistant broadcast): the stock,
 * the page to open, the pages that already count as open, and the app to return to on back.
 */
public class JumpData {

    private final String stockName;
    private final String stockCode;
    private int pageId;
    private final int[] pageIds;
    private final String className;
    private final String packageName;
    private final boolean pageCheckRequired;
    private final String source;
    private final boolean needReturn;

    public JumpData(String stockName, String stockCode, int pageId, int[] pageIds, String className,
            String packageName, boolean pageCheckRequired, String source, boolean needReturn) {
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.pageId = pageId;
        this.pageIds = pageIds;
        this.className = className;
        this.packageName = packageName;
        this.pageCheckRequired = pageCheckRequired;
        this.source = source;
        this.needReturn = needReturn;
    }

    /** Name shown for the stock (the first value of the StockInfo the jump opens). */
    public String getMarket() {
        return stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    /** The page to open; -1 once the jump was made. */
    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /** Pages on which the jump counts as done when they show the stock. */
    public int[] getPageIds() {
        return pageIds;
    }

    public boolean isPageCheckRequired() {
        return pageCheckRequired;
    }

    public String getSource() {
        return source;
    }

    /** Whether back returns to the other app. */
    public boolean needReturn() {
        return needReturn;
    }

    public String getClassName() {
        return className;
    }

    public String getPackageName() {
        return packageName;
    }
}
