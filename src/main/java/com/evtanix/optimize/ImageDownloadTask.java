package com.evtanix.optimize;

import com.evtanix.android.component.NewsTouTiao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads the pictures of a news page into the image cache (cache/newsimage, by the last part
 * of their address) unless they are there; the rows are drawn again after each.
 */
public class ImageDownloadTask implements Runnable {

    private final NewsTouTiao list;
    private final String[] urls;

    public ImageDownloadTask(NewsTouTiao list, String[] urls) {
        this.list = list;
        this.urls = urls;
    }

    @Override
    public void run() {
        File dir = new File(list.getContext().getCacheDir(), "newsimage");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        for (String url : urls) {
            if (url == null || url.length() == 0 || url.endsWith("/")) {
                continue;
            }
            File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
            if (file.exists()) {
                continue;
            }
            byte[] data;
            try {
                HttpAnswer response = HttpRequestHelper.request(url, null, false);
                data = response.code == 200 ? response.contentBytes : null;
            } catch (Exception e) {
                Logger.logWarn("AM_NEWS", url + ": " + e);
                continue;
            }
            if (data == null || data.length == 0) {
                continue;
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                out.write(data);
            } catch (IOException e) {
                Logger.logError("AM_NEWS", "cannot keep " + file + ": " + e);
                file.delete();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // nothing to do
                    }
                }
            }
            list.post(new Runnable() {
                @Override
                public void run() {
                    if (list.adapter != null) {
                        list.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
