/*
 * Shows the amount text in the owner's amount view, or hides that view when the amount is
 * negative.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionYanShengToYinHangLayout;

public class ShowAmountTask implements Runnable {

	final StockOptionYanShengToYinHangLayout owner;
	final String value;
	
	public ShowAmountTask(StockOptionYanShengToYinHangLayout owner, String v) {
		this.owner = owner;
		this.value = v;
	}
	
	@Override
	public void run() {
		// value must parse as a double, or Double.valueOf throws. For example, "0" is shown and
		// "-12.5" hides the view.
		if (Double.valueOf(value) >= 0) {
			StockOptionYanShengToYinHangLayout.getAmountView(this.owner).setText(this.value);
		} else {
			StockOptionYanShengToYinHangLayout.getAmountView(this.owner).setVisibility(View.GONE);
		}
	}

}
