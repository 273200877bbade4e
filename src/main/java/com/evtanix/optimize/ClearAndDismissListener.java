/*
 * Click handler that closes the dialog; when any row is selected, it first clears the pledge code
 * and the row selections.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 清空质押码后关闭对话框
public class ClearAndDismissListener implements View.OnClickListener {
	final MicroLoanByNum owner;
	final Dialog dialog;

	public ClearAndDismissListener(MicroLoanByNum loan, Dialog d) {
		owner = loan;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		// With nothing selected there is nothing to clear, so it only dismisses.
		if (MicroLoanByNum.getSelectedCount(owner) == 0) {
			dialog.dismiss();
		} else {
			MicroLoanByNum.resetPledgeCode(owner, "");
			MicroLoanByNum.clearSelections(owner);
			dialog.dismiss();
		}
	}
}
