/*
 * Runs the failure path for a rejected pledge count: the owner shows a message dialog saying the
 * count is invalid, and the row's pledge label returns to its prompt.
 */
package com.evtanix.optimize;

class PledgeCountErrorRunnable implements Runnable {
final PledgeCountOkListener parent;

	PledgeCountErrorRunnable(PledgeCountOkListener parent) {
	this.parent = parent;
	}

	public void run() {
		parent.parent.adapter.owner.showRetMsgDialog("质押股数输入有误", null);
		parent.parent.holder.pledgeSharesView.setText("请输入质押股数");
	}
}
