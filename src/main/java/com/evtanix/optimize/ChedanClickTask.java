/*
 * Runnable posted by ChedanClickListener that reads the listener's layout and calls
 * onChedanTxClick first on the transaction component, then on the list component.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransFrameLayout;

class ChedanClickTask implements Runnable {
	final ChedanClickListener parent;

	ChedanClickTask(ChedanClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		StockOptionTransFrameLayout.getTransactionComponent(this.parent.layout).onChedanTxClick();
		StockOptionTransFrameLayout.getListComponent(this.parent.layout).onChedanTxClick();
	}
}
