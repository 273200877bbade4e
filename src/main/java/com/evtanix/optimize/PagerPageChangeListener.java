/*
 * Keeps the first page's indicator in step with the pager: on each selection it sets the
 * indicator's current index and invalidates it so it redraws. Scroll events are ignored.
 */
package com.evtanix.optimize;

import android.support.v4.view.ViewPager;

import com.evtanix.android.component.zheshang.FirstPageForZs;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

	final FirstPageForZs firstPage;
	
	public PagerPageChangeListener(FirstPageForZs firstPage) {
		super();
		this.firstPage = firstPage;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		FirstPageForZs.getPageIndicator(firstPage).setCurrentIndex(index);
		FirstPageForZs.getPageIndicator(firstPage).invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
