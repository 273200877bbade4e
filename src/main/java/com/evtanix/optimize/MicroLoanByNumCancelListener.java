package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 取消并关闭对话框
public class MicroLoanByNumCancelListener implements View.OnClickListener {
	final MicroLoanByNum owner;
	final Dialog dialog;

	public MicroLoanByNumCancelListener(MicroLoanByNum loan, Dialog d) {
		owner = loan;
		dialog = d;
	}

	/**
	 * Closes the dialog without touching selections or pending values.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
