/*
 * Rebuilds an AdsYunYing's pages: clears its views list, lets buildDisplay refill it, then tells
 * the pager adapter to reload.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.AdsYunYing;

public class AdsRefreshTask implements Runnable
{
    final AdsYunYing ads;

    public AdsRefreshTask(AdsYunYing ads)
    {
        this.ads = ads;
    }

    public void run()
    {
        AdsYunYing.getViews(this.ads).clear();
        this.ads.buildDisplay();
        AdsYunYing.getPagerAdapter(this.ads).notifyDataSetChanged();
    }
}
