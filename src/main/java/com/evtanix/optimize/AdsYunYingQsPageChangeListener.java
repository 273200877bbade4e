package com.evtanix.optimize;

import android.support.v4.view.ViewPager;

import com.evtanix.android.component.firstpage.qs.AdsYunYingQsAd;

public class AdsYunYingQsPageChangeListener implements ViewPager.OnPageChangeListener {
    final AdsYunYingQsAd ad;

    public AdsYunYingQsPageChangeListener(AdsYunYingQsAd ad) {
        this.ad = ad;
    }

    @Override
    public void onPageSelected(int position) {
        if (AdsYunYingQsAd.getAdItems(ad) != null && AdsYunYingQsAd.getAdItems(ad).size() > position) {

        }
        // Keeps the indicator in step with the selected page, then redraws the ad.
        AdsYunYingQsAd.getIndicator(ad).setCurrentIndex(position);
        ad.invalidate();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
