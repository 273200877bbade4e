package com.jalvirex.mobile.account.tools;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Storage roots for photos and videos. */
public class DirectoryLoader {
    /**
     * The primary external storage first, then any secondary storage (SECONDARY_STORAGE) that is
     * a writable directory. Never empty: the primary path is listed even when not mounted.
     */
    public static List<String> getExtSDCardPaths() {
        List<String> paths = new ArrayList<String>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(secondary)) {
            for (String p : secondary.split(File.pathSeparator)) {
                File dir = new File(p);
                if (dir.isDirectory() && dir.canWrite() && !paths.contains(dir.getAbsolutePath())) {
                    paths.add(dir.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
