/*
 * Click handler that clears the owner's row selections and then closes the dialog, whichever view
 * was clicked.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 确认后重置选中项并关闭对话框
public class ConfirmActionDismissListener implements View.OnClickListener {
	final MicroLoanByNum owner;
	final Dialog dialog;

	public ConfirmActionDismissListener(MicroLoanByNum loan, Dialog d) {
		owner = loan;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		MicroLoanByNum.clearSelections(owner);
		dialog.dismiss();
	}
}
