package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.component.ad.HxBannerAdManagerQs;

public class QsBannerAdHandler extends Handler {

    final HxBannerAdManagerQs adManager;

    public QsBannerAdHandler(HxBannerAdManagerQs manager, Looper looper) {
        super(looper);
        this.adManager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
        case 0:
            if (this.adManager.mIChangeBannerAdShowStatus != null) {
                this.adManager.mIChangeBannerAdShowStatus.cancelBannerAd();
            }
            break;
        case 1:
            Logger.logInfo("AM_ADS", "HxBannerAdManager HANDLER_DISPLAY_AD");
            HxBannerAdManagerQs.BannerAdModel model = (HxBannerAdManagerQs.BannerAdModel)message.obj;
            if (this.adManager.mIChangeBannerAdShowStatus != null && model != null) {
                this.adManager.mIChangeBannerAdShowStatus.displayBannerAd(model.bitmap, model, this.adManager.mBannerAdListModel.linkUrl, this.adManager.mBannerAdListModel.adTitle);
            }
            break;
        case 2:
            if (this.adManager.mIChangeBannerAdShowStatus != null) {
                this.adManager.mIChangeBannerAdShowStatus.displayDefaultAds();
            }
        }

    }
}
