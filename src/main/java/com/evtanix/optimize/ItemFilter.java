package com.evtanix.optimize;

/**
 * Yes-or-no test applied to one WeituoMenuItem.
 */
public interface ItemFilter {
    public boolean accept(WeituoMenuItem item);
}
