package com.evtanix.optimize;

/**
 * Yes-or-no test applied to one MenuItem2.
 */
public interface ItemFilter {
    public boolean accept(MenuItem2 item);
}
