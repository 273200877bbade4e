/*
 * Download listener for the manager's queue of banner images. When a download finishes or fails,
 * it removes the head of needLoadImgList and starts the next download. On a finished download it
 * also checks for an ad to show if no banner is showing. Progress and stop events are ignored.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManager;

public class BannerDownloadListener
  implements FileDownloadListener
{
  final HxBannerAdManager manager;
  
  public BannerDownloadListener(HxBannerAdManager paramHxBannerAdManager)
  {
    this.manager = paramHxBannerAdManager;
  }
  
  public void onNotifyProgress(String paramString, boolean paramBoolean, long paramLong1, long paramLong2) {}
  
  public void onNotifyfinish(DownloadRequest paramDownloadRequest)
  {
    Logger.logInfo("AM_ADS", "HxBannerAdManager onNotifyfinish");
    // Locks the list itself, so removing the head and starting the next download don't interleave
    // with other code holding the same lock.
    synchronized (this.manager.needLoadImgList)
    {
      if ((this.manager.needLoadImgList != null) && (this.manager.needLoadImgList.size() > 0))
      {
        // Index 0 is treated as the item just handled; the list works as a first-in, first-out
        // queue.
        this.manager.needLoadImgList.remove(0);
        if (!this.manager.isBannerAdShowing) {
          this.manager.checkAndExecutorShowAd();
        }
        this.manager.startDownLoadImg();
      }
      return;
    }
  }
  
  public void onNotifyStoped(boolean paramBoolean) {}
  
  public void onNotifyDownLoadError(int paramInt, DownloadRequest paramDownloadRequest)
  {
    Logger.logInfo("AM_ADS", "HxBannerAdManager onNotifyDownLoadError");
    synchronized (this.manager.needLoadImgList)
    {
      if ((this.manager.needLoadImgList != null) && (this.manager.needLoadImgList.size() > 0))
      {
        // An error skips the show check and only advances the queue.
        this.manager.needLoadImgList.remove(0);
        this.manager.startDownLoadImg();
      }
      return;
    }
  }
}
