/*
 * Cancel-button listener for ConfirmDialogTask's dialog: it closes the dialog, does nothing when
 * it is null, and sends no request.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener
{
	final ConfirmDialogTask task;

	NegativeClickListener(ConfirmDialogTask task)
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
