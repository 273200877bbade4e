package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoChicangListGuangzhou;

/**
 * After the info dialog closes, requests frame 2605 for the list's instance id.
 */
class ChicangGuangzhouInfoDismissListener implements
		DialogInterface.OnDismissListener
{
	final ShowInfoDialogTask task;

	ChicangGuangzhouInfoDismissListener(
			ShowInfoDialogTask task)
	{
		this.task = task;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		RequestDispatcher
				.requestDataB(2605,
						WeituoChicangListGuangzhou.getInstanceId(task.list));
	}
}
