/*
 * Callback that receives one int index when the notifying code reports a change.
 */
package com.evtanix.optimize;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
