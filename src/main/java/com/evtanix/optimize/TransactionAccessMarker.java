package com.evtanix.optimize;

/**
 * Marks the constructor of the option order page's tab listener that the order page calls (it
 * passes null); it has no instances.
 */
public final class TransactionAccessMarker {

    private TransactionAccessMarker() {
    }
}
