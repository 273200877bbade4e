package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.WeiTuoChicangPageHG;

public class ChicangPageHGRefreshClickListener implements View.OnClickListener
{

	final WeiTuoChicangPageHG host;


	public ChicangPageHGRefreshClickListener(WeiTuoChicangPageHG host)
	{
		this.host = host;
	}


	/**
	 * The animation is cleared first, so a repeated tap restarts it from the beginning.
	 */
	@Override
	public void onClick(View v)
	{
		// 清除动画
		WeiTuoChicangPageHG.getRefreshButton(host).clearAnimation();
		if (AnimationPolicy.isEnabled())
		{
			// 开始刷新动画
			WeiTuoChicangPageHG.getRefreshButton(host)
					.startAnimation(WeiTuoChicangPageHG.getRefreshAnimation(host));
		}
		// Each non-null part receives the button before its request is issued.
		if (WeiTuoChicangPageHG.getStockList(host) != null)
		{
			WeiTuoChicangPageHG.getStockList(host).setRefreshBtn(WeiTuoChicangPageHG.getRefreshButton(host));
			// 当前页面请求数据
			WeiTuoChicangPageHG.getStockList(host).requestCurrentPageData();
		}
		if (WeiTuoChicangPageHG.getCapital(host) != null)
		{
			WeiTuoChicangPageHG.getCapital(host).setRefreshBtn(WeiTuoChicangPageHG.getRefreshButton(host));
			WeiTuoChicangPageHG.getCapital(host).requestByRefresh();
		}
	}

}
