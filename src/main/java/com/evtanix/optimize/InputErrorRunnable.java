/*
 * Posted after a rejected loan amount: shows an error dialog with a null second argument and
 * resets the amount label to its input prompt string.
 */
package com.evtanix.optimize;

import com.evtanix.plat.android.HongtaSecurity.R;

class InputErrorRunnable implements Runnable{
	final LoanAmountConfirmListener owner;

	InputErrorRunnable(LoanAmountConfirmListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.page.showRetMsgDialog("借款金额输入有误",null);
		owner.owner.viewHelper.setText2(R.id.loan_title_jkje, owner.owner.page.getResources().getString(R.string.micro_loan_input_jkje));
	}
}
