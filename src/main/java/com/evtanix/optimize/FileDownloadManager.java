package com.evtanix.optimize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files (ad pictures, news images) one after another in the background, each into its
 * request's directory under its file name; the listener of each request hears the outcome.
 */
public final class FileDownloadManager {

    private static FileDownloadManager instance;

    private ExecutorService queue = Executors.newSingleThreadExecutor();
    private volatile boolean stopped;

    private FileDownloadManager() {
    }

    public static synchronized FileDownloadManager getInstance() {
        if (instance == null) {
            instance = new FileDownloadManager();
        }
        return instance;
    }

    /** Queues the download of request; listener may be null. */
    public synchronized void addTask(final DownloadRequest request, final FileDownloadListener listener) {
        if (queue.isShutdown()) {
            queue = Executors.newSingleThreadExecutor();
        }
        stopped = false;
        queue.execute(new Runnable() {
            @Override
            public void run() {
                fetch(request, listener);
            }
        });
    }

    /** Stops the download running and drops the queued ones. */
    public synchronized void stop() {
        stopped = true;
        queue.shutdownNow();
    }

    private void fetch(DownloadRequest request, FileDownloadListener listener) {
        if (stopped || Thread.currentThread().isInterrupted()) {
            if (listener != null) {
                listener.onNotifyStoped(true);
            }
            return;
        }
        File dir = new File(request.getSavePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, request.getFileName());
        File part = new File(dir, request.getFileName() + ".part");
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(HttpHostSetting.apply(request.getUrl())).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                if (listener != null) {
                    listener.onNotifyDownLoadError(status, request);
                }
                return;
            }
            long total = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(part);
            byte[] buf = new byte[8192];
            long current = 0;
            int n;
            while ((n = in.read(buf)) > 0) {
                if (stopped || Thread.currentThread().isInterrupted()) {
                    out.close();
                    out = null;
                    part.delete();
                    if (listener != null) {
                        listener.onNotifyStoped(true);
                    }
                    return;
                }
                out.write(buf, 0, n);
                current += n;
                if (listener != null) {
                    listener.onNotifyProgress(request.getUrl(), false, current, total > 0 ? total : current);
                }
            }
            out.close();
            out = null;
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot rename " + part);
            }
            if (listener != null) {
                listener.onNotifyProgress(request.getUrl(), true, current, total > 0 ? total : current);
                listener.onNotifyfinish(request);
            }
        } catch (IOException e) {
            Logger.logWarn("FileDownloadManager", request.getUrl() + ": " + e);
            part.delete();
            if (listener != null) {
                listener.onNotifyDownLoadError(-1, request);
            }
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                // already failed or done
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
