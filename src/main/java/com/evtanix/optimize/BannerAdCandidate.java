/*
 * Entry in the weighted pick list: an ad key plus the running weight total up to and including
 * this ad, as built by BannerAdShowTask.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.HxBannerAdManager;

/*******************************************************************************
 * banner候选广告（按累计权重选取）
 */
public class BannerAdCandidate
{
    String adKey;
    int cumulativeWeight;
    final HxBannerAdManager manager;
    
    BannerAdCandidate(HxBannerAdManager paramHxBannerAdManager)
    {
        this.manager = paramHxBannerAdManager;
    }
}
