package com.evtanix.optimize;

/**
 * Tag type that only selects the adapter's public constructor.
 */
public class PlaceholderTag {
    /**
     * Holds no state; the adapter constructor ignores the instance it receives.
     */
    public PlaceholderTag() {}
}
