/*
 * OK-button listener for ConfirmDialogTask: it submits a request for page 2642 and then dismisses,
 * and skips both when the dialog is null.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener
{
	final ConfirmDialogTask task;

	PositiveClickListener(ConfirmDialogTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (dialog != null)
		{
			RequestPacket packet = new RequestPacket(0, 2642);
			// The parameter depends on the dialog's code: 3073 gives 2642, and any other code
			// gives 2668.
			RuntimeParam rp = new RuntimeParam(5,
					Integer.valueOf(task.code != 3073 ? 2668 : 2642));
			packet.setParam(rp);
			RequestDispatcher.submitTask(packet);
			dialog.dismiss();
		}
	}
}
