/*
 * Runs the refresh in a fixed order: it deletes the cached list file, requests the parameter and
 * the list, starts the image downloads, marks the server as connected, and then tells the listener
 * to restart the display.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManager;

import java.io.File;

/***
 * 
 * banner广告刷新处理runnable ：联网后删除列表缓存，重新获取配置和广告列表并下载广告图片
 */
public class RefreshBannerAdRunnable implements Runnable
{
    final HxBannerAdManager manager;
    
    public RefreshBannerAdRunnable(HxBannerAdManager paramHxBannerAdManager)
    {
        this.manager = paramHxBannerAdManager;
    }
    
    public void run()
    {
        Logger.logInfo("AM_ADS", "HxBannerAdManager afterConnectedServerToRefreshAd");
        // Only the list cache is deleted here; the parameter cache file is kept, unlike the
        // failure path in BannerAdCallback.
        String str1 = this.manager.mContext.getCacheDir() + File.separator + "banner_ad_list.txt";
        File localFile = new File(str1);
        if (localFile.exists()) {
            localFile.delete();
        }
        this.manager.requestAndParseBannerAdParameter();
        this.manager.requestAndParseBannerAdList(true);
        
        this.manager.excuteDownLoadImg();
        
        // Set only after the requests and downloads are issued; the listener restart comes last.
        this.manager.isServerConnected = true;
        if (this.manager.mIChangeBannerAdShowStatus != null) {
            this.manager.mIChangeBannerAdShowStatus.reStartDisPlayAds();
        }
    }
}
