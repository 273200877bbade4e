package com.evtanix.optimize;

/**
 * Lookup of stocks by code in the local stock table.
 */
public interface SymbolResolver {

    /** The code a key resolves to, or null. */
    String resolve(String key);

    /** A value kept for the code (its market), or null. */
    String queryValue(String code);

    StockInfo getStock(String code);

    String getAttribute(String key, String symbol);

    void clearCache(String code);

    void release();
}
