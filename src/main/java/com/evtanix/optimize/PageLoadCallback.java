package com.evtanix.optimize;

/**
 * Callback pair: onLoaded on success, onError with a code and a message.
 */
public interface PageLoadCallback {
    void onLoaded();
    void onError(int code, String message);
}
