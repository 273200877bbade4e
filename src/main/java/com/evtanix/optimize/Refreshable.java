package com.evtanix.optimize;

/**
 * Something that rebuilds its state when the settings it depends on change.
 */
public interface Refreshable {

    void onRefresh();
}
