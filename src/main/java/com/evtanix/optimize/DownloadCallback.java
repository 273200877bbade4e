package com.evtanix.optimize;

import com.evtanix.android.component.NewsTouTiao;

/** A news picture the headline list asked for was downloaded: the rows are drawn again. */
public class DownloadCallback implements FileDownloadListener {

    private final NewsTouTiao list;

    public DownloadCallback(NewsTouTiao list) {
        this.list = list;
    }

    @Override
    public void onNotifyProgress(String url, boolean finished, long current, long total) {
    }

    @Override
    public void onNotifyStoped(boolean stopped) {
    }

    @Override
    public void onNotifyfinish(DownloadRequest request) {
        refresh();
    }

    @Override
    public void onNotifyDownLoadError(int errorCode, DownloadRequest request) {
        Logger.logWarn("AM_NEWS", "news image download failed " + errorCode);
    }

    private void refresh() {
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
