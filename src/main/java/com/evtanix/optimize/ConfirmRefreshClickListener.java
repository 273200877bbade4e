/*
 * Click handler that dismisses its dialog, asks the screen's handler to clear the amount and
 * password inputs, and starts a new refresh round.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;

public class ConfirmRefreshClickListener implements View.OnClickListener
{
	final WeituoAppointmenStockToBank bank;
	final Dialog dialog;
	public ConfirmRefreshClickListener(WeituoAppointmenStockToBank bank2, Dialog dialog2)
	{
		bank = bank2;
		dialog = dialog2;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();

		// message 6 clears the input fields
		WeituoAppointmenStockToBank.getHandler(bank).sendEmptyMessage(6);

		// The refresh task may be absent; in that case only the dialog and the inputs are handled.
		if (WeituoAppointmenStockToBank.getRefreshTask(bank) != null)
		{
			WeituoAppointmenStockToBank.getRefreshTask(bank).request();
		}
	}

}
