package com.evtanix.optimize;

/**
 * The sort a market table of one frame uses (kept by ColumnDragableTable per frame id): the order
 * (0 ascending, 1 descending), the field sorted by, the caption of that column, the request text
 * that carries the sort (e.g. "sortorder=0\nsortid=34818\nmarketId=24") and the market id.
 */
public class SortStateData {

    private int sortOrder;
    private int sortId;
    private String sortName;
    private String referUrl;
    private int marketId;

    public SortStateData(int sortOrder, int sortId, String sortName, String referUrl) {
        this(sortOrder, sortId, sortName, referUrl, -1);
    }

    public SortStateData(int sortOrder, int sortId, String sortName, String referUrl, int marketId) {
        update(sortOrder, sortId, sortName, referUrl, marketId);
    }

    public void update(int sortOrder, int sortId, String sortName, String referUrl, int marketId) {
        this.sortOrder = sortOrder;
        this.sortId = sortId;
        this.sortName = sortName;
        this.referUrl = referUrl;
        this.marketId = marketId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getSortId() {
        return sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public String getReferUrl() {
        return referUrl;
    }

    /** -1 when the table has no market id. */
    public int getMarketId() {
        return marketId;
    }
}
