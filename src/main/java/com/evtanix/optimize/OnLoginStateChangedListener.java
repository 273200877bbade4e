package com.evtanix.optimize;

/**
 * Told by the trading login page when an account has logged in: the account, the branch it
 * belongs to (null when not known) and whether the login succeeded.
 */
public interface OnLoginStateChangedListener {
    void onStateChanged(String account, String branch, boolean loggedIn);
}
