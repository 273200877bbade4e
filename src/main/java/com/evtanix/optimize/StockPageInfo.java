package com.evtanix.optimize;

/**
 * A stock together with the frame and page to open for it. Passed in a type 21 parameter: the
 * receiving frame opens page {@link #getDataId()} with the stock filled in.
 */
public class StockPageInfo extends StockInfo {

    private int frameId;
    private int pageId;

    public StockPageInfo() {
    }

    public StockPageInfo(String stockName, String stockCode) {
        super(stockName, stockCode);
    }

    public void setPageIds(int frameId, int pageId) {
        this.frameId = frameId;
        this.pageId = pageId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getFrameId() {
        return frameId;
    }

    /**
     * The page (or button data id) to select in the target frame.
     */
    public int getDataId() {
        return pageId;
    }
}
