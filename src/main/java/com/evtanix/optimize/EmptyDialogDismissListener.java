/*
 * A dismiss listener bound to a stock list host whose onDismiss takes no action, so attaching it
 * adds no side effects when the dialog closes.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.hgstock.WeiTuoChicangStockListHG;

public class EmptyDialogDismissListener implements DialogInterface.OnDismissListener
{

	final WeiTuoChicangStockListHG host;


	public EmptyDialogDismissListener(WeiTuoChicangStockListHG host)
	{
		this.host = host;
	}


	@Override
	public void onDismiss(DialogInterface dialog)
	{
	}

}
