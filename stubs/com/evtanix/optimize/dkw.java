/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's downloader: one file at a time in the background. */
public class dkw {
    private static final dkw INSTANCE = new dkw();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static dkw a() {
        return INSTANCE;
    }

    /** Downloads the bean's file; the listener hears the end (error code 1 = failed). */
    public void a(final dla bean, final dlb listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(bean.folder, bean.fileName);
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(HttpHostSetting.apply(bean.url)).openConnection();
                    c.setConnectTimeout(15000);
                    c.setReadTimeout(15000);
                    if (c.getResponseCode() != 200) {
                        throw new java.io.IOException("HTTP " + c.getResponseCode());
                    }
                    long total = c.getContentLength();
                    long done = 0;
                    InputStream in = c.getInputStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                    }
                    out.close();
                    in.close();
                    listener.onNotifyProgress(bean.url, true, done, total);
                    listener.onNotifyfinish(bean);
                } catch (Exception e) {
                    file.delete();
                    listener.onNotifyDownLoadError(1, bean);
                }
            }
        });
    }
}
