/*
 * Dialog button handler that runs the owner's confirm action only for request code 3008, then
 * closes the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanChedan;

// 撤销交易确认
public class ChedanConfirmListener implements android.content.DialogInterface.OnClickListener {
	final MicroLoanChedan chedan;
	final int requestCode;

	public ChedanConfirmListener(MicroLoanChedan chedan1, int requestCode1) {
		chedan = chedan1;
		requestCode = requestCode1;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other request code skips the action, and the dialog is dismissed either way.
		if (requestCode == 3008) {
			MicroLoanChedan.confirmAction(chedan);
		}
		dialog.dismiss();
	}
}
