/*
 * Advances an ad carousel by one page each time it runs, then posts the ad's auto-play task back
 * onto the pager, so it keeps cycling every 4000 ms until the ad reports auto-play stopped. The
 * current index lives in the AdsYunYingQsAd and is moved in step with the pager. After the last
 * page it wraps to page 0.
 */
package com.evtanix.optimize;

import android.support.v4.view.ViewPager;

import com.evtanix.android.component.firstpage.qs.AdsYunYingQsAd;

public class AdsAutoPlayTask implements Runnable {
    final AdsYunYingQsAd ad;

    public AdsAutoPlayTask(AdsYunYingQsAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        // Runs only when auto-play is not stopped and both pager and adapter exist. Otherwise it
        // returns without posting again, which ends the cycle.
        if (!AdsYunYingQsAd.isAutoPlayStopped(ad) && AdsYunYingQsAd.getViewPager(ad) != null && AdsYunYingQsAd.getPagerAdapter(ad) != null) {
            int currentPosition = AdsYunYingQsAd.getCurrentIndex(ad);
            int maxIndex = AdsYunYingQsAd.getPagerAdapter(ad).getCount();
            // Example: with 3 pages, index 0 moves to 1, 1 moves to 2, and 2 wraps to 0.
            if (currentPosition < maxIndex - 1) {
                ViewPager pager = AdsYunYingQsAd.getViewPager(ad);
                pager.setCurrentItem(currentPosition + 1);
                AdsYunYingQsAd.increaseCurrentIndex(ad);
            } else if (currentPosition >= maxIndex - 1) {
                AdsYunYingQsAd.getViewPager(ad).setCurrentItem(0);
                AdsYunYingQsAd.setCurrentIndex(ad, 0);
            }

            // Removing the ad's task before posting it again means repeated runs do not pile up
            // pending ticks on the pager's handler.
            if (AdsYunYingQsAd.getViewPager(ad).getHandler() != null) {
                AdsYunYingQsAd.getViewPager(ad).getHandler().removeCallbacks(
                        AdsYunYingQsAd.getAutoPlayTask(ad));
            }
            AdsYunYingQsAd.getViewPager(ad).postDelayed(
                    AdsYunYingQsAd.getAutoPlayTask(ad), 4000);
        }
    }
}
