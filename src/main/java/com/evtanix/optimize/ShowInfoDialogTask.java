/*
 * Runnable that shows a one-button information dialog on a WeituoChicangListGuangzhou with the
 * given title and message.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;

import com.evtanix.android.weituo.component.WeituoChicangListGuangzhou;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowInfoDialogTask implements Runnable
{
	final WeituoChicangListGuangzhou list;
	final String title;
	final String message;

	public ShowInfoDialogTask(WeituoChicangListGuangzhou list,
			String title, String message)
	{
		this.list = list;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run()
	{
		AlertDialog.Builder tipBuilder = new AlertDialog.Builder(list.getContext());
		tipBuilder.setTitle(title);
		tipBuilder.setMessage(message);
		// With a null listener, the OK button only closes the dialog.
		tipBuilder.setPositiveButton(R.string.button_ok, null);
		Dialog tipDlg = tipBuilder.create();
		// The reaction to closing is attached to dismiss rather than to the button, so it runs
		// however the dialog is closed, including by the back key.
		tipDlg.setOnDismissListener(new ChicangGuangzhouInfoDismissListener(this));
		tipDlg.show();
	}
}
