package com.evtanix.optimize;

/**
 * A page view that handles a key itself before the page stack does (for example the back key
 * closing an open panel of the page instead of the page).
 */
public interface KeyHandlerView {

    /** @return true when the view used the key, so the page stack does nothing more with it */
    boolean onKeyDown(int keyCode);
}
