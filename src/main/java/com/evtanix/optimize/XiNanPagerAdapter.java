/*
 * Pager adapter over a fixed array of prebuilt page views. It adds and removes those same views
 * rather than creating any, and uses each view as its own page key.
 */
package com.evtanix.optimize;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.component.xinan.PagenaviFinanceXiNan;

public  class XiNanPagerAdapter extends PagerAdapter {
	
	private View[] pages = null;
	final PagenaviFinanceXiNan host;
	
	public XiNanPagerAdapter(PagenaviFinanceXiNan host, View[] pages)
	{
		this.host = host;
		this.pages = pages;
	}
	
	@Override
	public int getCount() {
		// A null array means no pages.
		return null == pages ? 0 : pages.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// every page is rebuilt on notifyDataSetChanged
		return PagerAdapter.POSITION_NONE;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The returned view is also the key compared in isViewFromObject. It must not already be
		// attached to another parent, or addView fails.
		View foot = pages[position];
		container.addView(foot);
		return foot;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		// Removes the stored view for this position, so it can be added again when the page is
		// re-instantiated.
		container.removeView(pages[position]);
	}
	
}
