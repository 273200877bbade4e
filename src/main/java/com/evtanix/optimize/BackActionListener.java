package com.evtanix.optimize;

/**
 * Takes the back key before the page stack when the current page registered it (a browser going
 * back in its own history).
 */
public interface BackActionListener {

    /** Handles the back key; true when it was used (the page stack is left alone then). */
    boolean onBackAction();
}
