package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images of the home page nodes by URL: kept in memory and in the cache directory
 * (firstpage/images), downloaded in the background when missing.
 */
public class BitmapLoader {

    private static BitmapLoader instance;

    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };
    private final Set<String> loading = new HashSet<String>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private BitmapLoader() {
    }

    public static synchronized BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    /**
     * The image of url as far as it is at hand (memory, then the cache file), else null. A missing
     * image is downloaded in the background; the callback (may be null) hears when it has come.
     * With keepOnDisk the download is also kept in the cache directory (icons that last), else
     * only in memory.
     */
    public Bitmap loadBitmap(Context context, String url, BitmapLoadCallback callback, boolean keepOnDisk) {
        if (url == null || url.length() == 0 || context == null) {
            return null;
        }
        Bitmap bitmap = memory.get(url);
        File file = cacheFile(context, url);
        if (bitmap == null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                memory.put(url, bitmap);
            }
        }
        if (bitmap == null) {
            download(url, keepOnDisk ? file : null, callback);
        }
        return bitmap;
    }

    private void download(final String url, final File file, final BitmapLoadCallback callback) {
        synchronized (loading) {
            if (!loading.add(url)) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = HttpRequestHelper.request(url, null, false).contentBytes;
                    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        memory.put(url, bitmap);
                        if (file != null) {
                            save(file, data);
                        }
                        if (callback != null) {
                            callback.onBitmapDownloadComplete();
                        }
                    }
                } catch (Exception e) {
                    Logger.logWarn("BitmapLoader", url + ": " + e);
                } finally {
                    synchronized (loading) {
                        loading.remove(url);
                    }
                }
            }
        });
    }

    private static void save(File file, byte[] data) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            Logger.logError("BitmapLoader", "cannot cache " + file + ": " + e);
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

    private static File cacheFile(Context context, String url) {
        return new File(context.getCacheDir(), "firstpage" + File.separator + "images" + File.separator + md5(url));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
