/*
 * Pages through a fixed list of prebuilt views: each page's key is the view itself, added to the
 * container when shown and removed when destroyed. A null list gives zero pages.
 */
package com.evtanix.optimize;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> pages;

	public ViewPagerAdapter(List<View> pages){
		this.pages=pages;
	}

	@Override
	public int getCount(){
		return pages==null? 0: pages.size();
	}

	@Override
	public boolean isViewFromObject(View view,Object object){
		// Correct because instantiateItem returns the view itself as the page's key.
		return view==object;
	}

	@Override
	public Object instantiateItem(ViewGroup container,int position){
		View item=pages.get(position);
		container.addView(item);
		return item;
	}

	@Override
	public void destroyItem(ViewGroup container,int position,Object object){
		container.removeView(pages.get(position));
	}
}
