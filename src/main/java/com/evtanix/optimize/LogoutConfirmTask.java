/*
 * Builds an OK/Cancel dialog from WeituoFirstPage's two result strings. OK goes to
 * LogoutPositiveListener, which submits a request for page 3008 before dismissing. Cancel goes to
 * LogoutNegativeListener, which only dismisses.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeituoFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LogoutConfirmTask implements Runnable
{
	final WeituoFirstPage page;

	public LogoutConfirmTask(WeituoFirstPage page2)
	{
		page = page2;
	}

	@Override
	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(page.getContext());
		builder.setTitle(WeituoFirstPage.getResultFirst(page));
		builder.setMessage(WeituoFirstPage.getResultSecond(page));
		builder.setPositiveButton(page.getContext().getResources()
				.getString(R.string.button_ok),
				new LogoutPositiveListener(this));
		builder.setNegativeButton(page.getContext().getResources()
				.getString(R.string.button_cancel),
				new LogoutNegativeListener(this));
		builder.create().show();
	}
}
