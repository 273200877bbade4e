package com.evtanix.optimize;

/**
 * State shared by the quote pages of the current screen: the market type their lists show.
 */
public class PageState {

    private int marketType;

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }
}
