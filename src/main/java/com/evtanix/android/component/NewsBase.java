package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.NewsParser;
import com.evtanix.optimize.ParsedData;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A news list (a ListView) whose pages come over HTTP as XML or JSON and are read by a
 * {@link NewsParser}. A request runs in the background; its result reaches
 * {@link #parseResponse} there, and {@link #onStatusChanged} tells how it ended: 1 loading,
 * 2 data, 4 failure, 5 timeout, 6 no network, 7 bad data, 8 the cached page was shown.
 * The last first page read is kept in the cache directory and shown first the next time.
 */
public abstract class NewsBase extends ListView {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_TIMEOUT = 5;
    public static final int STATUS_NO_NETWORK = 6;
    public static final int STATUS_BAD_DATA = 7;
    public static final int STATUS_CACHE = 8;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    /** The address of the list's first page (its pages replace the number after the last '_'). */
    protected String requestUrl;
    protected NewsParser newsParser;
    private String cacheFileName;
    private volatile Future<?> pending;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public NewsBase(Context context) {
        super(context);
        initView(context, null);
    }

    public NewsBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NewsBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Sets the list up (constructors): its first page is the headline list
     * (R.string.news_headline_url) until a type 19 parameter names another.
     */
    protected void initView(Context context, AttributeSet attrs) {
        requestUrl = context.getResources().getString(com.evtanix.plat.android.HongtaSecurity.R.string.news_headline_url);
    }

    /** Name of the list in logs. */
    protected abstract String getClassName();

    /** A page of the list was read (background thread). */
    protected abstract void parseResponse(ParsedData data);

    /** The cached first page was read (background thread), to be shown until the list has data. */
    protected abstract void parsePendingResponse(ParsedData data);

    /** How the last request ended (see the class comment); called on the UI thread. */
    protected void onStatusChanged(int status) {
        Logger.logDebug("AM_NEWS", getClassName() + " status " + status);
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public boolean isRequesting() {
        Future<?> f = pending;
        return f != null && !f.isDone();
    }

    public void cancelRequest() {
        Future<?> f = pending;
        if (f != null) {
            f.cancel(true);
            pending = null;
        }
    }

    /** Loads a page of the list from url in the background. */
    protected void request(final String url, final NewsParser parser) {
        if (url == null || parser == null) {
            return;
        }
        status(STATUS_LOADING);
        pending = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                byte[] content;
                try {
                    content = HttpRequestHelper.request(url, null, false).contentBytes;
                } catch (Exception e) {
                    Logger.logWarn("AM_NEWS", getClassName() + " " + url + ": " + e);
                    status(e instanceof java.net.SocketTimeoutException ? STATUS_TIMEOUT : STATUS_NO_NETWORK);
                    return;
                }
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                if (content == null) {
                    status(STATUS_FAILED);
                    return;
                }
                ParsedData data = parser.parse(new ByteArrayInputStream(content));
                if (data == null) {
                    status(STATUS_BAD_DATA);
                    return;
                }
                try {
                    parseResponse(data);
                } catch (RuntimeException e) {
                    Logger.logError("AM_NEWS", getClassName() + " bad page: " + e);
                    status(STATUS_BAD_DATA);
                    return;
                }
                if (url.equals(requestUrl)) {
                    saveCache(content);
                }
                status(STATUS_DONE);
            }
        });
    }

    /** Shows the cached first page (file name in the cache directory) in the background. */
    protected void loadInformationCache(final String fileName, final NewsParser parser) {
        cacheFileName = fileName;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(getContext().getCacheDir(), fileName);
                if (!file.exists()) {
                    return;
                }
                InputStream in = null;
                try {
                    in = new FileInputStream(file);
                    ParsedData data = parser.parse(in);
                    if (data != null) {
                        parsePendingResponse(data);
                        status(STATUS_CACHE);
                    }
                } catch (IOException e) {
                    Logger.logError("AM_NEWS", getClassName() + " cache: " + e);
                } catch (RuntimeException e) {
                    Logger.logError("AM_NEWS", getClassName() + " bad cache: " + e);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            // nothing to do
                        }
                    }
                }
            }
        });
    }

    private void saveCache(byte[] content) {
        if (cacheFileName == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(getContext().getCacheDir(), cacheFileName));
            out.write(content);
        } catch (IOException e) {
            Logger.logError("AM_NEWS", getClassName() + " cannot cache: " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }

    private void status(final int status) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                onStatusChanged(status);
            }
        });
    }
}
