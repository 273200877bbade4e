/*
 * Plain holder stored as a view tag under xn_ad, so a recycled ad row can reach its ad pager
 * without another lookup.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ad.ADViewPapers;

/**
 * 
 * ad item holder
 *
 */
public class XiNanAdViewHolder{
	XiNanAdViewHolder() {}
	
	/**
	 * adView
	 */
	ADViewPapers adPager;
}
