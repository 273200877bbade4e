package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.hgstock.WeiTuoChicangStockListHG;

import java.util.ArrayList;

public class ChicangAdapterRefreshRunnable implements Runnable
{

	final WeiTuoChicangStockListHG host;
	final ArrayList list;


	public ChicangAdapterRefreshRunnable(WeiTuoChicangStockListHG host, ArrayList list)
	{
		this.host = host;
		this.list = list;
	}


	@Override
	public void run()
	{
		// Skipped when WeiTuoChicangStockListHG.getAdapter(host) is null. The list reference is handed over
		// as is, then observers are notified.
		if (WeiTuoChicangStockListHG.getAdapter(host) != null)
		{
			WeiTuoChicangStockListHG.getAdapter(host).setItems(
					list);
			WeiTuoChicangStockListHG.getAdapter(host).notifyDataSetChanged();
		}
	}

}
