package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;

/**
 * Click handler that closes the dialog it was built with and does nothing else.
 */
public class AppointmentStockToBankCancelClickListener implements View.OnClickListener
{
	final WeituoAppointmenStockToBank bank;
	final AlertDialog dialog;
	
	public AppointmentStockToBankCancelClickListener(WeituoAppointmenStockToBank bank,
			AlertDialog dialog)
	{
		this.bank = bank;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}

}
