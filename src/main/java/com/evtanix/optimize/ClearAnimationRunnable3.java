package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.hgstock.WeiTuoChichangPersonalCapitalHG;

public class ClearAnimationRunnable3 implements Runnable
{

	final WeiTuoChichangPersonalCapitalHG host;


	public ClearAnimationRunnable3(WeiTuoChichangPersonalCapitalHG host)
	{
		this.host = host;
	}


	@Override
	public void run()
	{
		// Does nothing when WeiTuoChichangPersonalCapitalHG.b(host) is null. Otherwise it stops
		// any animation running on that view.
		if (WeiTuoChichangPersonalCapitalHG.b(host) != null)
			WeiTuoChichangPersonalCapitalHG.b(host).clearAnimation();
	}

}
