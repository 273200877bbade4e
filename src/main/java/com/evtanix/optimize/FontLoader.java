package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typeface: assets/fonts/app.ttf when the build ships one, else the system default.
 */
public class FontLoader {

    private FontLoader() {
    }

    public static Typeface load(Context context) {
        try {
            String[] fonts = context.getAssets().list("fonts");
            if (fonts != null) {
                for (String font : fonts) {
                    if ("app.ttf".equals(font)) {
                        return Typeface.createFromAsset(context.getAssets(), "fonts/app.ttf");
                    }
                }
            }
        } catch (java.io.IOException e) {
            Logger.logError("FontLoader", "fonts: " + e.getMessage());
        }
        return Typeface.DEFAULT;
    }
}
