package com.evtanix.optimize;

/**
 * Empty type that the public constructor of RzrqZxMqhkViewHolder takes and ignores (callers pass null);
 * it has no instances.
 */
public final class RzrqZxMqhkAccessMarker {

    private RzrqZxMqhkAccessMarker() {
    }
}
