/*
 * Handler on a caller-chosen looper that forwards banner commands to the manager's show-status
 * listener. Message 1 displays the model's bitmap with the list's position and style, 2 displays
 * the default ads, and 0 cancels the banner. Every command does nothing when no listener is
 * registered.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.component.ad.HxBannerAdManager;

public class BannerAdHandler extends Handler
{
    final HxBannerAdManager manager;
    
    public BannerAdHandler(HxBannerAdManager paramHxBannerAdManager, Looper paramLooper)
    {
        // The listener calls run on the thread of the looper passed in here.
        super(paramLooper);
        this.manager = paramHxBannerAdManager;
    }
    
    public void handleMessage(Message paramMessage)
    {
        HxBannerAdManager.BannerAdModel localBannerAdModel;
        switch (paramMessage.what)
        {
            case 1:
                Logger.logInfo("AM_ADS", "HxBannerAdManager HANDLER_DISPLAY_AD");
                // A null model in obj skips the display.
                localBannerAdModel = (HxBannerAdManager.BannerAdModel)paramMessage.obj;
                if ((this.manager.mIChangeBannerAdShowStatus != null) && (localBannerAdModel != null)) {
                    // Position and style are read from mBannerAdListModel when the message is
                    // handled, not when it was sent.
                    this.manager.mIChangeBannerAdShowStatus.displayBannerAd(localBannerAdModel.bitmap, localBannerAdModel,
                            this.manager.mBannerAdListModel.showPosition, this.manager.mBannerAdListModel.showStyle);
                }
                break;
            case 2:
                if (this.manager.mIChangeBannerAdShowStatus != null) {
                    this.manager.mIChangeBannerAdShowStatus.displayDefaultAds();
                }
                break;
            case 0:
                if (this.manager.mIChangeBannerAdShowStatus != null) {
                    this.manager.mIChangeBannerAdShowStatus.cancelBannerAd();
                }
                break;
        }
    }
}
