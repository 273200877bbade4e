/*
 * Click handler that only closes its dialog; unlike the other dismiss handlers, it clears no
 * selections and refreshes nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 关闭对话框（无刷新动作）
public class DismissDialogListener9 implements View.OnClickListener {
	final MicroLoanByNum owner;
	final Dialog dialog;

	public DismissDialogListener9(MicroLoanByNum loan, Dialog d) {
		owner = loan;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
