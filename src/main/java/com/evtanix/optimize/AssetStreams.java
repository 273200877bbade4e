package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.plat.android.HexinApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's data files. A file saved in the app's files directory overrides the one shipped in
 * assets, so openInput looks there first. The open methods return null when there is no such
 * file.
 */
public final class AssetStreams {

    /** The app's folder on external storage. */
    private static final String EXTERNAL_DIR = "hexin";

    private AssetStreams() {
    }

    /** The saved file name, else the asset name. */
    public static InputStream openInput(Context context, String name) {
        InputStream in = openInternal(context, name);
        return in != null ? in : openAssetFile(context, name);
    }

    /** The saved file name in the app's files directory. */
    public static InputStream openInternal(Context context, String name) {
        try {
            return context.openFileInput(name);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** The asset name shipped with the app. */
    public static InputStream openAssetFile(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }

    /** A file at path below the app's cache directory. */
    public static InputStream openCacheFile(Context context, String path) {
        try {
            return new FileInputStream(new File(context.getCacheDir(), path));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** A file name in the app's folder on external storage. */
    public static InputStream openExternal(String name) {
        File root = ColorUtil.getSdcardDir();
        if (root == null) {
            return null;
        }
        try {
            return new FileInputStream(new File(new File(root, EXTERNAL_DIR), name));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** Writes (replaces) the file name in the app's files directory; null when it cannot. */
    public static OutputStream openOutput(Context context, String name) {
        try {
            return context.openFileOutput(name, Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public static boolean deleteFile(Context context, String name) {
        return context.deleteFile(name);
    }

    /** Whether the app's files directory holds name. */
    public static boolean exists(String name) {
        return HexinApplication.getInstance().getFileStreamPath(name).exists();
    }
}
