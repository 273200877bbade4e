/*
 * Rebuilds an ad's page views: it empties the ad's view list, has the ad build its display again,
 * then tells the pager adapter that the pages changed.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.AdsYunYingQsAd;

public class AdsRebuildTask implements Runnable {
    final AdsYunYingQsAd ad;

    public AdsRebuildTask(AdsYunYingQsAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        AdsYunYingQsAd.getAdViews(ad).clear();
        ad.buildDisplay();
        AdsYunYingQsAd.getPagerAdapter(ad).notifyDataSetChanged();
    }
}
