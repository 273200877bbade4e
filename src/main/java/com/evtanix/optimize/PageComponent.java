package com.evtanix.optimize;

/**
 * A page that takes a price picked elsewhere on it (a level of the five-level order book,
 * StockWDMMView) into its order form.
 */
public interface PageComponent {

    void notifySelectPrice(String price);
}
