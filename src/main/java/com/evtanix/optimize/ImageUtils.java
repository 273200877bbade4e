package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;

/**
 * Drawables looked up by name.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /** The id of the drawable with this name, or defaultRes when the app has none. */
    public static int getDrawableRes(String name, int defaultRes) {
        HexinApplication app = HexinApplication.getInstance();
        if (app == null || name == null) {
            return defaultRes;
        }
        int id = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
        return id != 0 ? id : defaultRes;
    }
}
