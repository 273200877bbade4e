/*
 * Dismiss handler that zeroes the pending quantity, pledge money and amount, so values typed in a
 * closed dialog do not carry into the next one.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 对话框关闭时清零待提交的数值
public class ResetFieldsOnDismissListener implements DialogInterface.OnDismissListener {
	final MicroLoanByNum owner;

	public ResetFieldsOnDismissListener(MicroLoanByNum loan) {
		owner = loan;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		MicroLoanByNum.setPendingQuantity(owner, 0);
        MicroLoanByNum.setPendingPledgeMoney(owner, 0);
        MicroLoanByNum.setPendingAmount(owner, 0);

	}
}
