/*
 * Shows a one-button dialog on WeituoFirstPage with the page's two result strings as title and
 * message. InfoDismissListener closes it and nothing is sent, and unlike ConfirmDialogTask there
 * is no cancel button.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeituoFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class InfoDialogTask implements Runnable
{
	final WeituoFirstPage page;
	public InfoDialogTask(WeituoFirstPage page)
	{
		this.page = page;
	}

	@Override
	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(page.getContext());
		builder.setTitle(WeituoFirstPage.getResultFirst(page));
		builder.setMessage(WeituoFirstPage.getResultSecond(page));
		builder.setPositiveButton(page.getContext().getResources()
				.getString(R.string.button_ok), new InfoDismissListener(this));
		builder.create().show();
	}
}
