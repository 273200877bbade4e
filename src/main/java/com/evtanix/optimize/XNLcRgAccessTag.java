package com.evtanix.optimize;

/**
 * Selects the public constructor of ItemHolder2; never instantiated (XNLcRg passes null).
 */
public final class XNLcRgAccessTag {

    private XNLcRgAccessTag() {
    }
}
