package com.evtanix.optimize;

import android.support.v4.view.ViewPager;

import com.evtanix.android.component.qs.huajin.FirstPageForHuaJin;

public class HuaJinPageChangeListener implements ViewPager.OnPageChangeListener {

	final FirstPageForHuaJin jin;

	public HuaJinPageChangeListener(FirstPageForHuaJin firstpageforhuajin)
	{
		this.jin = firstpageforhuajin;
	}

	public void onPageScrollStateChanged(int i) {
	
	}

	public void onPageScrolled(int i, float f, int j) {
		
	}

	public void onPageSelected(int i) {
		FirstPageForHuaJin.getPageIndicator(this.jin).setCurrentIndex(i);
        FirstPageForHuaJin.getPageIndicator(this.jin).invalidate();
	}
}
