/*
 * Runnable that logs the manager's server-connected flag and then asks the manager to restart
 * showing banner ads.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManagerQs;

public class ReshowBannerAdRunnable implements Runnable {
    final HxBannerAdManagerQs adManager;

    public ReshowBannerAdRunnable(HxBannerAdManagerQs manager) {
        this.adManager = manager;
    }

    @Override
    public void run() {
        Logger.logInfo("AM_ADS", "HxBannerAdManager entryShowBannerAd isFirstShowAd=" + this.adManager.isServerConnected);
        this.adManager.reStartShowAd();
    }
}
