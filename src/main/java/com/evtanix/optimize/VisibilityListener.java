/*
 * A callback that receives the new visible state each time it changes.
 */
package com.evtanix.optimize;

public interface VisibilityListener {
    void visibleChanged(boolean visible);
}
