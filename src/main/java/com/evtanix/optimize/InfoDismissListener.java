/*
 * OK-button listener for InfoDialogTask's dialog; it dismisses the dialog and does nothing when
 * the dialog argument is null.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class InfoDismissListener implements DialogInterface.OnClickListener
{
	final InfoDialogTask task;
	InfoDismissListener(InfoDialogTask task)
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
