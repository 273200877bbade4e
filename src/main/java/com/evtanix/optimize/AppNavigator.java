package com.evtanix.optimize;

/**
 * Where the back key goes when the page stack of the current tab holds only its root page while
 * the app runs embedded in a host app: the host registers a navigator ({@link #setInstance}) and
 * gets the back key to return to itself. With none registered the page stack handles the back key
 * as usual.
 */
public abstract class AppNavigator {

    private static AppNavigator instance;

    /** The registered navigator, or null when the app is not embedded. */
    public static synchronized AppNavigator getInstance() {
        return instance;
    }

    public static synchronized void setInstance(AppNavigator navigator) {
        instance = navigator;
    }

    /** The back key on the root page of a tab. */
    public abstract void onBack();
}
