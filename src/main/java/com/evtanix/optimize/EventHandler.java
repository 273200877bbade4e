package com.evtanix.optimize;

/**
 * Handles the notifications pages send through RequestDispatcher.notifyPage.
 */
public interface EventHandler {

    void handleEvent(int notification);
}
