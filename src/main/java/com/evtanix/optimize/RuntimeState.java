package com.evtanix.optimize;

/**
 * Flags of the running app that pages set for each other: whether the capital stock list should
 * scroll back to the top when its next non-empty rows arrive (CapitalTableHandler clears it).
 */
public final class RuntimeState {

    private static final RuntimeState INSTANCE = new RuntimeState();

    public volatile boolean scrollToTopPending;

    private RuntimeState() {
    }

    public static RuntimeState getInstance() {
        return INSTANCE;
    }
}
