/*
 * Cancel-button listener for LogoutConfirmTask's dialog: it closes the dialog without sending
 * anything and skips a null dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class LogoutNegativeListener implements DialogInterface.OnClickListener
{
	final LogoutConfirmTask task;

	LogoutNegativeListener(LogoutConfirmTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (dialog != null)
		{
			dialog.dismiss();
		}
	}
}
