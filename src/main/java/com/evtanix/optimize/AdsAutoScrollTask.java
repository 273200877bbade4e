/*
 * Advances the ads pager one page per run and reposts the view's auto-scroll task after 3000 ms,
 * so one post starts a chain of page turns; after the last page it jumps back to page 0 and ends
 * the chain.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.NewsTouTiaoAdsView;

/**
 * 
 * @ClassName: AdsAutoScrollTask
 * @Description: TouTiao自动轮播
 */
public class AdsAutoScrollTask implements Runnable {
	final NewsTouTiaoAdsView view;

	public AdsAutoScrollTask(NewsTouTiaoAdsView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (NewsTouTiaoAdsView.getViewPager(view) != null && NewsTouTiaoAdsView.getPagerAdapter(view) != null) {
			int currentItem = NewsTouTiaoAdsView.getViewPager(view).getCurrentItem();
			int count = NewsTouTiaoAdsView.getPagerAdapter(view).getCount();

			if (currentItem < count - 1) {
				NewsTouTiaoAdsView.getViewPager(view).setCurrentItem(currentItem + 1);
				// Reposting keeps the rotation going; with 4 pages it moves from item 0 up to 3,
				// and the next run takes the reset branch.
				NewsTouTiaoAdsView.getViewPager(view).postDelayed(NewsTouTiaoAdsView.getAutoScrollTask(view), 3000);

			} else if (currentItem >= (count - 1)) {
				NewsTouTiaoAdsView.getViewPager(view).setCurrentItem(0);
				// needIterator is cleared only when the pager has a handler to remove the pending
				// callbacks from.
				if (NewsTouTiaoAdsView.getViewPager(view).getHandler() != null) {
					NewsTouTiaoAdsView.getViewPager(view).getHandler().removeCallbacks(this);
					view.needIterator = false;
				}
			}
		}
	}
}
