/*
 * Sends the prepared price query with codes 3312 and 22112 and the host's instance id once
 * PriceChangeClient's scheduled delay expires; the field stock holds the whole request text.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

class PriceRequestRunnable implements Runnable
{

	final PriceChangeClient neededBy;

	final String stock;


	PriceRequestRunnable(PriceChangeClient client, String stock)
	{
		neededBy = client;
		this.stock = stock;
	}


	@Override
	public void run()
	{
		// 发出请求
		RequestDispatcher.sendRequestDefault(3312,
				22112,
				TransactionHG.getInstanceId(neededBy.host), stock);
	}

}
