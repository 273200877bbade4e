/*
 * Runs the failure path for a rejected loan amount: the owner shows a message dialog saying the
 * amount is invalid, and the row's amount label goes back to its input prompt.
 */
package com.evtanix.optimize;

class LoanAmountErrorRunnable implements Runnable {
final LoanAmountOkListener parent;

	LoanAmountErrorRunnable(LoanAmountOkListener parent) {
	this.parent = parent;
	}

	public void run() {
		parent.parent.adapter.owner.showRetMsgDialog("借款金额输入有误", null);
		parent.parent.holder.loanAmountView.setText("请输入借款金额");
	}
}
