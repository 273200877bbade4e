package com.evtanix.optimize;

import android.content.Context;

/**
 * Hook for installing code into the application's base context before anything else runs (a
 * secondary dex on old devices). This build keeps all its classes in the primary dex, so there is
 * nothing to install.
 */
public class BaseContextInstaller {

    private BaseContextInstaller() {
    }

    public static void install(Context context) {
        // nothing to install: see the class comment
    }
}
