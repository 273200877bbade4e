package com.evtanix.android.component.ad;

import android.graphics.Bitmap;

/** The view a banner ad manager shows its ads in. */
public interface IChangeBannerAdShowStatus {

    /**
     * Shows an ad: its picture and its model (HxBannerAdManager.BannerAdModel or
     * HxBannerAdManagerQs.BannerAdModel), with the list's position and style (or link and title).
     */
    void displayBannerAd(Bitmap bitmap, Object model, String first, String second);

    /** No ad to show: the view's own content. */
    void displayDefaultAds();

    void cancelBannerAd();

    /** The ads were refreshed after a reconnect: the view asks for them again. */
    void reStartDisPlayAds();
}
