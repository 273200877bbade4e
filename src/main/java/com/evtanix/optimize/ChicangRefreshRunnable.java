/*
 * Carries a stock code and type for one list host and, when run (for example after being posted),
 * opens WeiTuoChicangStockListHG.showTradeDialog with them.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.hgstock.WeiTuoChicangStockListHG;

public class ChicangRefreshRunnable implements Runnable
{
	final WeiTuoChicangStockListHG host;

	final String stockCode;

	final String stockType;


	public ChicangRefreshRunnable(WeiTuoChicangStockListHG host, String stockCode, String stockType)
	{
		this.host = host;
		this.stockCode = stockCode;
		this.stockType = stockType;
	}


	@Override
	public void run()
	{
		WeiTuoChicangStockListHG.showTradeDialog(host, stockCode, stockType);
	}

}
