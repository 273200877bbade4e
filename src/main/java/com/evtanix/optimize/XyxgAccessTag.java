package com.evtanix.optimize;

/**
 * Stands for the fixed-plan modify page (KFSJJxyxg) when it creates its row holders: the holder's
 * constructor that takes it is the page's own.
 */
public final class XyxgAccessTag {
    private XyxgAccessTag() {
    }
}
