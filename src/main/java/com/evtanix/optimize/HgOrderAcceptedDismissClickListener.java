package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class HgOrderAcceptedDismissClickListener implements View.OnClickListener
{

	final TransactionHG host;

	final Dialog dialog;


	public HgOrderAcceptedDismissClickListener(TransactionHG host, Dialog dialog)
	{
		this.host = host;
		this.dialog = dialog;
	}


	/**
	 * Closes the dialog, if any, and does nothing else.
	 */
	@Override
	public void onClick(View v)
	{
		// 关闭
		if (dialog != null)
			dialog.dismiss();
	}

}
