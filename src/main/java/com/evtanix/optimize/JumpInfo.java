package com.evtanix.optimize;

/**
 * An "amihexin:" link from another app: the page (gotoHQ, gotoZX) or sub page (GGFS, GGKX ...)
 * to open and the stock.
 */
public class JumpInfo {

    /** Set while the app was opened from another app's link; the next back leaves the app. */
    public static boolean fromOtherApp;

    private final String pageParam;
    private final String subPageParam;
    private final String stockCode;

    public JumpInfo(String pageParam, String subPageParam, String stockCode) {
        this.pageParam = pageParam;
        this.subPageParam = subPageParam;
        this.stockCode = stockCode;
    }

    public String getPageParam() {
        return pageParam;
    }

    public String getSubPageParam() {
        return subPageParam;
    }

    public String getStockCode() {
        return stockCode;
    }
}
