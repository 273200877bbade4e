/*
 * OK-button listener for LogoutConfirmTask's dialog: it submits a request for page 3008, then
 * dismisses.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class LogoutPositiveListener implements DialogInterface.OnClickListener
{
	final LogoutConfirmTask task;

	LogoutPositiveListener(LogoutConfirmTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// With a null dialog nothing is submitted either.
		if (dialog != null)
		{
			RequestDispatcher.submitTask(new RequestPacket(0, 3008));
			dialog.dismiss();
		}
	}
}
