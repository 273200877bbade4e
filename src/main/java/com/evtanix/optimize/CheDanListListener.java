package com.evtanix.optimize;

/**
 * Marks the constructor of the cancel list's adapter that the cancel list calls (it passes null);
 * it has no instances.
 */
public final class CheDanListListener {

    private CheDanListListener() {
    }
}
