/*
 * Serves the views list held by an AdsYunYing to a ViewPager. Each page is the view at its
 * position: it is added to the container when instantiated and removed when destroyed.
 */
package com.evtanix.optimize;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.component.firstpage.AdsYunYing;

public class AdsPagerAdapter extends PagerAdapter
{
    final AdsYunYing ads;

    public AdsPagerAdapter(AdsYunYing ads)
    {
        this.ads = ads;
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object)
    {
        // instantiateItem returns null for a position outside the list, so a null object here is
        // skipped.
        if (object != null && object instanceof View)
        {
            viewGroup.removeView((View) object);
        }
    }

    public int getCount()
    {
        int result = 0;

        if (AdsYunYing.getViews(this.ads) != null)
        {
            result = AdsYunYing.getViews(this.ads).size();
        }

        return result;
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
     * refilled views list is shown instead of cached pages.
     */
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    public Object instantiateItem(ViewGroup viewGroup, int position)
    {
        Object result = null;

        // A missing list or a position past its end adds nothing and returns null.
        if (AdsYunYing.getViews(this.ads) != null && AdsYunYing.getViews(this.ads).size() > position)
        {
            viewGroup.addView(AdsYunYing.getViews(this.ads).get(position));
            result = AdsYunYing.getViews(this.ads).get(position);
        }
        return result;
    }

    public boolean isViewFromObject(View view, Object object)
    {
        // Pages are the views themselves, so identity is the match.
        return view == object;
    }
}
