/*
 * Shows an OK/Cancel dialog on the WeituoFirstPage, using the page's two result strings as title
 * and message. The stored code travels to PositiveClickListener, which uses it to choose the
 * parameter of the request sent on OK, while NegativeClickListener only dismisses.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.WeituoFirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ConfirmDialogTask implements Runnable
{
	final WeituoFirstPage page;
	final int code;

	public ConfirmDialogTask(WeituoFirstPage page, int code)
	{
		this.page = page;
		this.code = code;
	}

	@Override
	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(page.getContext());
		builder.setTitle(WeituoFirstPage.getResultFirst(page));
		builder.setMessage(WeituoFirstPage.getResultSecond(page));
		builder.setPositiveButton(page.getContext().getResources()
				.getString(R.string.button_ok),
				new PositiveClickListener(this));
		builder.setNegativeButton(page.getContext().getResources()
				.getString(R.string.button_cancel),
				new NegativeClickListener(this));
		builder.create().show();
	}
}
