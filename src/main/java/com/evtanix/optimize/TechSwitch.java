package com.evtanix.optimize;

/**
 * Whether the K-line data carries the money-flow series (data id 33541); the loader then also
 * shows indicator 7005 with 7003.
 */
public final class TechSwitch {

    public static volatile boolean enabled;

    private TechSwitch() {
    }
}
