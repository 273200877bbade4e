package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.qs.huafu.StockOptionAuthToSimulation;

public class CancelDialogListener implements android.content.DialogInterface.OnClickListener
{

	final private StockOptionAuthToSimulation simulation;
	
	public CancelDialogListener(StockOptionAuthToSimulation auth)
	{
		this.simulation = auth;
	}
		
	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.cancel();
	}
}
