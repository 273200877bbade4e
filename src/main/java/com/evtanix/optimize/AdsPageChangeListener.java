/*
 * Handles ViewPager page changes for an AdsYunYing. Each selection sends the selected ad's stat id
 * through StatUtils, but only when the ad list covers that position. It then moves the page
 * indicator and redraws the view. Scroll and scroll-state events are ignored.
 */
package com.evtanix.optimize;

import android.support.v4.view.ViewPager;

import com.evtanix.android.component.firstpage.AdsYunYing;

public class AdsPageChangeListener implements ViewPager.OnPageChangeListener
{
    final AdsYunYing ads;

    public AdsPageChangeListener(AdsYunYing ads)
    {
        this.ads = ads;
    }

    public void onPageScrollStateChanged(int state)
    {
        return;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        return;
    }

    public void onPageSelected(int position)
    {
        // A position past the end of the ad list sends no stat, but the indicator still moves to
        // it.
        if (AdsYunYing.getAds(this.ads) != null && AdsYunYing.getAds(this.ads).size() > position)
        {
            String urlbase = "http://stat.example/q?";
            String id = AdsYunYing.getAds(this.ads).get(position).statId;
            String url = StatUtils.buildUrl(urlbase, id, 1);
            StatUtils.send(url, false);
        }
        AdsYunYing.getIndicator(this.ads).setCurrentIndex(position);
        this.ads.invalidate();
    }
}
