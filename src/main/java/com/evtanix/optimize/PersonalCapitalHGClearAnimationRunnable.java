package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.hgstock.WeiTuoChichangPersonalCapitalHG;

public class PersonalCapitalHGClearAnimationRunnable implements Runnable
{

	final WeiTuoChichangPersonalCapitalHG host;


	public PersonalCapitalHGClearAnimationRunnable(WeiTuoChichangPersonalCapitalHG host)
	{
		this.host = host;
	}


	@Override
	public void run()
	{
		// Does nothing when WeiTuoChichangPersonalCapitalHG.getRefreshButton(host) is null. Otherwise it stops
		// any animation running on that view.
		if (WeiTuoChichangPersonalCapitalHG.getRefreshButton(host) != null)
			WeiTuoChichangPersonalCapitalHG.getRefreshButton(host).clearAnimation();
	}

}
