/*
 * Shows an error dialog for a loan amount that failed validation and resets the row title to the
 * input prompt text. It is posted from the amount listener when the check fails.
 */
package com.evtanix.optimize;

import com.evtanix.plat.android.HongtaSecurity.R;

class AmountErrorRunnable implements Runnable {
	final LoanAmountClickListener parent;

	AmountErrorRunnable(LoanAmountClickListener listener) {
		parent = listener;
	}

	@Override
	public void run() {
		parent.owner.adapter.loan.showRetMsgDialog("借款金额输入有误", null);
		parent.owner.holder.titleView.setText(parent.owner.adapter.loan
				.getResources().getString(R.string.micro_loan_input_jkje));
	}
}
