/*
 * Click listener that ignores the clicked view and posts a ChicangClickTask to the layout's
 * message queue, so the work runs on a later pass of the UI thread.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionTransFrameLayout;

public class ChicangClickListener implements View.OnClickListener {
	final StockOptionTransFrameLayout layout;

	public ChicangClickListener(StockOptionTransFrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		this.layout.post(new ChicangClickTask(this));
	}
}
