package com.evtanix.optimize;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The download of the new app version: the file at the address goes to savePath (the listener
 * hears the progress and the end). Cancelling stops it and drops the partial file.
 */
public class DownloadTask implements Runnable {

    private final String url;
    private final String savePath;
    private final String name;
    private volatile DownloadProgressListener listener;
    private volatile boolean cancelled;
    private volatile boolean running;
    /** The download ended while no listener was set: the next listener hears the end. */
    private boolean unheard;
    private long current;
    private long total;

    public DownloadTask(String url, String savePath, String name) {
        this.url = url;
        this.savePath = savePath;
        this.name = name;
    }

    public void setProgressListener(DownloadProgressListener listener) {
        boolean ended;
        synchronized (this) {
            this.listener = listener;
            ended = listener != null && unheard;
            unheard &= listener == null;
        }
        if (ended) {
            listener.onDownloadfinish(savePath, name);
        } else if (listener != null && running) {
            listener.onDownloadProgress(name, current, total);
        }
    }

    /** Starts the download in the background (once). */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        cancelled = false;
        unheard = false;
        current = 0;
        new Thread(this, "app_update").start();
    }

    public boolean isRunning() {
        return running;
    }

    public String getSavePath() {
        return savePath;
    }

    @Override
    public void run() {
        File file = new File(savePath);
        HttpURLConnection c = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            c = (HttpURLConnection) new URL(HttpHostSetting.apply(url)).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            total = c.getContentLength();
            in = c.getInputStream();
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while (!cancelled && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                DownloadProgressListener l = listener;
                if (l != null) {
                    l.onDownloadProgress(name, current, total > 0 ? total : current);
                }
            }
            out.close();
            in.close();
            if (cancelled) {
                file.delete();
            } else {
                DownloadProgressListener l;
                synchronized (this) {
                    l = listener;
                    unheard = l == null;
                }
                if (l != null) {
                    l.onDownloadfinish(savePath, name);
                }
            }
        } catch (Exception e) {
            Logger.logError("DownloadTask", url + ": " + e);
            file.delete();
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (c != null) {
                c.disconnect();
            }
            running = false;
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void cancel() {
        cancelled = true;
    }

    /** Forgets the listener and the progress (the task is done with). */
    public void clear() {
        listener = null;
        current = 0;
        total = 0;
    }
}
