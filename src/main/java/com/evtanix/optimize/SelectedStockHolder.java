package com.evtanix.optimize;

import java.util.Map;

/**
 * The stock chosen for trading from outside the trading pages (fields "stockcode" and
 * "stockname"): when there is one, the trading home opens the holdings (2605) to trade it.
 * Nothing in this build chooses one, so {@link #getCurrent()} gives null.
 */
public final class SelectedStockHolder {

    private static SelectedStockHolder current;

    private final Map<String, String> fields;

    private SelectedStockHolder(Map<String, String> fields) {
        this.fields = fields;
    }

    public static SelectedStockHolder getCurrent() {
        return current;
    }

    public Map<String, String> getFields() {
        return fields;
    }
}
