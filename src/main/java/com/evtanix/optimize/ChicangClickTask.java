/*
 * Runnable posted by ChicangClickListener that reads the listener's layout and calls
 * onChicangTxClick first on the transaction component, then on the list component.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransFrameLayout;

class ChicangClickTask implements Runnable {
	final ChicangClickListener parent;

	ChicangClickTask(ChicangClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		StockOptionTransFrameLayout.getTransactionComponent(this.parent.layout).onChicangTxClick();
		StockOptionTransFrameLayout.getListComponent(this.parent.layout).onChicangTxClick();
	}
}
