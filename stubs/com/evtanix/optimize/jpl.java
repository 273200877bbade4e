/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** The SDK's image loader. */
public class jpl {
    private static final jpl INSTANCE = new jpl();

    public static jpl a() {
        return INSTANCE;
    }

    /** The image in the file, null when there is none. */
    public Bitmap a(String path) {
        return new java.io.File(path).exists() ? BitmapFactory.decodeFile(path) : null;
    }
}
