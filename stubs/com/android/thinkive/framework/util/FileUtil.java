/*
 * Stand-in for the Thinkive framework's FileUtil (no registry serves the framework).
 */
package com.android.thinkive.framework.util;

import java.io.File;

public class FileUtil {
    /** Deletes a file, or a directory with everything in it. Returns whether it is gone. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
