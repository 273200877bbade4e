package com.evtanix.optimize;

/**
 * The portrait frame the landscape screen returned to, with its stock; the main activity restores
 * it on resume.
 */
public class PortraitFrameParam {

    private final int frameId;
    private StockInfo stockItem;

    public PortraitFrameParam(int frameId) {
        this.frameId = frameId;
    }

    public int getFrameId() {
        return frameId;
    }

    public StockInfo getStockItem() {
        return stockItem;
    }

    public void setStockItem(StockInfo stockItem) {
        this.stockItem = stockItem;
    }
}
