/*
 * On dismissal of the order dialog, re-enables the submit button when it exists, then calls
 * requestDataB with 2604 and 1 on every dismiss, button or not.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class OrderDialogDismissListener implements DialogInterface.OnDismissListener
{

	final TransactionHG host;


	public OrderDialogDismissListener(TransactionHG host)
	{
		this.host = host;
	}


	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// 下单按钮可以点了
		if (TransactionHG.getSubmitButton(host) != null)
			TransactionHG.getSubmitButton(host).setClickable(true);

		RequestDispatcher.requestDataB(2604, 1);
	}

}
