package com.evtanix.optimize;

/**
 * A trading login shown by the navigation login page (PagenaviHkUsWeituoLogin): the A-share login
 * or the HK/US login. The navigation page hands it its lifecycle and asks it for its data.
 */
public interface LoginPage extends ComponentLifecycle {

    /** Asks the server for the data the login needs (branches, accounts). */
    void request();
}
