/*
 * Writes the buyable text to the host's buyable view (e.g. buyable "300" and unit "股" give
 * "可买300股") and makes the view visible if it was INVISIBLE; a GONE view stays gone.
 */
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
		TransactionHG.getBuyableView(neededBy.host).setText("可买" + TransactionHG.getBuyable(neededBy.host) + TransactionHG.getBuyableUnit(neededBy.host));
		if (TransactionHG.getBuyableView(neededBy.host).getVisibility() == View.INVISIBLE)
			TransactionHG.getBuyableView(neededBy.host).setVisibility(View.VISIBLE);
	}

}
