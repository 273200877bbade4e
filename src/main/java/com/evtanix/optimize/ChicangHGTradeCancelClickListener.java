package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.hgstock.WeiTuoChicangStockListHG;

public class ChicangHGTradeCancelClickListener implements DialogInterface.OnClickListener
{

	final WeiTuoChicangStockListHG host;


	public ChicangHGTradeCancelClickListener(WeiTuoChicangStockListHG host)
	{
		this.host = host;
	}


	/**
	 * Does nothing beyond the dialog's own handling of the click.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}

}
