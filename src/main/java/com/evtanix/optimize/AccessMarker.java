package com.evtanix.optimize;

/**
 * Empty type that the public constructor of RzrqViewHolder takes and ignores (callers pass null);
 * it has no instances.
 */
public final class AccessMarker {

    private AccessMarker() {
    }
}
