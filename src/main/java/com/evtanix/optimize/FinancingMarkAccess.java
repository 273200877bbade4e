package com.evtanix.optimize;

/**
 * Empty type that the public constructor of FinancingMarkHandler and FinancingMarkItemHolder takes and ignores (callers pass null);
 * it has no instances.
 */
public final class FinancingMarkAccess {

    private FinancingMarkAccess() {
    }
}
