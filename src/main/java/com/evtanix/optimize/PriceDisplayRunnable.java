package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

/**
 * 显示可买数量
 */
class PriceDisplayRunnable implements Runnable
{

	final PriceChangeClient neededBy;


	PriceDisplayRunnable(PriceChangeClient client)
	{
		neededBy = client;
	}


	@Override
	public void run()
	{
		// Shows "可买" plus the count and the unit. The view is made visible only if it was
		// INVISIBLE, so GONE stays GONE.
		TransactionHG.e(neededBy.host).setText("可买" + TransactionHG.o(neededBy.host) + TransactionHG.p(neededBy.host));
		if (TransactionHG.e(neededBy.host).getVisibility() == View.INVISIBLE)
			TransactionHG.e(neededBy.host).setVisibility(View.VISIBLE);
	}

}
