package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.AdsYunYing;

public class AdsYunYingAutoScrollTask implements Runnable
{
    final AdsYunYing ads;

    public AdsYunYingAutoScrollTask(AdsYunYing ads)
    {
        this.ads = ads;
    }

    public void run()
    {
        // Paused or not set up: return without reposting, which ends the auto-scroll chain.
        if ((AdsYunYing.isPaused(this.ads)) || (AdsYunYing.getViewPager(this.ads) == null) || (AdsYunYing.getPagerAdapter(this.ads) == null))
        {
            return;
        }

        int currentIndex = AdsYunYing.getCurrentIndex(this.ads);
        int count = AdsYunYing.getPagerAdapter(this.ads).getCount();

        // Advance one page, or wrap to 0 from the last. With count 3 the order is 0, 1, 2, 0. With
        // count 0 the else branch requests item 0.
        if (currentIndex < (count - 1))
        {
            AdsYunYing.getViewPager(this.ads).setCurrentItem((currentIndex + 1));
            AdsYunYing.onAutoScrolled(this.ads);
        }
        else if (currentIndex >= (count - 1))
        {
            AdsYunYing.getViewPager(this.ads).setCurrentItem(0);
            AdsYunYing.setCurrentIndex(this.ads, 0);
        }
        // Remove before reposting so only one pending copy runs, every 4 seconds.
        AdsYunYing.getViewPager(this.ads).removeCallbacks(AdsYunYing.getAutoScrollTask(this.ads));
        AdsYunYing.getViewPager(this.ads).postDelayed(AdsYunYing.getAutoScrollTask(this.ads), 4000L);
    }
}
