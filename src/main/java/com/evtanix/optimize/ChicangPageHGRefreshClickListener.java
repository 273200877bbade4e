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
		WeiTuoChicangPageHG.a(host).clearAnimation();
		if (AnimationPolicy.isEnabled())
		{
			// 开始刷新动画
			WeiTuoChicangPageHG.a(host)
					.startAnimation(WeiTuoChicangPageHG.b(host));
		}
		// Each non-null part receives the button before its request is issued.
		if (WeiTuoChicangPageHG.c(host) != null)
		{
			WeiTuoChicangPageHG.c(host).setRefreshBtn(WeiTuoChicangPageHG.a(host));
			// 当前页面请求数据
			WeiTuoChicangPageHG.c(host).requestCurrentPageData();
		}
		if (WeiTuoChicangPageHG.d(host) != null)
		{
			WeiTuoChicangPageHG.d(host).setRefreshBtn(WeiTuoChicangPageHG.a(host));
			WeiTuoChicangPageHG.d(host).requestByRefresh();
		}
	}

}
