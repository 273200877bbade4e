package com.evtanix.optimize;

/**
 * Lookup of stocks by code in the local stock table.
 */
public interface SymbolResolver {

    /** The name of the stock with this code, or null. */
    String resolve(String key);

    /** The market id of the stock with this code, or null. */
    String queryValue(String code);

    StockInfo getStock(String code);

    String getAttribute(String key, String symbol);

    void clearCache(String code);

    void release();
}
