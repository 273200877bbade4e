/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

/** The SDK's files in the app's private file folder. */
public final class kbv {
    private kbv() {
    }

    /** The file to read, null when there is none. */
    public static InputStream d(Context context, String name) {
        try {
            return context.openFileInput(name);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** Deletes the file. */
    public static void f(Context context, String name) {
        context.deleteFile(name);
    }

    /** The file to write (new), null when it cannot be made. */
    public static OutputStream g(Context context, String name) {
        try {
            return context.openFileOutput(name, Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
