/*
 * Notified with the current account once a login reply carries data.
 */
package com.evtanix.optimize;

public interface LoginCallback {
    void onLoginResult(WeituoAccountInfo yybInfo);
}
