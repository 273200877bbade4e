package com.evtanix.optimize;

/** Told by the in-app browser that a page has finished loading. */
public interface LoadFinishedListener {

    /** @param title the page title (or address) of the loaded page */
    void onLoadFinished(String title);
}
