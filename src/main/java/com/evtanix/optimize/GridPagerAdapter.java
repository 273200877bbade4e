/*
 * Pager adapter whose pages are the GridViews held by FirstPageForHuaJin. Each call reads the
 * page's list afresh, so the pager reflects whatever list the page holds at that moment.
 */
package com.evtanix.optimize;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

public class GridPagerAdapter extends PagerAdapter {
	
	final FirstPageForHuaJin page;
	
	public GridPagerAdapter(final FirstPageForHuaJin page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager shows nothing before the grids exist.
		return FirstPageForHuaJin.getGridViews(page) == null ? 0 : FirstPageForHuaJin.getGridViews(page).size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(FirstPageForHuaJin.getGridViews(page).get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the GridView itself as the page key, so an identity check is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView view = FirstPageForHuaJin.getGridViews(page).get(position);
		// destroyItem removes the view found at the same position, so the list order must stay
		// fixed while pages are attached.
		container.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

}
