package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;

/**
 * Holder of the app's one MainController, created on first use for the application.
 */
public abstract class AppContext implements MainController {

    private static AppContext instance;

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new MainControllerImpl(HexinApplication.getInstance());
        }
        return instance;
    }
}
