package com.evtanix.optimize;

/**
 * A receiver of the price warning page's events; unregistered from the registry when the page
 * goes away.
 */
public interface PrewarningEventListener extends DataReceiver {
}
