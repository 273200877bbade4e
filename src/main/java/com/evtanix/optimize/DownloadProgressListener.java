package com.evtanix.optimize;

/** Hears the app update download ({@link DownloadTask}). */
public interface DownloadProgressListener {

    void onDownloadProgress(String taskName, long currentSize, long totalSize);

    void onDownloadfinish(String savePath, String taskName);
}
