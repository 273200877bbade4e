/*
 * Pager adapter that serves the first page's prebuilt views as pages. instantiateItem adds a
 * page's view to the container, and destroyItem removes the same view. The page object is the view
 * itself, which isViewFromObject checks by identity.
 */
package com.evtanix.optimize;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evtanix.android.component.zheshang.FirstPageForZs;

public class FirstPageViewPagerAdapter extends PagerAdapter {
	
	final FirstPageForZs firstPage;

	public FirstPageViewPagerAdapter(FirstPageForZs firstPage) {
		super();
		this.firstPage = firstPage;
	}

	@Override
	public int getCount() {
		// A null view list counts as zero pages.
		return null == FirstPageForZs.getPageViews(firstPage) ? 0 : FirstPageForZs.getPageViews(firstPage).size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(FirstPageForZs.getPageViews(firstPage).get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Every page view must be a GridView, or this cast throws ClassCastException.
		GridView view = (GridView) FirstPageForZs.getPageViews(firstPage).get(position);
		container.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		return view;
	}

}
