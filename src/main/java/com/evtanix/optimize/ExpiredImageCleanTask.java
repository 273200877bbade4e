package com.evtanix.optimize;

import com.evtanix.android.component.NewsTouTiao;

import java.io.File;

/** Deletes news pictures older than three days from the image cache (cache/newsimage). */
public class ExpiredImageCleanTask implements Runnable {

    static final long MAX_AGE = 3L * 24 * 60 * 60 * 1000;

    private final NewsTouTiao list;

    public ExpiredImageCleanTask(NewsTouTiao list) {
        this.list = list;
    }

    @Override
    public void run() {
        File[] files = new File(list.getContext().getCacheDir(), "newsimage").listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File f : files) {
            if (f.isFile() && now - f.lastModified() > MAX_AGE && !f.delete()) {
                Logger.logWarn("AM_NEWS", "cannot delete " + f);
            }
        }
    }
}
