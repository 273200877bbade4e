package com.evtanix.optimize;

/** Hears how a FileDownloadManager download goes. */
public interface FileDownloadListener {
    /** Bytes received so far of total (total is current when the size is unknown). */
    void onNotifyProgress(String url, boolean finished, long current, long total);

    void onNotifyfinish(DownloadRequest request);

    /** The downloads were stopped (FileDownloadManager.stop). */
    void onNotifyStoped(boolean stopped);

    /** errorCode is the HTTP status, or -1 when the connection or the file failed. */
    void onNotifyDownLoadError(int errorCode, DownloadRequest request);
}
