/*
 * Runnable that logs the manager's server-connected flag, labelled isFirstShowAd in the log, and
 * calls reStartShowAd.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManager;

/*******************************************************************************
 * 
 * banner广告显示处理runnable：重新开始显示广告
 */
public class ShowBannerAdRunnable implements Runnable
{
    final HxBannerAdManager manager;
    
    public ShowBannerAdRunnable(HxBannerAdManager paramHxBannerAdManager)
    {
        this.manager = paramHxBannerAdManager;
    }
    
    public void run()
    {
        Logger.logInfo("AM_ADS", "HxBannerAdManager entryShowBannerAd isFirstShowAd=" + this.manager.isServerConnected);
        this.manager.reStartShowAd();
    }
}
