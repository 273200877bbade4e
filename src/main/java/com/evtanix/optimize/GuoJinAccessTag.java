package com.evtanix.optimize;

/**
 * Empty type that the public constructor of GuoJinItemHolder takes and ignores (callers pass null);
 * it has no instances.
 */
public final class GuoJinAccessTag {

    private GuoJinAccessTag() {
    }
}
