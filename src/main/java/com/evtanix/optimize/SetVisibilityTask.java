/*
 * Runnable that sets one view's visibility, when run, to a value fixed at construction.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionYanShengToYinHangLayout;

public class SetVisibilityTask implements Runnable {

	final StockOptionYanShengToYinHangLayout owner;
	final View view;
	/**
	 * This is one of View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	final int visibility;
	
	public SetVisibilityTask(StockOptionYanShengToYinHangLayout owner, View v, int visibility) {
		this.owner = owner;
		this.view = v;
		this.visibility = visibility;
	}
	
	@Override
	public void run() {
		this.view.setVisibility(visibility);
		
	}

}
