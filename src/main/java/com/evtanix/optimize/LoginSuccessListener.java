package com.evtanix.optimize;

/**
 * Set on a special trading login page to take over what happens after a successful login: it
 * gets the frame the page would have opened.
 */
public interface LoginSuccessListener {
    void onResult(int forwardPageId);
}
