package com.evtanix.optimize;

/**
 * Receiver of the stock the quote connection is following. The application keeps one and hands it
 * to the connection (RequestDispatcher.setStockCallback).
 */
public interface StockCallback {
}
