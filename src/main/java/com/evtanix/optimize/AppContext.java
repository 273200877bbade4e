package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;

/**
 * Holder of the app's one MainController, created on first use for the application (again for a
 * new application, so that pages are not made for an earlier one's activity).
 */
public abstract class AppContext implements MainController {

    private static AppContext instance;

    public static synchronized AppContext getInstance() {
        if (instance == null || instance.getContext() != HexinApplication.getInstance()) {
            instance = new MainControllerImpl(HexinApplication.getInstance());
        }
        return instance;
    }
}
