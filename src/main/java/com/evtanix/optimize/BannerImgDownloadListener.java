/*
 * Drives the manager's one-at-a-time banner image download queue. Each finished or failed download
 * removes the head of needLoadImgList and starts the next download. Progress and stop
 * notifications are ignored. After a success it also tries to show an ad if none is showing yet,
 * so a newly arrived image can be displayed.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManagerQs;

public class BannerImgDownloadListener implements FileDownloadListener {

    final HxBannerAdManagerQs adManager;

    public BannerImgDownloadListener(HxBannerAdManagerQs manager) {
        this.adManager = manager;
    }

    @Override
    public void onNotifyProgress(String url, boolean finished, long current, long total) {
    }

    @Override
    public void onNotifyStoped(boolean stopped) {
    }

    @Override
    public void onNotifyfinish(DownloadRequest request) {
        Logger.logInfo("AM_ADS", "HxBannerAdManager onNotifyfinish");
        // Locks the shared list, so removing the head and starting the next download happen
        // together with respect to other code holding the same lock.
        synchronized(this.adManager.needLoadImgList) {
            if (this.adManager.needLoadImgList != null && this.adManager.needLoadImgList.size() > 0) {
                this.adManager.needLoadImgList.remove(0);
                if (!this.adManager.isBannerAdShowing) {
                    this.adManager.checkAndExecutorShowAd();
                }

                this.adManager.startDownLoadImg();
            }

        }
    }

    @Override
    public void onNotifyDownLoadError(int errorCode, DownloadRequest request) {
        Logger.logInfo("AM_ADS", "HxBannerAdManager onNotifyDownLoadError");
        synchronized(this.adManager.needLoadImgList) {
            if (this.adManager.needLoadImgList != null && this.adManager.needLoadImgList.size() > 0) {
                this.adManager.needLoadImgList.remove(0);
                this.adManager.startDownLoadImg();
            }

        }
    }
}
