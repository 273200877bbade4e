package com.evtanix.optimize;

import android.os.Environment;

/** Whether a web page may ask for a photo: photos go to the storage card, which must be there. */
public final class FeatureChecker {

    private FeatureChecker() {
    }

    public static boolean isEnabled() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
