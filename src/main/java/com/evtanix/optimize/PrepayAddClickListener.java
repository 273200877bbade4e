/*
 * Focus callback for RzrqPrepayAdd. Entering any child view hides the soft keyboard. Entering the
 * stock code input also shows the stock search list, and leaving it hides that list again.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqPrepayAdd;

public class PrepayAddClickListener implements HkScrollCallback {

	final RzrqPrepayAdd addView;
	
	public PrepayAddClickListener(RzrqPrepayAdd addView) {
		super();
		this.addView = addView;
	}

	@Override
	public void onViewEnter(int whichChild, View currentView) {
		RzrqPrepayAdd.getSoftKeyboard(this.addView).hideSoftKeyboard();
		if (currentView == RzrqPrepayAdd.getStockCodeInput(this.addView)) {
			RzrqPrepayAdd.showStockSearch(this.addView);
		}
	}

	@Override
	public void onViewLeave(int whichChild, View currentView) {
		// Only the stock code input is handled on leave; focus is cleared from the add view before
		// the search list is hidden.
		if (currentView == RzrqPrepayAdd.getStockCodeInput(this.addView)) {
			this.addView.clearFocus();
			RzrqPrepayAdd.hideStockSearch(this.addView);
		}
	}
}
