package com.evtanix.optimize;

/**
 * Stands for the LOF redemption page (LOFjjsh) when it creates its row holders: the holder's
 * constructor that takes it is the page's own.
 */
public final class LofAccessToken {
    private LofAccessToken() {
    }
}
