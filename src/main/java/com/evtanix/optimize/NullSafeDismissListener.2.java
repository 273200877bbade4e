package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 关闭对话框
public class NullSafeDismissListener implements View.OnClickListener {
	final MicroLoanByNum owner;
	final Dialog dialog;

	public NullSafeDismissListener(MicroLoanByNum loan, Dialog d) {
		owner = loan;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		// The dialog may be null, and then the click does nothing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
