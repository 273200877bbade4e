/*
 * Relays ViewPager page events to a ViewScrollerWithIndex, forwarding each one to its
 * mOnPageChangeListener when one is set.
 */
package com.evtanix.optimize;

import android.support.v4.view.ViewPager;

import com.evtanix.android.view.ViewScrollerWithIndex;

public class IndexPageChangeListener implements ViewPager.OnPageChangeListener {
	final ViewScrollerWithIndex scrollerWithIndex;

	public IndexPageChangeListener(ViewScrollerWithIndex paramViewScrollerWithIndex) {
		this.scrollerWithIndex = paramViewScrollerWithIndex;
	}

	public void onPageSelected(int paramInt) {
		if (this.scrollerWithIndex.mOnPageChangeListener != null)
			this.scrollerWithIndex.mOnPageChangeListener.onPageSelected(paramInt);
	}

	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
		// The index is updated on every scroll callback before forwarding. It tracks the first
		// visible page position even when no listener is attached.
		scrollerWithIndex.setCurrentIndex(paramInt1);
		if (scrollerWithIndex.mOnPageChangeListener != null)
			scrollerWithIndex.mOnPageChangeListener.onPageScrolled(paramInt1, paramFloat, paramInt2);
	}

	public void onPageScrollStateChanged(int paramInt) {
		if (this.scrollerWithIndex.mOnPageChangeListener != null)
			this.scrollerWithIndex.mOnPageChangeListener.onPageScrollStateChanged(paramInt);
	}
}
