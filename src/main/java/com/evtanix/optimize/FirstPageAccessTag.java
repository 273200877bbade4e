package com.evtanix.optimize;

/**
 * Marks constructors that only a first page may call (the first page passes null); it has no
 * instances.
 */
public final class FirstPageAccessTag {

    private FirstPageAccessTag() {
    }
}
