/*
 * Receives the new login state as a boolean; JsBridge passes false after logout.
 */
package com.evtanix.optimize;

public interface WeituoLoginStateListener {
    void onLoginStateChange(boolean paraState);
}
