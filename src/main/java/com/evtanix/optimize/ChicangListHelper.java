package com.evtanix.optimize;

/**
 * Marker type of the ChicangStockListAdapter constructor that the holdings list calls (it tells
 * that constructor apart from the private one); no value is needed, callers pass null.
 */
public final class ChicangListHelper {
    private ChicangListHelper() {
    }
}
