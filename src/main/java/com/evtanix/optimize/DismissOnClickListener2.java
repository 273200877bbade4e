/*
 * Dialog button listener whose onClick only dismisses the dialog it belongs to; the stored screen
 * reference is not read there.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;

public class DismissOnClickListener2 implements
		android.content.DialogInterface.OnClickListener
{
	final WeituoAppointmenStockToBank bank;
	public DismissOnClickListener2(WeituoAppointmenStockToBank bank2)
	{
		bank = bank2;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

}
