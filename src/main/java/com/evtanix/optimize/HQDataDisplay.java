package com.evtanix.optimize;

/**
 * A view that shows the quote of a price warning's stock (PrewarningHangqingContainer).
 */
public interface HQDataDisplay {

    /**
     * @param data the quote
     * @param priceColor the color of the price
     * @param changeColor the color of the change
     * @param ratioColor the color of the change ratio
     */
    void display(StockHQData data, int priceColor, int changeColor, int ratioColor);
}
