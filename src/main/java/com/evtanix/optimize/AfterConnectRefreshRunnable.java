/*
 * Task run after the server connection is made that refreshes banner ads through the shared
 * manager: it refetches the ad list, starts image downloads, flags the connection, then restarts
 * display.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManagerQs;

public class AfterConnectRefreshRunnable implements Runnable {
    final HxBannerAdManagerQs adManager;

    public AfterConnectRefreshRunnable(HxBannerAdManagerQs manager) {
        this.adManager = manager;
    }

    @Override
    public void run() {
        Logger.logInfo("AM_ADS", "HxBannerAdManager afterConnectedServerToRefreshAd");
        // A missing setting reads as 10000, so only an explicit 0 skips the whole refresh.
        if (RequestDispatcher.getSettings().getInt("banner_ad_show_or_hide", 10000) != 0) {
            this.adManager.requestAndParseBannerAdList(true);
            this.adManager.excuteDownLoadImg();
            this.adManager.isServerConnected = true;
            if (this.adManager.mIChangeBannerAdShowStatus != null) {
                this.adManager.mIChangeBannerAdShowStatus.reStartDisPlayAds();
            }
        }

    }
}
