package com.evtanix.optimize;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.component.firstpage.qs.AdsYunYingQsAd;

public class AdsYunYingQsPagerAdapter extends PagerAdapter {
    final AdsYunYingQsAd ad;

    public AdsYunYingQsPagerAdapter(AdsYunYingQsAd ad) {
        this.ad = ad;
    }

    @Override
    public int getCount() {
        return AdsYunYingQsAd.getAdViews(ad) == null ? 0 : AdsYunYingQsAd.getAdViews(ad).size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        boolean result = false;
        // Pages are the ad views themselves, so identity is enough.
        if (arg0 == arg1) {
            result = true;
        }
        return result;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null && object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // A position past the list adds nothing and returns null.
        if (AdsYunYingQsAd.getAdViews(ad) != null && AdsYunYingQsAd.getAdViews(ad).size() > position) {
            container.addView(AdsYunYingQsAd.getAdViews(ad).get(
                    position));
            view = AdsYunYingQsAd.getAdViews(ad).get(position);
        }

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes each notifyDataSetChanged recreate every page, which is needed after
        // AdsRebuildTask replaces the views.
        return POSITION_NONE;
    }
}
