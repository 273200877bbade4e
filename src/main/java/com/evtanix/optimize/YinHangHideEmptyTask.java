/*
 * Runnable that hides the owner's container once both its first and second views are gone.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionYinHangToYanShengLayout;

public class YinHangHideEmptyTask implements Runnable {

	final StockOptionYinHangToYanShengLayout owner;
	
	public YinHangHideEmptyTask(StockOptionYinHangToYanShengLayout owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// INVISIBLE counts as shown here, so only two GONE views hide the container. This task
		// never shows the container again.
		if (StockOptionYinHangToYanShengLayout.getFirstView(this.owner).getVisibility() == View.GONE 
				&& StockOptionYinHangToYanShengLayout.getSecondView(this.owner).getVisibility() == View.GONE) {
			StockOptionYinHangToYanShengLayout.getContainerView(this.owner).setVisibility(View.GONE);
		}
	}

}
